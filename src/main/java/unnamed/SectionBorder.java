/*
 * A TitledBorder whose title is read once, at construction, from the section's getTitle.
 */
package unnamed;

import javax.swing.border.TitledBorder;

/**
 * The border of a port section, titled with the port's name.
 */
public final class SectionBorder extends TitledBorder {

    public SectionBorder(PortSection section) {
        super(section.getTitle());
    }
}
