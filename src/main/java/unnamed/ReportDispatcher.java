/*
 * Handles an item edit by looking up the group's profile key pair in the panel's handler map. It
 * then sends the value's code as a write request for that row.
 */
package unnamed;

final class ReportDispatcher implements ItemHandler {
	private ConfigStatus context;
	private AbstractItemPanel registry;
	
	ReportDispatcher(AbstractItemPanel panel,ConfigStatus context) {
		this.registry = panel;
		this.context = context;				
	}	

	public final void handle(wmt.common.framework.Token group, int rowIndex, CodedEnum value) {
		// An unknown group fails an assertion when assertions are on, and is otherwise ignored.
		if (!registry.itemHandlers.containsKey(group)) {
			assert false : group;
			return;
		}
		final ProfileKeyPair vd = (ProfileKeyPair) registry.itemHandlers.get(group);
		
		final ObjectRequestSender sender = ObjectRequestSender.create(context, registry.getWriteContext(), 0);
		
		// Send the request
		sender.send(vd.getFirst(), rowIndex, vd.getSecond(), value.getCode());			
	}
}
