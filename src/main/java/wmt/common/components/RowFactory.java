package wmt.common.components;

import unnamed.BigNumber;
import unnamed.DataTable;
import unnamed.ProfileKey;

/**
 * Factory for table row editors.
 *
 */
final class RowFactory implements DataRowFactory {
    /**
     * Create a new editor based on the specified values.
     *
     * @param table   Table containing the values
     * @param channel Target channel index
     * @param profile Target base settings profile
     *
     * @return New corresponding component
     */
    public Toggleable create(DataTable table, int channel, ProfileKey[] profile) {
        // Profile slots 3 to 10 must hold BigNumber values and slots 1 and 2 Boolean values; any
        // other type throws ClassCastException.
        int out_coarse = ((BigNumber) table.getValueAt(channel, profile[3])).intValue();
        int out_fine   = ((BigNumber) table.getValueAt(channel, profile[4])).intValue();
        int out_sign   = ((BigNumber) table.getValueAt(channel, profile[5])).intValue();
        int dly        = ((BigNumber) table.getValueAt(channel, profile[6])).intValue();
        int inp_coarse = ((BigNumber) table.getValueAt(channel, profile[7])).intValue();
        int inp_fine   = ((BigNumber) table.getValueAt(channel, profile[8])).intValue();
        // Power is the one value kept as a double; the others are truncated to int by intValue.
        double pwr     = ((BigNumber) table.getValueAt(channel, profile[9])).doubleValue();
        int ber        = ((BigNumber) table.getValueAt(channel, profile[10])).intValue();

        // The commissioned flags are stored inverted, so true here means not commissioned. Profile
        // slot 0 is not read.
        boolean rx_noncommissioned = !((Boolean) table.getValueAt(channel, profile[1])).booleanValue();
        boolean tx_noncommissioned = !((Boolean) table.getValueAt(channel, profile[2])).booleanValue();

        return new TimingSettings(out_coarse, out_fine, out_sign, dly, inp_coarse,
            inp_fine, pwr, ber, rx_noncommissioned, tx_noncommissioned);
    }
}
