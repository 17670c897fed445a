package unnamed;

import java.util.HashSet;
import java.util.Set;

import portal.diagnostics.ethernet.MacAddress;

/**
 * Field for entering a MAC address 
 */
public final class MacAddressField extends LimitedTextField {
    /**
     * Create an empty MAC address field
     */
    public MacAddressField() {
        super(new NameValidator());
        // 17 characters fits six two-digit hex groups with five separators.
        super.setMaxLength(17);
        
        Set allowed;
        (allowed = new HashSet(allowedChars)).addAll(MacAddress.separators);
        allowed.addAll(charSet(new char[]{'a' ,'b', 'c', 'd','e','f','A','B','C','D','E','F'}));
        super.setAllowedChars(allowed);
        
        setToolTipText(StringUtils.toHtml("Enter MAC Address in HEX,\nMaximum Length = 17.\nMinimum Length = 2."));
    }

    /**
     * @param str value to convert
     * @return mac address
     */
    static MacAddress toMacAddress(String str) {
        return new MacAddress(str);
    }


    /**
     * @return a mac address built from the current text value
     */
    public final MacAddress getMacAddress() {
        // The text is converted as typed; no check is made here.
        return toMacAddress(getText());
    }
}
