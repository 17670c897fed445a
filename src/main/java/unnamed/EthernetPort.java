/*
 * Holds the settings of one Ethernet port as a mutable, cloneable value object. Setters reject
 * null enum values and out-of-range numbers before storing anything. The VLAN, priority, tagging
 * and tag setters also return whether the stored value changed, so callers can tell a real edit
 * from a repeat. equals and hashCode both cover every field, so two ports are equal only when all
 * settings match. Several fields are also reached through generically named accessors near the end
 * of the class.
 */
package unnamed;

public final class EthernetPort
  implements Cloneable
{
  /**
   * Has a setter but no getter. It still takes part in equals, hashCode, clone and toString.
   */
  private int portNumber = 0;

  private String name = "";

  private PortMode portMode = PortMode.DEFAULT;

  private EthernetSpeed speed = EthernetSpeed.AUTO;

  private DuplexMode connector = DuplexMode.auto;

  private MdiMode flowControl = MdiMode.AUTO;

  /**
   * Also read and written through isEnabled and setEnabled.
   */
  private boolean promiscuous = false;

  private boolean adminDown = false;

  private boolean autoNegotiate = true;

  private String alias = "";

  /**
   * Starts at 64, the lowest value setMaxFrameSize accepts.
   */
  private int maxFrameSize = 64;

  private boolean ignoreErrors = false;

  /**
   * Read and written only through getOrder and setOrder.
   */
  private int reserved0 = 0;

  private int vlanId = 0;

  private int priority = 0;

  private VlanTagMode duplex = VlanTagMode.TRANSPARENT;

  private VlanEgressMode stpMode = VlanEgressMode.TRANSPARENT;

  private String tag = "";

  /**
   * The port's RWPR (packet ring) settings: whether it takes part, its cost and its priority.
   */
  private boolean rwprEnabled = false;

  /**
   * Read and written through getValue and setValue, with no range check.
   */
  private int rwprCost = 0;

  /**
   * Read and written through getLimit and setLimit, also with no range check.
   */
  private int rwprPriority = 0;

  public void setPortNumber(int portNumber)
  {
    this.portNumber = portNumber;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String s)
  {
    // Up to 60 characters are accepted, and 61 throws ArgumentFormatException. A null name throws
    // NullPointerException from length() before anything is stored.
    if (s.length() > 60) {
      throw new ArgumentFormatException();
    }
    this.name = s;
  }

  public PortMode getPortMode()
  {
    return this.portMode;
  }

  public void setPortMode(PortMode value)
  {
    // Rejects null so the enum fields never hold null through a setter.
    if (value == null) {
      throw new NullPointerException();
    }
    this.portMode = value;
  }

  public DuplexMode getConnector()
  {
    return this.connector;
  }

  public void setConnector(DuplexMode value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.connector = value;
  }

  public EthernetSpeed getSpeed()
  {
    return this.speed;
  }

  public void setSpeed(EthernetSpeed value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.speed = value;
  }

  public MdiMode getFlowControl()
  {
    return this.flowControl;
  }

  public void setFlowControl(MdiMode value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.flowControl = value;
  }

  public boolean isPromiscuous()
  {
    return this.promiscuous;
  }

  public void setPromiscuous(boolean b)
  {
    this.promiscuous = b;
  }

  public int getMaxFrameSize()
  {
    return this.maxFrameSize;
  }

  public void setMaxFrameSize(int j)
  {
    // The range is 64 to 9600 inclusive. When this throws, the field keeps its old value.
    if ((j < 64) || (j > 9600)) {
      throw new IllegalArgumentException();
    }
    this.maxFrameSize = j;
  }

  public int getVlanId()
  {
    return this.vlanId;
  }

  public boolean setVlanId(int j)
  {
    // VLAN ids 0 to 4095 inclusive are accepted.
    if ((j < 0) || (j > 4095)) {
      throw new IllegalArgumentException();
    }
    // Returns false when the id is unchanged, for example setVlanId(10) on a port already at 10.
    if (j != this.vlanId)
    {
      this.vlanId = j;
      return true;
    }
    return false;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public boolean setPriority(int j)
  {
    // Priorities 0 to 7 inclusive are accepted. The return value follows the same
    // changed/unchanged rule as setVlanId.
    if ((j < 0) || (j > 7)) {
      throw new IllegalArgumentException();
    }
    if (j != this.priority)
    {
      this.priority = j;
      return true;
    }
    return false;
  }

  public VlanTagMode getDuplex()
  {
    return this.duplex;
  }

  public boolean setDuplex(VlanTagMode value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    // Enum constants are compared by identity. Re-setting the current constant returns false.
    if (this.duplex != value)
    {
      this.duplex = value;
      return true;
    }
    return false;
  }

  public VlanEgressMode getStpMode()
  {
    return this.stpMode;
  }

  public boolean setStpMode(VlanEgressMode value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    if (this.stpMode != value)
    {
      this.stpMode = value;
      return true;
    }
    return false;
  }

  public String getTag()
  {
    return this.tag;
  }

  public boolean setTag(String s)
  {
    // Compared with equals, so an equal string returns false and the stored reference is kept.
    if (!this.tag.equals(s))
    {
      this.tag = s;
      return true;
    }
    return false;
  }

  /**
   * Covers every field, including autoNegotiate, alias, ignoreErrors and adminDown, which have no
   * setters here, and reserved0, set as the order. Reference fields are compared null-tolerantly.
   */
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match rather than instanceof.
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    EthernetPort ethernetport = (EthernetPort)obj;
    if (this.adminDown != ethernetport.adminDown) {
      return false;
    }
    if (this.promiscuous != ethernetport.promiscuous) {
      return false;
    }
    if (this.portNumber != ethernetport.portNumber) {
      return false;
    }
    if (this.maxFrameSize != ethernetport.maxFrameSize) {
      return false;
    }
    if (this.vlanId != ethernetport.vlanId) {
      return false;
    }
    if (this.ignoreErrors != ethernetport.ignoreErrors) {
      return false;
    }
    if (this.autoNegotiate != ethernetport.autoNegotiate) {
      return false;
    }
    if (this.reserved0 != ethernetport.reserved0) {
      return false;
    }
    if (this.priority != ethernetport.priority) {
      return false;
    }
    if (this.connector != null ? !this.connector.equals(ethernetport.connector) : ethernetport.connector != null) {
      return false;
    }
    if (this.stpMode != null ? !this.stpMode.equals(ethernetport.stpMode) : ethernetport.stpMode != null) {
      return false;
    }
    if (this.duplex != null ? !this.duplex.equals(ethernetport.duplex) : ethernetport.duplex != null) {
      return false;
    }
    if (this.flowControl != null ? !this.flowControl.equals(ethernetport.flowControl) : ethernetport.flowControl != null) {
      return false;
    }
    if (this.name != null ? !this.name.equals(ethernetport.name) : ethernetport.name != null) {
      return false;
    }
    if (this.speed != null ? !this.speed.equals(ethernetport.speed) : ethernetport.speed != null) {
      return false;
    }
    if (this.portMode != null ? !this.portMode.equals(ethernetport.portMode) : ethernetport.portMode != null) {
      return false;
    }
    if (this.alias != null ? !this.alias.equals(ethernetport.alias) : ethernetport.alias != null) {
      return false;
    }
    if (this.tag != null ? !this.tag.equals(ethernetport.tag) : ethernetport.tag != null) {
      return false;
    }
    // The three RWPR fields are compared last, together.
    if (this.rwprEnabled != ethernetport.rwprEnabled || this.rwprCost != ethernetport.rwprCost || this.rwprPriority != ethernetport.rwprPriority) {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    // Folds the same fields that equals compares, multiplying by 29 at each step, so equal ports
    // hash alike. Overflow simply wraps.
    int i = this.portNumber;
    i = 29 * i + (this.name != null ? this.name.hashCode() : 0);
    i = 29 * i + (this.portMode != null ? this.portMode.hashCode() : 0);
    i = 29 * i + (this.speed != null ? this.speed.hashCode() : 0);
    i = 29 * i + (this.connector != null ? this.connector.hashCode() : 0);
    i = 29 * i + (this.flowControl != null ? this.flowControl.hashCode() : 0);
    i = 29 * i + (this.promiscuous ? 1 : 0);
    i = 29 * i + (this.adminDown ? 1 : 0);
    i = 29 * i + (this.autoNegotiate ? 1 : 0);
    i = 29 * i + (this.alias != null ? this.alias.hashCode() : 0);
    i = 29 * i + this.maxFrameSize;
    i = 29 * i + (this.ignoreErrors ? 1 : 0);
    i = 29 * i + this.reserved0;
    i = 29 * i + this.vlanId;
    i = 29 * i + this.priority;
    i = 29 * i + (this.duplex != null ? this.duplex.hashCode() : 0);
    i = 29 * i + (this.stpMode != null ? this.stpMode.hashCode() : 0);
    i = 29 * i + (this.tag != null ? this.tag.hashCode() : 0);
    i = 29 * i + (this.rwprEnabled ? 1 : 0);
    i = 29 * i + this.rwprCost;
    i = 29 * i + this.rwprPriority;
    return i;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    // Object.clone already copies every field. The statements below write the same values again,
    // going through the setter wherever one exists.
    EthernetPort ethernetport = (EthernetPort)super.clone();
    ethernetport.portNumber = this.portNumber;
    ethernetport.setName(this.name);
    ethernetport.setPortMode(this.portMode);
    ethernetport.setConnector(this.connector);
    ethernetport.setSpeed(this.speed);
    ethernetport.setFlowControl(this.flowControl);
    ethernetport.promiscuous = this.promiscuous;
    ethernetport.adminDown = this.adminDown;
    ethernetport.autoNegotiate = this.autoNegotiate;
    ethernetport.setMaxFrameSize(this.maxFrameSize);
    ethernetport.ignoreErrors = this.ignoreErrors;
    ethernetport.reserved0 = this.reserved0;
    ethernetport.setVlanId(this.vlanId);
    ethernetport.setPriority(this.priority);
    ethernetport.setDuplex(this.duplex);
    ethernetport.setStpMode(this.stpMode);
    ethernetport.setTag(this.tag);
    ethernetport.rwprEnabled = this.rwprEnabled;
    ethernetport.rwprCost = this.rwprCost;
    ethernetport.rwprPriority = this.rwprPriority;
    return ethernetport;
  }

  public String toString()
  {
    StringBuffer stringbuffer = new StringBuffer();
    // Shows only the port number and name, for example EthernetPortEntry[3;uplink].
    stringbuffer.append("EthernetPortEntry[");
    stringbuffer.append(this.portNumber);
    stringbuffer.append(";");
    stringbuffer.append(this.name);
    stringbuffer.append("]");
    return stringbuffer.toString();
  }

  /**
   * Generic accessor for rwprEnabled, paired with setFlag.
   */
  public boolean isSet()
  {
    return this.rwprEnabled;
  }

  public void setFlag(boolean b)
  {
    this.rwprEnabled = b;
  }

  /**
   * Returns rwprCost.
   */
  public int getValue()
  {
    return this.rwprCost;
  }

  public void setValue(int j)
  {
    this.rwprCost = j;
  }

  /**
   * Returns rwprPriority.
   */
  public int getLimit()
  {
    return this.rwprPriority;
  }

  public void setLimit(int j)
  {
    this.rwprPriority = j;
  }

  /**
   * The port's enabled flag, as the port model and its Enable Flow Control box call it: its flow
   * control.
   */
  public boolean isEnabled()
  {
    return this.promiscuous;
  }

  /**
   * Writes the same field as setPromiscuous.
   */
  public void setEnabled(boolean b)
  {
    this.promiscuous = b;
  }

  /**
   * Returns reserved0.
   */
  public int getOrder()
  {
    return this.reserved0;
  }

  public void setOrder(int j)
  {
    this.reserved0 = j;
  }

  public EthernetPort()
  {
    // Empty name with RWPR off. Every other field keeps its declared default.
    this("", false);
  }

  /**
   * A port of the given name whose RWPR participation is given, all else at its defaults.
   */
  public EthernetPort(String name, boolean rwprEnabled)
  {
    // setName applies its 60-character limit, so a longer name makes construction throw.
    setName(name);
    this.rwprEnabled = rwprEnabled;
  }
}
