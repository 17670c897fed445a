/*
 * Accepts a string only if it still has characters after trimming, and supplies the warning text
 * otherwise.
 */
package unnamed;

final class NonEmptyValidator implements Describable
{
    NonEmptyValidator(final TextCellEditor e) {
    }

    public final boolean accepts(final String i) {
        if(i.trim().length() > 0)
            return true;
        else
            return false;
    }

    public final String describe() {
        return Messages.getText("GENERAL_FIELD_EMPTY_WARNING");
    }
}
