package unnamed;

import wmt.common.framework.CardType;
import wmt.common.sensormodels.CounterProvider;
import wmt.common.sensormodels.DotThreeStatisticsDefinitions;
import wmt.common.sensormodels.InterfaceCounterTable;
import wmt.common.sensormodels.RmonStatisticsDefinitions;
import wmt.common.sensormodels.StatisticDefinition;
import wmt.common.sensormodels.StatisticInfo;

/**
 * This class constructs sensors used to display data DAC performance models.
 */
public final class DacPerformanceGrabber implements ProductPluginProvider
{
  /**
   * The groups of statistics shown for this card type.
   */
  private final CounterProvider[]         sensors;
  /**
   * The data recipient.
   */
  private ComponentGroup panel;
  /**
   * The indexed statistics source.
   */
  private final IndexedStore     channelSource;
  /**
   * The index of the port/channel on which to display.
   */
  private int                   channelNumber;
  /**
   * The definition of the composite field that needs to be driven in order to report
   * the "time elapsed" sensor.
   */
  private CounterProvider              dacSensor;

  /**
   * The key of the "time elapsed" column.
   */
  public static final Object LOCK = new Object();

  /**
   * Constructs a grabber for displaying DAC performance data. Each sensor
   * presents a DAC statistic as a data column.
   * 
   * @param slot The title of the subpanel.
   * @param chanNumber The port or channel number to show.
   */
  public DacPerformanceGrabber(String slot, ConfigNode node, CardType card, boolean highMib, 
      ComponentCache store, int chanNumber, int colorIndex)
  {
    // Store off the port to show
    channelNumber = chanNumber;

    if (CardType.DAC_ES.equals(card))
    {
      dacSensor = new RmonStatisticsDefinitions(highMib);
      
      sensors = new CounterProvider[]
      {
        new InterfaceCounterTable(),
        new DotThreeStatisticsDefinitions(true, highMib),
        dacSensor
      };
      channelSource = store.getOrCreateView(VlanPortConfig.createIndexed(node.getType(), 
          MibObjectRegistry.inuEsStatPackedData, 1000));
    }
    else if (CardType.DAC_GE.equals(card))
    {
      dacSensor = new RmonStatisticsDefinitions(false);
      
      sensors = new CounterProvider[]
      {
        new InterfaceCounterTable(),
        new DotThreeStatisticsDefinitions(false, false),
        dacSensor
      };
      channelSource = store.getOrCreateView(VlanPortConfig.createIndexed(node.getType(), 
          MibObjectRegistry.inuEsStatPackedGeData, 1000));
    }
    else
    {
      // For any other card type the sources are null; with assertions off, the IndexedValue built
      // on the next lines gets a null source.
      assert false : card;
      sensors = null;
      channelSource = null;
    }
    
    ObserverGroup transactions = new ObserverGroup();
    transactions.addChild(new IndexedValue(channelSource, chanNumber - 1));
    // The group is enabled while its port or channel is on.
    ArrayValue portTracker = OrExpression.create(store, node, PortType.fromIndex(chanNumber));
    // Channel numbers 1 to 4 are labelled as ports; higher ones are labelled as channels, shifted
    // so that 6 reads "Channel 1".
    if (chanNumber <= 4)
    {
      final String NAME = Messages.getText("COMMON_PORT") + " " + chanNumber;
      panel = new ComponentGroup(new NamedKey(0, slot), NAME, transactions, portTracker);
    }
    else
    {
      final String NAME = Messages.getText("COMMON_CHANNEL") + " " + (chanNumber - 5);
      panel = new ComponentGroup(new NamedKey(0, slot), NAME, transactions, portTracker);
    }
    buildPanel();
  }
  
  /**
   *  Job assignment - the big block of data
   * @return
   */
  public ArrayValue createDataSource()
  {
    int index = channelNumber - 1; 
    IndexedValue streamer = new IndexedValue(channelSource, index);
    // The elapsed-time field is read as 8 bytes at the offset of the last sensor group.
    return new IntegerFieldValue(streamer, dacSensor.getOffset(), 8);
  }
  
  /**
   * Does not insert into the model
   * 
   * @param statDef
   * @return ArrayValue
   */
  public ArrayValue createDataSource(StatisticDefinition statDef)
  {
    int index = channelNumber - 1; 
    IndexedValue streamer = new IndexedValue(channelSource, index);
    ArrayValue port = null;
    
    StatisticInfo[] infos = StatisticInfo.flatten(sensors);
    for (int i = 0; i < infos.length; i++)
    {
      StatisticInfo info = infos[i];
      if (info.getDefinition() == statDef)
      {
        port = new IntegerFieldValue(streamer, info.getOffset(), info.getLength());
        return port;
      }
    }
    // Definitions are matched by identity, not equals; one not found among the flattened sensors
    // throws.
    throw new IllegalArgumentException("Type not found: " + statDef);
  }

  private ArrayValue buildPanel()
  {
    panel.clearAll();


    // Large statistics table
    IndexedValue streamer = new IndexedValue(channelSource, channelNumber - 1);
    
    // Special handling for the "time elapsed" sensor, which actually holds milliseconds
    // rather than seconds.
    ColumnDef time = new ColumnDef(Messages.getText("COMMON_ELAPSED_TIME"), 
        new ScaledFormat(1000.0, NumberFormats.getInstance().getIntegerFormat()),
        Messages.getText("PERF_ELAPSED_TIP"), 
        false, DacPerformanceGrabber.LOCK, 0, new NamedKey(0, "Common"));
    ValueTracker elapsed = new ValueTracker();
    ArrayValue port = new IntegerFieldValue(streamer, dacSensor.getOffset(), 8);
    elapsed.setSource(port);
    panel.addEntry(time, elapsed, null);

    StatisticInfo[] infos = StatisticInfo.flatten(sensors);
    for (int i = 0; i < infos.length; i++)
    {
      StatisticInfo column = infos[i];
      ColumnDef def = new ColumnDef(
          infos[i].getName(), NumberFormats.getInstance().getIntegerFormat(), 
          column.getDescription(), column.isEditable(), column.getDefinition(),
          0, column.getExtent());
      port = new IntegerFieldValue(streamer, column.getOffset(), column.getLength());
      ValueTracker value = new ValueTracker();
      value.setSource(port);
      
      panel.addEntry(def, value, null);
    }
    panel.finish();
    return streamer;
  }

  /**
   * {@inheritDoc}
   */
  public ProductPlugin getModel()
  {
    return panel;
  }

  /**
   * {@inheritDoc}
   */
  public String toString()
  {
    return "DacPerformanceDataGrabber:" + channelSource;
  }
}
