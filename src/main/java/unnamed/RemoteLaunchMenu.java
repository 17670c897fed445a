/*
 * Builds "Launch Remote" menu items, one for each distinct address found for the locations of a
 * given profile element. The AddressBook supplies the addresses and is registered with this
 * component as both a dependant and a child. A single CommandActionListener, created once, handles
 * every item. Each item carries its address in dotted form as the action command, so the listener
 * learns which address was chosen.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import wmt.common.components.EditableComponent;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ActivityReporter;

public final class RemoteLaunchMenu extends LifecycleComponent implements EditableComponent {

    public RemoteLaunchMenu(Descriptor c, AddressBook addressbook) {
        super(c);
        this.menuModel = addressbook;
        // The casts need the AddressBook to implement ConnectionHandler and ActivityReporter, or
        // construction fails with ClassCastException.
        this.addDependant((ConnectionHandler) this.menuModel);
        this.addChild((ActivityReporter) this.menuModel);
        this.launchListener = new CommandActionListener(this);
    }

    protected final void onEvent(Attributes2 deliverable) {
    }

    public final JComponent[] createComponents(Element2 profile, ReferenceMap thirdpartystatereport) {
        try {
            PhysicalLocation slotprotectionchange1[] = profile.getLocations();
            List list = new ArrayList();
            for (int i = 0; i < slotprotectionchange1.length; i++) {
                PhysicalLocation slotprotectionchange = slotprotectionchange1[i];
                Ipv4Address ipv4address;
                // Locations with no address are skipped, and an address seen earlier is added only
                // once, compared with equals on its octets; the order follows the locations.
                if ((ipv4address = this.menuModel.lookupAddress(slotprotectionchange.getLookupKey())) != null && !list.contains(ipv4address))
                    list.add(ipv4address);
            }

            List list1 = new ArrayList();
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                Ipv4Address component1 = (Ipv4Address) iterator.next();
                JMenuItem jmenuitem1;
                (jmenuitem1 = new JMenuItem("Launch Remote (" + component1.toString() + ")")).addActionListener(this.launchListener);
                jmenuitem1.setActionCommand(component1.toString());
                jmenuitem1.setFont(UiTheme.getUserTextFont());
                list1.add(jmenuitem1);
            }

            return (JComponent[]) list1.toArray(new JMenuItem[list1.size()]);
        } catch (FrameworkException frameworkexception) {
            frameworkexception.printStackTrace();
            return new JComponent[0];
        }
    }

    private final AddressBook menuModel;
    private ActionListener launchListener;
}
