package flags;

/**
 * Supplies configured values.
 */
public interface ValueSupplier {
    Object getCacheSize();
}
