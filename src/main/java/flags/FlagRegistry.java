package flags;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of flag entries.
 */
public class FlagRegistry {
    public static final List<Object> entries = new ArrayList<>();
}
