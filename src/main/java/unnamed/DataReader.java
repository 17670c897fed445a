/*
 * Writes any value set on the combined state straight to one setting, whichever sources produced
 * it.
 */
package unnamed;

/**
 * Writes a value set on the combined ATPC state to the setting it reads the state from.
 */
final class DataReader implements Notifier {

    private final ArrayValue setting;

    DataReader(ArrayValue setting) {
        this.setting = setting;
    }

    public final void notifyChange(Object value, ArrayValue[] sources) {
        setting.setValues(value);
    }
}
