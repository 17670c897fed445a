/*
 * Notifier that casts each changed value to Boolean and writes it into the bound property.
 */
package unnamed;

final class BooleanBinding implements Notifier {

    private ArrayValue property;

    BooleanBinding(ArrayValue property) {
        this.property = property;
    }

    public final void notifyChange(Object value, ArrayValue[] parts) {
        property.setValues((Boolean) value);
    }
}
