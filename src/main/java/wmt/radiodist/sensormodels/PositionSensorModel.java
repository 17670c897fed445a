/*
 * Polls, for each sample, a packed record and a pattern-loss flag through a SensorTask, and keeps
 * the decoded results as SensorKey records. Once the task is complete, updateRecords unpacks each
 * sample's 44-byte layout into a Measurement. It builds the new list in pendingRecords and swaps
 * it in, firing a change only when the new list does not equal the old one. The record getters
 * index into the current list, and the rate, active, start and describe calls drive the task.
 */
package wmt.radiodist.sensormodels;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import unnamed.BinaryCodec;
import unnamed.ComponentCache;
import unnamed.MibObjectRegistry;
import unnamed.ByteKey;
import unnamed.ProfileKey;
import unnamed.SensorTask;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.Measurement;
import wmt.common.sensormodels.ComponentInterface;

/**
 * A sensor component that polls packed records and keeps the decoded
 * measurements.
 */
public final class PositionSensorModel extends wmt.common.framework.TimedComponent implements ComponentInterface
{
    final SensorTask driver;
    /**
     * Replaced whole in updateRecords, never changed in place, so a reader sees either the old
     * list or the new one.
     */
    List records;
    /**
     * Scratch list for the next decode; after each swap it gets a new list, so it never shares the
     * list held in records.
     */
    List pendingRecords;

    /**
     * Create a new component for the given owner and scope.
     */
    public PositionSensorModel(ComponentCache cache, HasRenderer renderer, wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        records = new ArrayList();
        pendingRecords = new ArrayList();
        driver = new SensorTask(cache, renderer, new ProfileKey[] {
            MibObjectRegistry.tribFaultLinkTestPackedData, MibObjectRegistry.tribFaultLinkTestPatternLoss
        }, new UpdateCallback(this));
    }

    /**
     * @inheritDoc
     */
    public final Measurement getRecordTime(int i) {
        return getRecord(i).key;
    }

    /**
     * @inheritDoc
     */
    public final boolean isRecordValid(int i) {
        return getRecord(i).active;
    }

    /**
     * Gets the key for a record by index.
     */
    private SensorKey getRecord(int i) {
        // An index outside 0 to getRecordCount() - 1 throws IndexOutOfBoundsException, as List.get
        // does.
        return (SensorKey) records.get(i);
    }

    /**
     * @inheritDoc
     */
    public final int getRecordCount() {
        return records.size();
    }

    /**
     * @inheritDoc
     */
    protected final void onRateChanged(int i) {
        driver.setRate(getRate());
    }

    /**
     * @inheritDoc
     */
    protected final void onActiveChanged(boolean z) {
        driver.setRunning(z);
    }

    /**
     * @inheritDoc
     */
    protected final void doStart() {
        driver.start();
    }

    /**
     * @inheritDoc
     */
    protected final void describe() {
        driver.stop();
    }

    /**
     * Decodes the polled rows into new records and reports a change if they
     * differ from the current ones.
     */
    static void updateRecords(PositionSensorModel model) {
        // Nothing changes while the task is not complete.
        if (model.driver.isComplete()) {
            model.pendingRecords.clear();
            for (int i = 0; i < model.driver.getSampleCount(); i++) {
                byte[] data = ((ByteKey) model.driver.getValue(i, MibObjectRegistry.tribFaultLinkTestPackedData)).getBytes();
                byte[] word = new byte[4];
                byte[] quad = new byte[8];
                // Unpack the fixed layout of the packed record.
                System.arraycopy(data, 0, quad, 0, 8);
                // Bytes 0 to 7 are read by BigInteger as a signed big-endian 64-bit value.
                long total = new BigInteger(quad).longValue();
                System.arraycopy(data, 8, quad, 0, 8);
                // Bytes 8 to 15, read signed and scaled by 1e-14; e.g. a raw value of
                // 100000000000000 gives 1.0.
                double totalValue = new BigInteger(quad).longValue() * 1e-14;
                System.arraycopy(data, 16, word, 0, 4);
                long primary = BinaryCodec.decodeUnsigned(word);
                System.arraycopy(data, 20, word, 0, 4);
                // Bytes 20 to 23, read signed by BigInteger and scaled by 1e-07; e.g. raw 10000000
                // gives 1.0. Bytes 28 to 31 follow the same rule.
                double primaryValue = new BigInteger(word).longValue() * 1e-07;
                System.arraycopy(data, 24, word, 0, 4);
                long secondary = BinaryCodec.decodeUnsigned(word);
                System.arraycopy(data, 28, word, 0, 4);
                double secondaryValue = new BigInteger(word).longValue() * 1e-07;
                System.arraycopy(data, 32, word, 0, 4);
                // Bytes 32 to 43 hold three 4-byte counters, so a record shorter than 44 bytes
                // makes arraycopy throw.
                long firstCounter = BinaryCodec.decodeUnsigned(word);
                System.arraycopy(data, 36, word, 0, 4);
                long secondCounter = BinaryCodec.decodeUnsigned(word);
                System.arraycopy(data, 40, word, 0, 4);
                long thirdCounter = BinaryCodec.decodeUnsigned(word);
                Measurement measurement = new Measurement();
                measurement.setStartTime(total);
                measurement.setStartValue(totalValue);
                measurement.setEndTime(primary);
                measurement.setEndValue(primaryValue);
                measurement.setCount(secondary);
                measurement.setRate(secondaryValue);
                measurement.setOffset(firstCounter);
                measurement.setDuration(secondCounter);
                measurement.setLimit(thirdCounter);
                // The pattern-loss value is unboxed and becomes the record's active flag, which
                // isRecordValid returns.
                boolean active = (Boolean) model.driver.getValue(i, MibObjectRegistry.tribFaultLinkTestPatternLoss);
                model.pendingRecords.add(new SensorKey(model, measurement, active));
            }
            // Compared before the swap; List.equals compares the elements in order.
            boolean changed = !model.records.equals(model.pendingRecords);
            model.records = model.pendingRecords;
            model.pendingRecords = new ArrayList();
            // Marked updated on every complete poll, even with no change; fireChanged runs only on
            // a change.
            model.markUpdated();
            if (changed) {
                model.fireChanged();
            }
        }
    }
}
