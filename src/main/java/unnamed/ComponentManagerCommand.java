/*
 * Transaction that loads and stores the protection table in two phases. A read (onCommit, then one
 * onNotice per row) releases the manager's dependants, records each row's path and feeds protected
 * pairs, losses and names into the manager. A write (onSubmit, then repeated onAdjust) emits one
 * row per step from the manager's unit protection and pairs, then blanks out rows remembered from
 * the last read, so the paths list is the state carried from one phase to the other. Losses travel
 * as integers in tenths of a dB and are held in the manager as BigDecimal values with one decimal
 * place.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Reads and writes the terminal's protection table: one row a protection context, giving the
 * protected pair's primary and secondary contexts, the protection type, the RF splitter loss of
 * each side (in tenths of a dB) and the pair's name. Unit protection stands in the prot0 row.
 */
public final class ComponentManagerCommand extends TerminalTransaction {
    /**
     * Every row read is fed into this manager, and every row written is taken from it.
     */
    private final ProtectionPairManager manager;
    /** The row and the pairs of the write under way. */
    private int row;
    /**
     * Raw iterator over the manager's pairs. onSubmit sets it and each onAdjust advances it by
     * one, so onAdjust must not run before onSubmit.
     */
    private Iterator pairs;
    /** The path of each row that the last read met, in row order. */
    private final List paths = new ArrayList();

    public ComponentManagerCommand(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, ProtectionPairManager manager) {
        super(name, session, renderer);
        Preconditions.checkNotNull(manager);
        this.manager = manager;
    }

