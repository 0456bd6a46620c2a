package internal;

/**
 * Key material that the caller hands in.
 */
public interface KeyInput {
}
