/*
 * Controller that keeps a registry of event descriptors and answers lookups by OID or index. It
 * publishes the descriptors sorted, as an array or as a tree model. Activity and start are also
 * gated by enabled8. That flag is true when there is no connection source; otherwise onPrepare
 * sets it from clearRegistrations. A bound ItemListView receives the items whenever the source
 * changes.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemTreeModel;
import wmt.common.framework.ConnectionSource;

public final class ValueSource4 extends BaseController implements ProblemSource, EventListProvider
{
public ValueSource4(Descriptor descriptor, ConnectionSource provider) {
	super(descriptor);
	items = new EventDefinitionRegistry();
	source   = provider;
	initialize();
	// A non-null provider is cast to ConnectionHandler; a provider without that interface throws
	// ClassCastException here.
	if(provider != null)
		addDependant((ConnectionHandler)provider);
	else
		enabled8     = true;
}

protected final void onSourceChanged(Attributes2 dataContainer)
{
	// bind must have run first, since boundList is otherwise null.
	boundList.putItems(items);
	notifyUpdate();
}

public final EventDescriptor getByEvent(EventOID oid)
{
	return items.findByOid(oid);
}

public final EventDescriptor getByIndex(int index)
{
	return items.findByIndex(index);
}

public final EventDescriptor[] getText()
{
	return items.toSortedArray();
}

public final void clearItems()
{
	items.clear();
	notifyUpdate();
}

protected final void onPrepare()
{
	super.onPrepare();
	enabled8     = source == null || source.clearRegistrations();
}

public final void addItem(EventDescriptor event)
{
	// Unlike clearItems, registering does not call notifyUpdate.
	items.register(event);
}

public final ItemTreeModel getItems2()
{
	ItemTreeModel treeModel= new ItemTreeModel();
	EventDescriptor[] temp = items.toSortedArray();
	for (int i = 0; i < temp.length; i++)
		treeModel.addItem(new ItemState(temp[i]));
	return treeModel;
}

public final boolean isActive6()
{
	return super.isActive6() && enabled8;
}

protected final boolean canStart()
{
	return super.canStart() && enabled8;
}

public final void bind(ItemListView boundList)
{
	this.boundList = boundList;
	addDependant((ConnectionHandler)this.boundList);
	addChild((ActivityReporter)this.boundList);
}

private final EventDefinitionRegistry items;
private ConnectionSource   source;
private boolean            enabled8;
private ItemListView       boundList;
}
