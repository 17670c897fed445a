package unnamed;

/**
 * Simple class that reads a value from a source and forwards it to a target.
 */
final class StatusPoller implements Togglable
{
  /**
   * The value source.
   */
  private final PairKey source;
  /**
   * The event recipient.
   */
  private ValueHolder3 sink;

  /**
   * Constructs a poller that reads from the given source and forwards values
   * to the given sink.
   * 
   * @param sink The event recipient.
   * @param source The value source.
   */
  public StatusPoller(ValueHolder3 sink, PairKey source)
  {
    this.sink = sink;
    this.source = source;
  }

  /**
   * {@inheritDoc}
   */
  public void init()
  {
  }

  /**
   * {@inheritDoc}
   */
  public void setVisible(boolean shown)
  {
  }

  /**
   * {@inheritDoc}
   */
  public void setLocked(boolean state)
  {
  }

  /**
   * {@inheritDoc}
   */
  public void dispose()
  {
    // dispose performs the single read: the source value is forwarded to the sink when the poller
    // is disposed, not when it is initialised.
    sink.setValues(source.getValue());
  }
}
