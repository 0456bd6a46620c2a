package internal;

/**
 * Factory that keeps the int it is made with.
 */
public class VariantFactory {
    public final int value;

    public VariantFactory(int value) {
        this.value = value;
    }
}
