/*
 * A value listener for the DHCP panel's last-address field; it ignores the change event and reads
 * only the field's current address.
 */
package unnamed;

final class DhcpLastAddressListener
   implements ValueListener4
{

   private DhcpServerPanel2 target;

   DhcpLastAddressListener(DhcpServerPanel2 dhcpserverpanel)
   {
      target = dhcpserverpanel;
   }

   /**
    * Copies the last field's text into the model as the end address.
    */
   public final void onChange(ConfigChangeEvent event) {
     target.model.setLastIp( target.lastField.getAddress() );
   }
}
