package internal;

/**
 * Key input of a known type.
 */
public interface TypedKey extends KeyInput {
}
