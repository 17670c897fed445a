/*
 * getOptions returns a raw List, so callers must cast each option.
 */
package unnamed;

import java.util.List;

/**
 * A model that offers a list of options for the user to choose from.
 */
public interface OptionSet {
    List getOptions();
}
