package internal;

/**
 * Receives a target to register, with the callback that the caller hands in.
 */
public interface RegistrationListener {
    void register(Object target, RegistrationCallback callback);
}
