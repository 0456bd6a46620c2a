package internal;

/**
 * A target that can be registered. The caller hands it in.
 */
public interface RegisteredTarget {
}
