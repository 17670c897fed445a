package portal.diagnostics.ethernet;

import unnamed.IpAssignmentMode;
import unnamed.PortType;

/**
 * Class representing the different filter types to apply to the MAC address table.
 *
 */
public final class FilterType
{
   /** Filter type name. */
   private final String name;

   /** Filter type description. */
   private final String description;

   /** Filter value type. */
   private Class valueType;

   /**
    * Constructor.
    *
    * @param filterName Filter name.
    * @param filterDescription Filter Description. 
    * @param filterValueType Filter value type.
    */
   private FilterType(String filterName, String filterDescription, Class filterValueType)
   {
      // Private, so the five constants below are the only instances.
      name = filterName;
      description = filterDescription;
      // The Java type a filter value must have, e.g. Integer for VLAN ID and PortType for port
      // members.
      valueType = filterValueType;
   }

   /**
    * Gets the name.
    *
    * @return The name.
    */
   public final String getName()
   {
      // PortSelector uses the name of PORT_MEMBERS as its action command.
      return name;
   }

   /**
    * Returns the filter name.
    *
    * @return The string representation.
    */
   public final String toString()
   {
      // The filter shows by its name wherever it is rendered as text.
      return name;
   }

   /**
    * Indicates whether some other object is "equal to" this one.
    *
    * @param obj The reference object with which to compare.
    * @return True if this object is the same as the obj argument; false otherwise.
    */
   public final boolean equals(Object obj)
   {
      if (this == obj)
         return true;

      if (obj == null || getClass() != obj.getClass())
         return false;

      FilterType other = (FilterType) obj;

      // All three fields take part, the same ones hashCode uses, so equal filters hash alike.
      if (valueType != null ? !valueType.equals(other.valueType) : other.valueType != null)
         return false;

      if (description != null ? !description.equals(other.description) : other.description != null)
         return false;

      if (name != null ? !name.equals(other.name) : other.name != null)
         return false;

      return true;
   }

   /**
    * Returns a hash code value for the object.
    *
    * @return A hash code value for this object.
    */
   public final int hashCode()
   {
      int result;
      // Null fields count as 0; with all three null the hash is 0.
      result = (name != null ? name.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      result = 31 * result + (valueType != null ? valueType.hashCode() : 0);
      return result;
   }

   /** No filter type. */
   public static final FilterType NO_FILTER = new FilterType("No filter", "Get all MAC Addressses.", Integer.class);

   /** VLAN ID type. */
   public static final FilterType VLAN_ID = new FilterType("VLAN ID", "Filter MAC Addresses on the VLAN ID entered.", Integer.class);

   /** MAC address type. */
   public static final FilterType MAC_ADDRESS = new FilterType("MAC Address", "Filter MAC Addresses on the entered MAC Address.", MacAddress.class);

   /** Port members type. */
   public static final FilterType PORT_MEMBERS = new FilterType("Port Members", "Filter MAC Addresses on the entered Port members", PortType.class);

   /** Status type. */
   public static final FilterType STATUS = new FilterType("Status", "Filter MAC Addresses on the Status entered.", IpAssignmentMode.class);
}
