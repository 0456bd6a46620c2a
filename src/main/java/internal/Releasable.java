package internal;

/**
 * A resource that can be released.
 */
public interface Releasable {
    void release();
}
