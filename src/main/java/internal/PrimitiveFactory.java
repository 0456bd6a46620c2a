package internal;

import java.security.GeneralSecurityException;

/**
 * Wraps key input into a primitive.
 */
public interface PrimitiveFactory {
    Object wrap(KeyInput parameter) throws GeneralSecurityException;
}
