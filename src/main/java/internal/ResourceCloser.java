package internal;

/**
 * Closes a resource that the caller hands in.
 */
public interface ResourceCloser {
    void close(Object object);
}
