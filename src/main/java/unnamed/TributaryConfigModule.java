/*
 * Reads and writes the configuration of 84 bus tributaries held in the store. On reading, onCommit
 * creates 84 blank entries and queues four requests. Each onNotice answer fills the entry for the
 * tributary number carried in the answer's instance, and onRetry raises the page counter and
 * queues the same four requests again. onAbort hands the collected entries to the store. On
 * writing, onSubmit takes the store's entries and queues the writes for tributary 1, and each
 * onAdjust moves to the next tributary until the last is written, then finishes.
 */
package unnamed;

public final class TributaryConfigModule extends TerminalTransaction

{

    private final BusTributarySet store;
    private ConfigEntry loadedTributaries[];
    private int tributaryIndex;
    private int tributaryCount;
    private ConfigEntry tributaries[];
    private int pageIndex;
    public TributaryConfigModule(String s, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer i, BusTributarySet busTributarySet)
    {
        super(s, session, i);
        Preconditions.checkNotNull(busTributarySet);
        store = busTributarySet;
    }

    protected final void onCommit(ConfigStatus res)
    {
        setMode(2);
        // Every slot gets a fresh entry, so onNotice can fill any index from 0 to 83 and onAbort
        // hands over a fully populated array.
        tributaries = new ConfigEntry[84];
        for(int i = 0; i < tributaries.length; i++)
            tributaries[i] = new ConfigEntry();

        pageIndex = 0;
        queueTributaryRequests(res);
    }

    protected final void onRetry(ConfigStatus res)
    {
        pageIndex++;
        queueTributaryRequests(res);
    }

    private void queueTributaryRequests(ConfigStatus res)
    {
        // Each request is made with instance 0, while each answer carries its own instance, which
        // onNotice uses to find the entry.
        res.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.inuSmxBTribConfigName, 0));
        res.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuSmxBTribConfigType, 0));
        res.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuSmxBTribConfigCommissioned, 0));
        res.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuSmxBTribConfigSignalLabel, 0));
    }

    protected final void onNotice(Object result[])
    {
        // The first part of the instance is the 1-based tributary number, so tributary 5 lands at
        // index 4. The number must lie between 1 and 84 to fit the array.
        BaseObject baseobject = (BaseObject)result[0];
        DottedNumber dottednumber = baseobject.getInstance();
        int number = dottednumber.getPartValue(0);
        int i = number - 1;
        tributaries[i].setPriority(number);
        String s1 = ((DisplayStringObject)result[0]).getDisplayString();
        // If setLabel rejects the name with IllegalArgumentException, the label becomes what
        // prefixOf returns for the same text, given a description such as "Tributary 5 name" and
        // the value 128.
        try
        {
            tributaries[i].setLabel(s1);
        }
        catch(IllegalArgumentException typeex)
        {
            String s2 = prefixOf((new StringBuffer("Tributary ")).append(number).append(" name").toString(), s1, 128);
            tributaries[i].setLabel(s2);
        }
        IntegerValue typeValue = (IntegerValue)result[1];
        //the tributary type is common to all tributaries and read from the first one
        if(number == 1)
        {
            try
            {
                wmt.common.framework.CapacityType capacitytype1 = wmt.common.framework.CapacityType.fromSetting(typeValue.getValue());
                store.setCurrentChannel(capacitytype1);
            }
            catch(IllegalArgumentException typeex)
            {
                addMessage((new StringBuffer("Tributary ")).append(number).append(" tributary type").toString(), (new StringBuffer("Unknown (")).append(typeValue.getValue()).append(")").toString(), store.getCurrentChannel().toString());
            }
        }
        IntegerValue commissionedValue = (IntegerValue)result[2];
        boolean commissioned;
        try
        {
            // A value decodeTruth cannot handle is reported, and the tributary is then stored as
            // not commissioned.
            commissioned = BinaryCodec.decodeTruth(commissionedValue.getValue());
        }
        catch(Exception ex)
        {
            commissioned = false;
            addMessage((new StringBuffer("Tributary ")).append(number).append(" commissioned state").toString(), (new StringBuffer("Unknown (")).append(commissionedValue.getValue()).append(")").toString(), Boolean.toString(false));
        }
        tributaries[i].setEnabled(commissioned);
        IntegerValue mappingValue = (IntegerValue)result[3];
        try
        {
            MappingMode mappingmode = MappingMode.fromCode(mappingValue.getValue());
            tributaries[i].setMode(mappingmode);
        } catch(IllegalArgumentException typeex)
        {
            // On an unknown mapping code the entry keeps its existing mode, and the message
            // reports that mode.
            addMessage((new StringBuffer("Bus Tributary ")).append(number).append(" mapping").toString(), (new StringBuffer("Unknown (")).append(mappingValue.getValue()).append(")").toString(), tributaries[i].getMode().toString());
        }
    }

    protected final void onAbort()
    {
        // The entries reach the store before the base class's abort handling runs.
        store.setEntries(tributaries);
        super.onAbort();
    }

    protected final void onSubmit(ConfigStatus res)
    {
        // Tributary numbers run from 1 to 84, and the entry for number n is read from index n - 1
        // of the store's array, which therefore needs at least 84 entries.
        tributaryCount = 84;
        tributaryIndex = 1;
        loadedTributaries = store.getEntries();
        queueCurrentTributary(res);
    }

    protected final void onAdjust(ConfigStatus res)
    {
        tributaryIndex++;
        // After tributary 84 is written, the index reaches 85, so the transaction finishes instead
        // of queueing more writes.
        if(tributaryIndex > tributaryCount)
        {
            finish();
            return;
        } else
        {
            queueCurrentTributary(res);
            return;
        }
    }

    private void queueCurrentTributary(ConfigStatus res)
    {
        ConfigEntry configentry = loadedTributaries[tributaryIndex - 1];
        DisplayStringObject displaystringobject;
        (displaystringobject = new DisplayStringObject(getWriteContext(), MibObjectRegistry.inuSmxBTribConfigName, tributaryIndex)).setDisplayStringOrEmpty(configentry.getLabel());
        res.add(displaystringobject);
        IntegerValue integervalue;
        (integervalue = new IntegerValue(getWriteContext(), MibObjectRegistry.inuSmxBTribConfigType, tributaryIndex)).setValue(store.getCurrentChannel().getCode());
        res.add(integervalue);
        IntegerValue integervalue1;
        boolean flag;
        (integervalue1 = new IntegerValue(getWriteContext(), MibObjectRegistry.inuSmxBTribConfigCommissioned, tributaryIndex)).setValue((flag = configentry.isEnabled()) ? 1 : 2);
        res.add(integervalue1);
        IntegerValue integervalue2;
        (integervalue2 = new IntegerValue(getWriteContext(), MibObjectRegistry.inuSmxBTribConfigSignalLabel, tributaryIndex)).setValue(configentry.getMode().getCode());
        res.add(integervalue2);
    }
}
