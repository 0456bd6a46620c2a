package internal;

/**
 * Factory that keeps the int it is made with.
 */
public class ModeFactory {
    public final int value;

    public ModeFactory(int value) {
        this.value = value;
    }
}
