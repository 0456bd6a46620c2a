package internal;

/**
 * Callback that the caller hands in with a registration.
 */
public interface RegistrationCallback {
}
