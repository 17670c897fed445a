/*
 * Handles replies for one TerminalTransaction owner. An event with index 0 carries a status set
 * that is checked against the owner's accepted codes; in modes 1 and 2, status 33 is also handled.
 * A status set that passes is added to the owner's results, and the transaction is then retried
 * unless the owner is done. Any other index fails and finishes the owner.
 */
package unnamed;

final class ReplyHandler
  implements ConfigListener
{
  private TerminalTransaction owner;

  private ReplyHandler(TerminalTransaction terminaltransaction, byte byte0)
  {
    this.owner = terminaltransaction;
  }

  public void handleEvent(IndexedEvent indexedevent)
  {
    if (indexedevent.getIndex() == 0)
    {
      ConfigStatus configstatus = indexedevent.nextTransaction();
      // Outside modes 1 and 2, any status not in acceptedCodes rejects the reply and finishes the
      // transaction.
      if ((this.owner.mode != 1) && (this.owner.mode != 2))
      {
        if (!configstatus.allStatusIn(this.owner.acceptedCodes))
        {
          TerminalTransaction.rejectStatus(this.owner, configstatus);
          this.owner.finish();
          return;
        }
      }
      else
      {
        // In modes 1 and 2, unaccepted statuses are tolerated only when status 33 is present, in
        // which case the abort branch below takes over.
        if ((!configstatus.allStatusIn(this.owner.acceptedCodes)) && (!configstatus.hasStatus(33)))
        {
          TerminalTransaction.rejectStatus(this.owner, configstatus);
          this.owner.finish();
          return;
        }
        // status 33 aborts the transaction in modes 1 and 2
        if (configstatus.hasStatus(33))
        {
          this.owner.onAbort();
          this.owner.finish();
          return;
        }
      }
      // Reached only when the statuses passed. done is checked after the add, so the reply that
      // completes the owner does not trigger another retry.
      this.owner.addResult(configstatus.toArray());
      if (this.owner.done) {
        return;
      }
      TerminalTransaction.retry(this.owner, false);
    }
    else
    {
      // Every event index other than 0 is treated as a failure.
      TerminalTransaction.fail(this.owner);
      this.owner.finish();
    }
  }

  public String toString()
  {
    // Appends the owner's name in brackets to the default object text.
    return super.toString() + "[" + this.owner.getName() + "]";
  }

  ReplyHandler(TerminalTransaction terminaltransaction)
  {
    this(terminaltransaction, (byte)0);
  }
}
