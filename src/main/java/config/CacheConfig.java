package config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache configuration. The library's caller sets the configuration in force in holder.
 */
public interface CacheConfig {
    AtomicReference<CacheConfig> holder = new AtomicReference<>();

    long cacheSize();
}
