/*
 * Builds and keeps in step a table of seven RWPR fields over six entries, four ports and then two
 * channels, plus a spinner for the priority level. The constructor registers the collaborators.
 * onDependantsReady builds and fills the table model and syncs the spinner. onEvent routes each
 * source event: it refreshes the spinner, caches sensor values, clears port or channel filter
 * flags that no longer apply, updates entry enablement and discards pending table edits. Spinner
 * edits flow back to the level model through stateChanged.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import unnamed.ArrayValue;
import unnamed.BigDecimalSpinnerModel;
import unnamed.ByteKey;
import unnamed.BusTributaryPanel;
import unnamed.ChannelGroup;
import unnamed.ChannelModel2;
import unnamed.ChannelTable;
import unnamed.CyclicBigDecimalRange;
import unnamed.DecimalFactory;
import unnamed.EthPortType;
import unnamed.Index;
import unnamed.IndexedValueStore;
import unnamed.LevelModel;
import unnamed.ModeSelection;
import unnamed.PairWrapper;
import unnamed.PortType;
import unnamed.Preconditions;
import unnamed.ValueRange;
import unnamed.Value;
import unnamed.RstpCapableComponent;
import unnamed.TypedKey;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.AbstractValueSensor;
import wmt.radiodist.sensormodels.RadioSensorGroup;

/**
 * Table for editing the per-port and per-channel RWPR settings.
 *
 * @see PortType
 */