    /**
     * The values of a row come back in this order: path, primary, secondary, type, the two losses
     * and the name.
     */
    protected final void onCommit(ConfigStatus status) {
        setMode(2);
        manager.releaseDependants();
        // Clearing here means the next write blanks only rows met by this read, not rows from
        // earlier reads.
        paths.clear();
        // Each value is read at index 0 of the read context. The order of these adds fixes the
        // array indexes onNotice casts, so reordering here means changing the casts there.
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.protConfigPathContext, 0));
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.protConfigPrimaryContext, 0));
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.protConfigSecondaryContext, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.protConfigProtectionType, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.protConfigPrimaryRfSplitterLoss, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.protConfigSecondaryRfSplitterLoss, 0));
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.protConfigName, 0));
    }

    /**
     * Unprotected rows are skipped; a row the manager refuses is reported and ignored.
     */
    protected final void onNotice(Object[] values) {
        ContextId path = ContextId.of(((DisplayStringObject) values[0]).getDisplayString());
        // The path is recorded before the type is checked, so unprotected, unknown and refused
        // rows still count among the rows the next write blanks out.
        paths.add(path);
        IntegerValue typeValue = (IntegerValue) values[3];
        ProtectionType type;
        try {
            // An unreadable type code is reported as a message with not protected as the value
            // used, and the row adds nothing to the manager.
            type = (ProtectionType) ProtectionType.PROTECTION_TYPE.resolve(typeValue);
        } catch (UnknownEncodingException e) {
            addMessage("Protection " + path + " type", "Unknown (" + typeValue.getValue() + ")",
                ProtectionType.NON_PROTECTED.toString());
            return;
        }
        if (type == ProtectionType.NON_PROTECTED) {
            return;
        }
        try {
            // A hot-standby tributary type in the prot0 row becomes the unit protection, and its
            // other columns are not read. Any other protected type in prot0 is handled as an
            // ordinary pair.
            if (ContextId.PROT0.equals(path) && type.isHotStandbyTributary()) {
                manager.applyUnitProtection(ContextId.PROT0, type);
                return;
            }
            ContextId primary = ContextId.of(((DisplayStringObject) values[1]).getDisplayString());
            ContextId secondary = ContextId.of(((DisplayStringObject) values[2]).getDisplayString());
            manager.addEntry(new ProtectionPair(path, primary, secondary, type));
            // Losses are stored against each side's context rather than the pair's path. For
            // example, a raw value of 35 is stored as 3.5.
            manager.setAmount(primary, tenths((IntegerValue) values[4]));
            manager.setAmount(secondary, tenths((IntegerValue) values[5]));
            manager.setProperty(path, ((DisplayStringObject) values[6]).getDisplayString());
        } catch (RuntimeException e) {
            addError("Protection " + path + " could not be interpreted and is being ignored.");
        }
    }

    /**
     * Uses the raw integer as the unscaled value with scale 1, so 35 becomes 3.5. addRow reverses
     * this with movePointRight(1).
     */
    private static BigDecimal tenths(IntegerValue value) {
        return new BigDecimal(BigInteger.valueOf(value.getValue()), 1);
    }

    /**
     * Rows are numbered from 1, one a write step: the prot0 row with the unit protection (not
     * protected when off), then each pair in the manager's order (onAdjust), then each further row
     * that the last read met, not protected (a broken pair's row), under the path it held.
     */
    protected final void onSubmit(ConfigStatus status) {
        // Row 1 always holds prot0. Each later onAdjust pre-increments row, so the manager's pairs
        // take rows 2, 3 and onward.
        row = 1;
        pairs = manager.iterator();
        // The prot0 row names prot0 in all three path columns and writes zero losses and an empty
        // name.
        addRow(status, row, ContextId.PROT0, ContextId.PROT0, ContextId.PROT0, manager.getUnitProtectionType(),
            null, null, "");
    }

    protected final void onAdjust(ConfigStatus status) {
        // Each call writes at most one row. Once the pairs run out, row also serves as an index
        // into paths: with row at n, paths.get(n) is the path read at row n+1. For example, with
        // one pair and four rows read last time, row 2 holds the pair, rows 3 and 4 are written
        // not protected, and further calls add nothing.
        if (pairs.hasNext()) {
            ProtectionPair pair = (ProtectionPair) pairs.next();
            // Both the row's path and the name lookup use getPrimaryContext, while the primary and
            // secondary columns come from getFirstContext and getSecondContext.
            String name = manager.getProperty(pair.getPrimaryContext());
            addRow(status, ++row, pair.getPrimaryContext(), pair.getFirstContext(), pair.getSecondContext(),
                pair.getMode(), pair.getMinValue(), pair.getMaxValue(), name);
        } else if (row < paths.size()) {
            ContextId path = (ContextId) paths.get(row);
            addRow(status, ++row, path, path, path, ProtectionType.NON_PROTECTED, null, null, "");
        }
    }

    private void addRow(ConfigStatus status, int row, ContextId path, ContextId primary, ContextId secondary,
            ProtectionType type, BigDecimal primaryLoss, BigDecimal secondaryLoss, String name) {
        // Every field is addressed by the row number on the write context, and every string goes
        // through setDisplayStringOrEmpty.
        DisplayStringObject pathField = new DisplayStringObject(getWriteContext(), MibObjectRegistry.protConfigPathContext, row);
        pathField.setDisplayStringOrEmpty(path.getName());
        status.add(pathField);
        DisplayStringObject primaryField = new DisplayStringObject(getWriteContext(), MibObjectRegistry.protConfigPrimaryContext, row);
        primaryField.setDisplayStringOrEmpty(primary.getName());
        status.add(primaryField);
        DisplayStringObject secondaryField = new DisplayStringObject(getWriteContext(), MibObjectRegistry.protConfigSecondaryContext, row);
        secondaryField.setDisplayStringOrEmpty(secondary.getName());
        status.add(secondaryField);
        IntegerValue typeField = new IntegerValue(getWriteContext(), MibObjectRegistry.protConfigProtectionType, row);
        typeField.setValue(type.getCode());
        status.add(typeField);
        IntegerValue primaryLossField = new IntegerValue(getWriteContext(), MibObjectRegistry.protConfigPrimaryRfSplitterLoss, row);
        // A null loss writes 0. Otherwise the decimal is scaled back to tenths and truncated by
        // intValue, so 3.5 gives 35 and 3.55 also gives 35.
        primaryLossField.setValue(primaryLoss == null ? 0 : primaryLoss.movePointRight(1).intValue());
        status.add(primaryLossField);
        IntegerValue secondaryLossField = new IntegerValue(getWriteContext(), MibObjectRegistry.protConfigSecondaryRfSplitterLoss, row);
        secondaryLossField.setValue(secondaryLoss == null ? 0 : secondaryLoss.movePointRight(1).intValue());
        status.add(secondaryLossField);
        DisplayStringObject nameField = new DisplayStringObject(getWriteContext(), MibObjectRegistry.protConfigName, row);
        nameField.setDisplayStringOrEmpty(name);
        status.add(nameField);
    }
}
