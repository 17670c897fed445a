/*
 * Static lookup tables, filled once when the class loads: one maps SNMP type names to byte type
 * codes, the other maps object-kind names to a scalar flag. Lookups need an exact, case-sensitive
 * key match.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SnmpTypes
{

    public SnmpTypes()
    {
    }

    /**
     * Returns null for any name not in the table, so callers must handle an unknown type; COUNTER
     * and COUNTER32 give the same code.
     */
    public static Byte getTypeCode(String typename)
    {
        return (Byte)typeCodes.get(typename);
    }

    /**
     * Returns true for SCALAR_OBJ, false for COLUMNAR_OBJ and null for any other string.
     */
    public static Boolean isScalar(String objectType)
    {
        return (Boolean)scalarFlags.get(objectType);
    }

    private static final Map typeCodes;
    private static final Map scalarFlags;

    static 
    {
        typeCodes = new HashMap();
        typeCodes.put("INTEGER", new Byte((byte)2));
        typeCodes.put("OCTETSTRING", new Byte((byte)4));
        typeCodes.put("SNMPNULL", new Byte((byte)5));
        typeCodes.put("OBJECTIDENTIFIER", new Byte((byte)6));
        typeCodes.put("IPADDRESS", new Byte((byte)64));
        typeCodes.put("COUNTER", new Byte((byte)65));
        typeCodes.put("COUNTER32", new Byte((byte)65));
        typeCodes.put("GAUGE", new Byte((byte)66));
        typeCodes.put("TICKS", new Byte((byte)67));
        typeCodes.put("TRUTHVALUE", new Byte((byte)68));
        typeCodes.put("SNMPUDPADDRESS", new Byte((byte)69));
        typeCodes.put("COUNTER64", new Byte((byte)70));
        typeCodes.put("ROWSTATUS", new Byte((byte)80));
        typeCodes.put("TIMESTAMP", new Byte((byte)37));
        typeCodes.put("DISPLAYSTRING", new Byte((byte)20));
        typeCodes.put("DATEANDTIME", new Byte((byte)36));
        typeCodes.put("SPARE_OCTETSTRING3", new Byte((byte)52));
        typeCodes.put("SPARE_OCTETSTRING4", new Byte((byte)68));
        typeCodes.put("SPARE_OCTETSTRING5", new Byte((byte)84));
        typeCodes.put("SPARE_OCTETSTRING6", new Byte((byte)100));
        typeCodes.put("SPARE_OCTETSTRING7", new Byte((byte)116));
        typeCodes.put("SPARE_OCTETSTRING8", new Byte((byte)-124));
        typeCodes.put("SPARE_OCTETSTRING9", new Byte((byte)-108));
        typeCodes.put("SPARE_OCTETSTRINGA", new Byte((byte)-92));
        typeCodes.put("SPARE_OCTETSTRINGB", new Byte((byte)-76));
        typeCodes.put("SPARE_OCTETSTRINGC", new Byte((byte)-60));
        typeCodes.put("SPARE_OCTETSTRINGD", new Byte((byte)-44));
        typeCodes.put("SPARE_OCTETSTRINGE", new Byte((byte)-28));
        typeCodes.put("SPARE_OCTETSTRINGF", new Byte((byte)-12));
        // The flags are boxed through BooleanValues, so isScalar returns whatever Boolean
        // instances that helper supplies.
        scalarFlags = new HashMap();
        scalarFlags.put("COLUMNAR_OBJ", BooleanValues.box(false));
        scalarFlags.put("SCALAR_OBJ", BooleanValues.box(true));
    }
}