public final class RwprConfigPanel extends LifecycleComponent
  implements ChangeListener, ChartComponent
{
  public RwprConfigPanel(Descriptor descriptor,
      IndexedValueStore portFilter, IndexedValueStore channelFilter,
      LevelModel rwprSettings, RstpCapableComponent rwprControl,
      ChannelModel2 portStatus, RadioSensorGroup radioModel,
      ModeSelection modeControl, ChannelTable channelCapacity,
      AbstractValueSensor sensorSettings, BusTributaryPanel portConfig)
  {
    super(descriptor);
    // Every collaborator except rwprControl must be non-null; rwprControl is stored and registered
    // without that check.
    Preconditions.requireAllNonNull(new Object[] {portFilter, channelFilter,
        rwprSettings, portStatus, radioModel, modeControl, channelCapacity,
        sensorSettings, portConfig});
    this.portConfig = portConfig;
    this.portFilter = portFilter;
    this.channelFilter = channelFilter;
    this.rwprSettings = rwprSettings;
    this.rwprControl = rwprControl;
    this.portStatus = portStatus;
    this.radioModel = radioModel;
    this.modeControl = modeControl;
    this.channelCapacity = channelCapacity;
    this.sensorSettings = sensorSettings;
    // All ten collaborators become dependants, but rwprControl is left out of the children added
    // below.
    addDependant(this.portFilter);
    addDependant(this.channelFilter);
    addDependant(this.rwprSettings);
    addDependant(this.rwprControl);
    addDependant(this.portStatus);
    addDependant(this.radioModel);
    addDependant(this.modeControl);
    addDependant(this.channelCapacity);
    addDependant(this.sensorSettings);
    addDependant(this.portConfig);
    addChild(this.portFilter);
    addChild(this.channelFilter);
    addChild(this.rwprSettings);
    addChild(this.portStatus);
    addChild(this.radioModel);
    addChild(this.modeControl);
    addChild(this.channelCapacity);
    addChild(this.sensorSettings);
    addChild(this.portConfig);
    // The spinner's minimum is first set to the highest priority, then the maximum to the lowest,
    // then the value to the initial priority.
    priorityEditor.setComparableValue(DecimalFactory.fromInt(ValueRange.getMinimum().intValue()));
    priorityEditor.setMaximum(DecimalFactory.fromInt(ValueRange.getMaximum().intValue()));
    priorityEditor.setValue(DecimalFactory.fromInt(ValueRange.DEFAULT.getValue()));
    // The labels for the RWPR Enable choices come from a formatter bound to this panel.
    enabledChoices = new PairWrapper(new LabelFormatter(this));
  }

  public final boolean reset()
  {
    return rwprControl.reset();
  }

  /**
   * With isHighest true the text quotes the value range's minimum and maximum. With false it is
   * fixed at 0 as highest and 255 as lowest, which is the text attached to the RWPR Priority
   * field.
   */
  public final String describePriority(boolean isHighest)
  {
    int priority = 0;
    int lowest = 0;
    if (isHighest)
    {
      priority = ValueRange.getMinimum().intValue();
      lowest = ValueRange.getMaximum().intValue();
    }
    else
    {
      priority = 0;
      lowest = MAX_PRIORITY.intValue();
    }
    return String.valueOf(priority) + " is highest priority\n"
        + String.valueOf(lowest) + " is the lowest priority";
  }

  protected final void onDependantsReady()
  {
    // A fresh model replaces the one made at field setup. tableRows records each field index
    // against its name, and each field gets a validator, or null when it is read-only.
    ComponentTable model = ModelFactory.create(new PortTableModel2(this));
    tableRows.clear();
    tableRows.put(new Integer(0), "Port");
    model.addRow("Port", false, null);
    tableRows.put(new Integer(1), "TYPE");
    model.addRow("TYPE", false, null);
    tableRows.put(new Integer(2), "Enable");
    model.addRow("Enable", true, new PairWrapper("Disabled - cannot carry traffic.",
        "Enabled - can carry traffic."));
    tableRows.put(new Integer(3), "RWPR Enable");
    model.addRow("RWPR Enable", true, enabledChoices);
    tableRows.put(new Integer(4), "Name");
    model.addRow("Name", true, new Index(60));
    // Cost and priority ranges are built the same way and differ only in the upper bound passed,
    // 1000000 against 255.
    CyclicBigDecimalRange range = new CyclicBigDecimalRange(
        BigDecimal.valueOf(0L), MAX_COST, MIN_COST, 0, true);
    tableRows.put(new Integer(5), "RWPR Cost");
    model.addRow("RWPR Cost", true, new TypedKey(range, ""));
    CyclicBigDecimalRange range1 = new CyclicBigDecimalRange(
        BigDecimal.valueOf(0L), MAX_PRIORITY, MIN_COST, 0, true);
    tableRows.put(new Integer(6), "RWPR Priority");
    model.addRow("RWPR Priority", true,
        new TypedKey(range1, describePriority(false)));
    // Entries are added and committed before the model is published, then the spinner is synced
    // and selection moves to the first entry.
    populateRows(model);
    tableModel = model;
    notifyManager();
    tableModel.selectRow(0);
    super.onDependantsReady();
  }

  /**
   * Adds six blank entries, four ports then two channels, each sized to the model's column count,
   * and commits them together.
   */
  private static void populateRows(ComponentTable model)
  {

    int cols = model.getTableModel().getColumnCount();
    for (int i = 0; i < 6; i++)
    {
      model.addRows(new Object[cols]);
    }
    model.commitChanges();
  }

  /**
   * Exactly one branch runs, chosen by which collaborator fired, and notifyUpdate is called at the
   * end for every source.
   */
  protected final void onEvent(Attributes2 attributes)
  {
    if (attributes.getSource() == rwprSettings)
    {
      notifyManager();
    }
    else if (attributes.getSource() == sensorSettings)
    {
      // The cached sensor values are replaced, and an extra update sent, only on the first event
      // or when the new values differ.
      if (sensorState == null)
      {
        sensorState = sensorSettings.getValues();
        notifyUpdate();
      }
      else if (!sensorState.equals(sensorSettings.getValues()))
      {
        sensorState = sensorSettings.getValues();
        notifyUpdate();
      }
    }
    else if (attributes.getSource() == portStatus)
    {
      // A port status change clears the filter flag of each port whose configured input is now
      // off.
      clearRegistrations();
      tableModel.discardChanges();
    }
    else if (attributes.getSource() == channelCapacity)
    {
      releaseDependants();
      tableModel.discardChanges();
    }
    else if (attributes.getSource() == modeControl)
    {
      // This runs only when rwprControl.reset() is true and the mode is mixed or vlan. For each
      // set port, its other links in that mode are checked. A set channel link is cleared. The
      // first set port link clears that link, all four port flags and both channel flags, and then
      // ends the whole search.
      if (rwprControl.reset())
      {
        EthPortType t = modeControl.getItems2();
        if (t.equals(EthPortType.mixed) || t.equals(EthPortType.vlan))
        {
          search: for (int i = 0; i < 4; i++)
          {
            if (portFilter.isSet(i))
            {
              PortType links[] = PortType.fromCode(i).getOtherLinks(t);
              for (int j = 0; j < links.length; j++)
              {
                if (!links[j].isChannel())
                {
                  if (portFilter.isSet(links[j].getCode()))
                  {
                    portFilter.setFlag(links[j].getCode(), false);
                    for (int k = 0; k < 4; k++)
                    {
                      portFilter.setFlag(k, false);
                    }

                    for (int k = 0; k < 2; k++)
                    {
                      channelFilter.setFlag(k, false);
                    }
                    break search;
                  }
                }
                else
                {
                  // Channel codes follow the four port codes, so link code 4 is channel filter
                  // index 0 and code 5 is index 1.
                  if (channelFilter.isSet(links[j].getCode() - 4))
                  {
                    channelFilter.setFlag(links[j].getCode() - 4, false);
                  }
                }

              }
            }
          }
        }
      }
      tableModel.discardChanges();
    }
    else
    {
      // Any other source has its pending edits discarded. For portConfig, the enablement of all
      // six entries is first copied from each channel's input, and then port and channel flags are
      // pruned.
      if (attributes.getSource() == portConfig)
      {
        ChannelGroup channels = portConfig.getModel();
        for (int i = 0; i < 6; i++)
        {
          tableModel.setRowEnabled(i, channels.getChannel(i).isInputOn());
        }
        clearRegistrations();
        releaseDependants();
      }
      tableModel.discardChanges();
    }
    notifyUpdate();
  }

  /**
   * Clears a port's filter flag when that port's configured input value is false. Only the four
   * ports are checked, and nothing happens unless rwprControl.reset() returns true.
   */
  private void clearRegistrations()
  {
    if (rwprControl.reset())
    {
      for (int i = 0; i < 4; i++)
      {
        boolean state = false;
        state = ((Boolean) portConfig.getModel().getPrimary(i)
            .getInput().getValues()).booleanValue();
        if (!state && portFilter.isSet(i))
        {
          portFilter.setFlag(i, false);
        }
      }
    }
  }

  /**
   * Loops once per capacity flag, so over both channels. It clears a channel's filter flag unless
   * its secondary input is active and true; the capacity values only set the loop length.
   */
  private void releaseDependants()
  {
    if (rwprControl.reset())
    {
      boolean flags[] = getFirstRange();
      for (int i = 0; i < flags.length; i++)
      {
        ArrayValue d1 = portConfig.getModel().getSecondary(i)
            .getInput();
        int flag = (d1.isActive4() && ((Boolean) d1.getValues()).booleanValue()) ? 1
            : 0;
        if (flag == 0 && channelFilter.isSet(i))
        {
          channelFilter.setFlag(i, false);
        }
      }
    }
  }

  // a channel counts as usable when its capacity is above zero
  final boolean[] getFirstRange()
  {
    boolean flags[] = new boolean[2];
    flags[0] = channelCapacity.toIndex(0) > 0;
    flags[1] = channelCapacity.toIndex(1) > 0;
    return flags;
  }

  public final boolean isValidIndex(int index)
  {
    return tableModel.isValidIndex(index);
  }

  /**
   * The sensor values last cached by onEvent, null until the first sensor event.
   */
  public final ByteKey getItems()
  {
    return sensorState;
  }

  /**
   * Sets the spinner from the level model with this panel detached as a listener, so the
   * programmatic setValue does not come back through stateChanged into setLevel.
   */
  private void notifyManager()
  {
    if (rwprControl.reset())
    {
      if (priorityEditor == null)
      {
        priorityEditor = new BigDecimalSpinnerModel();
      }
      priorityEditor.removeChangeListener(this);
      priorityEditor.setValue(DecimalFactory.fromInt(rwprSettings.getItems2()));
      priorityEditor.addChangeListener(this);
    }
  }

  public final BigDecimalSpinnerModel getPriorityEditor()
  {
    return priorityEditor;
  }

  public final TableModel getComboBoxModel()
  {
    return tableModel.getTableModel();
  }

  public final ListSelectionModel getItems2()
  {
    return tableModel.getSelectionModel();
  }

  public final Value getValueAt2(int row)
  {
    return tableModel.getRowSpec(row);
  }

  /**
   * Writes the spinner value back only when it differs; the BigDecimal is cut to an int, so 7
   * against a stored 7 makes no setLevel call.
   */
  public final void stateChanged(ChangeEvent changeEvent)
  {
    if (changeEvent.getSource() == priorityEditor)
    {
      BigDecimal value = (BigDecimal) priorityEditor.getValue();
      if (rwprSettings.getItems2() != value.intValue())
      {
        rwprSettings.setLevel(value.intValue());
      }
    }
  }

  // Explains why the cell in the given row can or cannot be changed.
  static String cellStateLabel(RwprConfigPanel panel, int row, boolean enabled,
      boolean rwprColumn)
  {
    String text;
    // For the RWPR column only enabled matters. Otherwise rows 0 to 3 are ports named by row + 1,
    // and rows 4 and 5 are channels; row 5, for example, checks capacity flag 1 and reports
    // Channel 2.
    if (rwprColumn)
    {
      if (!enabled)
      {
        return "Disabled - RWPR is disabled. (Click or press space to change)";
      }
      text = "Enabled - RWPR is enabled. (Click or press space to change)";
    }
    else
    {
      if (row < 4)
      {
        if (!panel.portStatus.isItemValid(row))
        {
          return "Not editable because Port " + String.valueOf(row + 1)
              + " is disabled.";
        }
        return "Not editable because configuration of the 'Mode of Operation'.";
      }
      if (!panel.getFirstRange()[row - 4])
      {
        return "Not editable because Channel " + String.valueOf(row - 3)
            + " capacity is 0.";
      }
      text = "Not editable because configuration of the 'Mode of Operation'.";
    }
    return text;
  }

  IndexedValueStore portFilter = null;
  IndexedValueStore channelFilter = null;
  private LevelModel rwprSettings = null;
  ChannelModel2 portStatus = null;
  RadioSensorGroup radioModel = null;
  ModeSelection modeControl = null;
  private ChannelTable channelCapacity = null;
  private AbstractValueSensor sensorSettings = null;
  BusTributaryPanel portConfig;
  /**
   * Initial model, replaced in onDependantsReady by the one that holds the fields and entries.
   */
  private ComponentTable tableModel = ModelFactory
      .create(new PortTableModel2(this));
  /**
   * Field index mapped to field name, cleared and refilled in onDependantsReady.
   */
  final Map tableRows = new HashMap();
  private BigDecimalSpinnerModel priorityEditor = new BigDecimalSpinnerModel();
  private RstpCapableComponent rwprControl;
  /**
   * Upper bound passed for RWPR cost; MAX_PRIORITY is the priority bound and the lowest priority
   * quoted by describePriority(false).
   */
  private static final BigDecimal MAX_COST = DecimalFactory.fromInt(1000000);
  private static final BigDecimal MAX_PRIORITY = DecimalFactory.fromInt(255);
  private static final BigDecimal MIN_COST = DecimalFactory.fromInt(1);
  private ByteKey sensorState;
  private final PairWrapper enabledChoices;

}
