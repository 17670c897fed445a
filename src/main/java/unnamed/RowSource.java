/*
 * Moves event action rows between the device table and a TributaryHandler. For reading, onCommit
 * asks for six columns and onNotice turns each returned row into a Destination with event indexes
 * and an optional ComparisonCondition, then hands them to the handler. Empty rows are skipped, and
 * rows that fail to convert are reported and ignored. For writing, onSubmit takes the handler's
 * conditions iterator, and onSubmit and each later onAdjust fill one row, 30 in all, with empty
 * rows once the iterator runs out.
 */
package unnamed;

import java.util.Iterator;

import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.HasRenderer;

public final class RowSource extends TerminalTransaction
{
    public RowSource(String s, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer hasrenderer, TributaryHandler tributaryhandler)
    {
        super(s, session, hasrenderer);
        Checks.notNull(tributaryhandler);
        router = tributaryhandler;
    }

    protected final void onCommit(ConfigStatus configstatus)
    {
        setMode(2);
        rowIndex = 0;
        router.refreshTributaries();
        configstatus.add(new OctetStringField(getReadContext(), MibObjectRegistry.eventActionIdentity, 0));
        configstatus.add(new OctetStringField(getReadContext(), MibObjectRegistry.eventActionDefinition, 0));
        configstatus.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.eventActionContextName, 0));
        configstatus.add(new OctetStringField(getReadContext(), MibObjectRegistry.eventActionUnit, 0));
        configstatus.add(new IntegerValue(getReadContext(), MibObjectRegistry.eventActionSeverityThreshold, 0));
        configstatus.add(new IntegerValue(getReadContext(), MibObjectRegistry.eventActionSeverityThresholdLogic, 0));
    }

    protected final void onNotice(Object values[])
    {
        // The row number is read before the try block, so the error message can still name the row
        // when a cast or parse fails.
        int i = ((BaseObject)values[0]).getInstance().getPartValue(0);
        try
        {
            DisplayStringObject displaystringobject = (DisplayStringObject)values[2];
            OctetStringField octetstringfield = (OctetStringField)values[3];
            Ipv4Address ipv4address = Ipv4Address.parse(octetstringfield.getData());
            OctetStringField octetstringfield1 = (OctetStringField)values[0];
            byte data[] = octetstringfield1.getData();
            int j;
            int k = octetstringfield1.getInstance().getPartValue(0);
            // A single byte is the old format; the new one keeps the type in the last of eight bytes
            switch(data.length)
            {
            // Any other length gives -1. For example, the 8-byte value {0,0,0,0,0,0,0,3} gives
            // type 3, and the 1-byte value {0} gives -2 and logs a conversion note.
            default:
                j = -1;
                break;

            case 1: // '\001'
                addError((new StringBuffer()).append("Alarm action at row ").append(k).append(" converted to new format.").toString());
                j = decodeType(data, 0);
                break;

            case 8: // '\b'
                j = decodeType(data, 7);
                break;
            }
            OctetStringField octetstringfield2 = (OctetStringField)values[1];
            // The definition column is a bit set that is turned into event indexes.
            int indexes[] = BinaryCodec.bitsToIndexes(octetstringfield2.getData());
            String s = displaystringobject.getDisplayString();
            boolean flag = UNSPECIFIED_ADDRESS.equals(ipv4address) && s.equals("") && j == -2 && indexes.length == 0;
            if(flag)
                return;
            SlotId slotid = SlotId.parse(((DisplayStringObject)values[2]).toString());
            TributaryHandler tributaryhandler = router;
            Destination destination = new Destination(ipv4address, slotid, j);
            IntegerValue integervalue = (IntegerValue)values[4];
            IntegerValue integervalue1 = (IntegerValue)values[5];
            ComparisonCondition conditional;
            // A threshold of 0 means no condition. Otherwise the condition is found from the
            // threshold and logic values, and LEGACY is swapped for LEGACY_REPLACEMENT.
            if(integervalue.getValue() == 0)
                conditional = null;
            else
            if((conditional = ComparisonCondition.find(integervalue.getValue(), integervalue1.getValue())) == ComparisonCondition.LEGACY)
                conditional = ComparisonCondition.LEGACY_REPLACEMENT;
            tributaryhandler.applyCondition(destination, indexes, conditional);
        }
        catch(Exception exception)
        {
            // Any exception while converting drops the whole row, and the handler gets nothing for
            // it.
            addError((new StringBuffer()).append("Action ").append(i).append(" ignored.").toString());
        }
    }

    // 0 means no type, 1 to 4 are valid types, anything else is invalid
    private static int decodeType(byte data[], int i)
    {
        int j;
        // Masking with 0xff keeps bytes 128 to 255 positive, so they end up as -1.
        switch(j = data[i] & 0xff)
        {
        case 0: // '\0'
            // Mapping 0 to -2 lets callers tell a missing type apart from an invalid one (-1).
            return -2;

        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
            return j;
        }
        return -1;
    }

    protected final void onSubmit(ConfigStatus configstatus)
    {
        // Rows 1 to 30 are always written; rows beyond the handler's destinations are written
        // empty.
        rowLimit = 30;
        currentRow = 1;
        // The iterator is shared by onSubmit and every later onAdjust, and each fillRow takes at
        // most one element from it.
        rows = router.conditions();
        fillRow(configstatus);
    }

    protected final void onAdjust(ConfigStatus configstatus)
    {
        currentRow++;
        // After row 30 the transaction finishes instead of writing another row.
        if(currentRow > rowLimit)
            finish();
        else
            fillRow(configstatus);
    }

    private void fillRow(ConfigStatus configstatus)
    {
        Destination destination = null;
        // When the iterator is used up, destination stays null and the row gets empty values.
        if(rows.hasNext())
            destination = (Destination)rows.next();
        OctetStringField octetstringfield = new OctetStringField(getWriteContext(), MibObjectRegistry.eventActionIdentity, currentRow);
        if(destination != null)
            octetstringfield.setData(encodeInt(destination.getPriority()));
        else
            octetstringfield.setData(encodeInt(0));
        configstatus.add(octetstringfield);
        OctetStringField octetstringfield1 = new OctetStringField(getWriteContext(), MibObjectRegistry.eventActionDefinition, currentRow);
        if(destination != null)
        {
            // Descriptors are turned into event indexes and then into a bit set, the reverse of
            // the bitsToIndexes step in onNotice.
            EventDescriptor descriptors[] = router.descriptorsFor(destination);
            int indexes[] = new int[descriptors.length];
            for(int i = 0; i < descriptors.length; i++)
                indexes[i] = descriptors[i].getIndex();

            octetstringfield1.setData(BinaryCodec.indexesToBits(indexes));
        }
        else
        {
            octetstringfield1.setFromString("");
        }
        configstatus.add(octetstringfield1);
        OctetStringField octetstringfield3 = new OctetStringField(getWriteContext(), MibObjectRegistry.eventActionContextName, currentRow);
        if(destination != null)
            octetstringfield3.setData(destination.getSecond().getKey().getBytes());
        else
            octetstringfield3.setData("".getBytes());
        configstatus.add(octetstringfield3);
        IntegerValue integervalue = new IntegerValue(getWriteContext(), MibObjectRegistry.eventActionSeverityThreshold, currentRow);
        IntegerValue integervalue1 = new IntegerValue(getWriteContext(), MibObjectRegistry.eventActionSeverityThresholdLogic, currentRow);
        if(destination != null)
        {
            ComparisonCondition conditional = router.conditionFor(destination);
            // Without a condition the threshold is written as 0, which onNotice reads back as no
            // condition.
            integervalue.setValue(conditional != null ? conditional.getLevelValue() : 0);
            integervalue1.setValue(conditional != null ? conditional.getOperatorValue() : 0);
        } else
        {
            integervalue.setValue(0);
            integervalue1.setValue(ComparisonCondition.DEFAULT.getOperatorValue());
        }
        configstatus.add(integervalue);
        configstatus.add(integervalue1);
        OctetStringField octetstringfield2 = new OctetStringField(getWriteContext(), MibObjectRegistry.eventActionUnit, currentRow);
        if(destination != null)
            octetstringfield2.setData(destination.getFirst().toBytes());
        else
            octetstringfield2.setData(UNSPECIFIED_ADDRESS.toBytes());
        configstatus.add(octetstringfield2);
    }

    /**
     * Only the low eight bits of the value are kept; for example, 260 is written as 4.
     */
    private static byte[] encodeInt(int i)
    {
        return new byte[] {
            0, 0, 0, 0, 0, 0, 0, (byte)i
        };
    }

    private static final Ipv4Address UNSPECIFIED_ADDRESS = Ipv4Address.parse("0.0.0.0");
    private final TributaryHandler router;
    private int rowIndex;
    /**
     * Row being written, counted from 1 and ending at rowLimit.
     */
    private int currentRow;
    private Iterator rows;
    private int rowLimit;

}
