/*
 * Creates a PanelProvider for a given DottedNumber instance.
 */
package unnamed;

public interface ResultFactory
{
    PanelProvider create(final DottedNumber instance);
}
