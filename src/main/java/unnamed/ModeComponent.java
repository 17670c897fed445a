/*
 * Lifecycle component that holds the terminal's circuit type setting as an EthernetSpeed2 mode and
 * checks connections against it. The constructor binds a data source to the circuit type value
 * taken from the cache. The ExecuteAction listener is attached once dependants are ready and
 * detached on stop. getItems2 reads the mode or falls back to the default, and setMode writes it
 * back. convert gives each connection that does not allow routing in the current mode an alarm set
 * holding the incompatibility label.
 */
package unnamed;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.Connection2;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FailureType;
import wmt.common.framework.KeyedLabel;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ValueConverter;

public final class ModeComponent extends LifecycleComponent implements
    ManagedDialogContract, ValueConverter {

  /**
   * Shared by every result of convert, so all incompatible connections carry the same label
   * instance.
   */
  private static final KeyedLabel INCOMPATIBLE_MESSAGE;

  static {
    FailureType failureType = FailureType.BUS_INCOMPATIBILITY;
    KeyedLabel incompatibleBusLabel = new KeyedLabel(failureType, "Incompatible");
    INCOMPATIBLE_MESSAGE = incompatibleBusLabel;
  }

  private DataSource modeValue;
  private Callback2 listener = new ExecuteAction(this);

  public ModeComponent(Descriptor descriptor, ComponentCache avpCache) {
    super(descriptor);
    BoundInstance avp = BoundInstance.ofPort(new ConfigNode(ContextId.TERMINAL, "Terminal"),
        MibObjectRegistry.ctuUnitConfigCircuitType);
    ArrayValue unitConfigCircuitType = avpCache.getOrCreateValue(avp);
    // Values are read as EthernetSpeed2 codes through its circuit type setting.
    DataSource dataSource = new DataSource(unitConfigCircuitType,
        new IntegerValueConverter(EthernetSpeed2.CIRCUIT_TYPE_SETTING));
    modeValue = dataSource;
  }

  @Override
  protected final void onStopped() {
    // Detaches before the superclass stop, mirroring onDependantsReady, which attaches before
    // calling up.
    modeValue.remove(listener);
    super.onStopped();
  }

  @Override
  protected final void onDependantsReady() {
    modeValue.add(listener);
    super.onDependantsReady();
  }

  public final EthernetSpeed2 getItems2() {
    EthernetSpeed2 value;

    // Until the source has a value, EthernetSpeed2.DEFAULT is returned instead.
    if (modeValue.hasValue()) {
      value = (EthernetSpeed2) modeValue.getValue();
    } else {
      value = EthernetSpeed2.DEFAULT;
    }

    return value;
  }

  public final void setMode(EthernetSpeed2 newMode) {
    modeValue.setValue(newMode);
  }

  public final AlarmSet convert(Object element) {
    // Only Connection2 elements are accepted; anything else, including null, throws
    // IllegalArgumentException.
    if (!(element instanceof Connection2)) {
      throw new IllegalArgumentException();
    }

    Connection2 connection = (Connection2) element;
    AlarmSet alarmSet = new AlarmSet();

    EthernetSpeed2 mode = getItems2();
    boolean compatible = connection.allowsRoute(mode);

    // A compatible connection gets an empty alarm set rather than null.
    if (!compatible) {
      alarmSet.add(INCOMPATIBLE_MESSAGE);
    }

    return alarmSet;
  }

}
