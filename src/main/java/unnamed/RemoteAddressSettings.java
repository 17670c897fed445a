/*
 * Holds two silent settings, the remote IP address and the remote context ID, registered in a
 * Dispatcher that also serves as the panel. It derives the local slot ContextId from the first
 * part of the index and reports whether the remote configuration is complete.
 */
package unnamed;

public final class RemoteAddressSettings implements PanelProvider {
  private final Dispatcher settings;
  private final wmt.common.framework.ContextId contextId;
  private final MessageCodec remoteIp;
  private final StringSetting remoteContextId;

  public RemoteAddressSettings(StateChangeListener router, DottedNumber index) {
    settings = new Dispatcher(router);
    remoteIp = new MessageCodec("Remote IP Address", MibObjectRegistry.slotConfigRemoteIpAddress, index, AddressBook.ANY_ADDRESS);
    remoteIp.setSilent(true);
    settings.register(remoteIp);
    remoteContextId = new StringSetting("Remote Context ID", MibObjectRegistry.slotConfigRemoteContext, index);
    remoteContextId.setSilent(true);
    settings.register(remoteContextId);
    int address = index.getPartValue(0);
    // A first index part from 1 to 10 selects that slot. Anything else, such as 0 or 11, gives
    // null, which makes isIncomplete return true.
    contextId = (address < 1 || address > 10) ? null : wmt.common.framework.ContextId.slot(address);
  }

  public final wmt.common.framework.ContextId getContextId() {
    return contextId;
  }

  public final Ipv4Address getRemoteIp() {
    return remoteIp.getAddress();
  }

  public final wmt.common.framework.ContextId getRemoteContextIdValue() {
    // Converts the current text into a ContextId on every call.
    return wmt.common.framework.ContextId.of(remoteContextId.getCurrentString());
  }

  public final Dispatcher createPanel() {
    return settings;
  }

  // true while any of the remote settings is still missing
  public final boolean isIncomplete() {
    // To be complete it needs a slot context, a non-empty remote context id and an IP address
    // other than ANY_ADDRESS; failing any one gives true.
    return !(contextId != null
            && remoteContextId.getCurrentString().length() != 0
            && !remoteIp.getAddress().equals(AddressBook.ANY_ADDRESS));
  }
}
