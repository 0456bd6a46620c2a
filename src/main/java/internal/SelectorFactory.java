package internal;

/**
 * Factory that keeps the int it is made with.
 */
public class SelectorFactory {
    public final int value;

    public SelectorFactory(int value) {
        this.value = value;
    }
}
