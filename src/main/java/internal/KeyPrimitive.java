package internal;

/**
 * The primitive made from a typed key. It keeps the key it was made from.
 */
public class KeyPrimitive {
    public final TypedKey key;

    public KeyPrimitive(TypedKey key) {
        this.key = key;
    }
}
