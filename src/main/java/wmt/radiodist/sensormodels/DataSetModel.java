/*
 * Polls the license details table through a SensorTask that reads five columns per row, and
 * rebuilds the model's component entries from the rows on each callback. The model's rate and
 * active state are passed on to the task; doStart starts it and describe stops it. refreshEntries
 * acts only once a poll is complete, so entries are never built from part of a table.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentCache;
import unnamed.ComponentEntry;
import unnamed.ModemCapacity;
import unnamed.Modulation;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.SensorTask;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.Workspace;
import wmt.common.sensormodels.AbstractSensorModel2;

/**
 * Polls the terminal's license details, one row a licensed component: the capacity and
 * modulation it uses and the most its license allows, as the model's component entries.
 */
public final class DataSetModel extends AbstractSensorModel2 {
    private final SensorTask driver;

    public DataSetModel(Descriptor descriptor, ComponentCache cache, HasRenderer renderer, Workspace workspace) {
        super(descriptor, workspace);
        // The context name identifies the component of each row, and the other four columns fill
        // that component's entry.
        driver = new SensorTask(cache, renderer, new ProfileKey[] {
            MibObjectRegistry.licenseDetailsContextName, MibObjectRegistry.licenseDetailsUsedCapacity,
            MibObjectRegistry.licenseDetailsUsedModulation, MibObjectRegistry.licenseDetailsMaxCapacity,
            MibObjectRegistry.licenseDetailsMaxModulation
        }, new DataSetCallback(this));
    }

    protected final void onRateChanged(int rate) {
        // The task takes the model's current rate from getRate().
        driver.setRate(getRate());
    }

    protected final void onActiveChanged(boolean active) {
        driver.setRunning(active);
    }

    protected final void doStart() {
        driver.start();
        super.doStart();
    }

    protected final void describe() {
        driver.stop();
    }

    /**
     * Turns the polled rows into entries; a row naming no component of the workspace is left out,
     * and a component is selected while it uses a known capacity. A complete poll, rows or none (a
     * unit without licences), has the model's first data.
     */
    final void refreshEntries() {
        if (!driver.isComplete()) {
            return;
        }
        List entries = new ArrayList();
        for (int row = 0; row < driver.getSampleCount(); row++) {
            // The row's context name, as text, is looked up among the workspace's components. A
            // null cell becomes the text "null" here.
            PhysicalLocation location =
                findComponent(String.valueOf(driver.getValue(row, MibObjectRegistry.licenseDetailsContextName)));
            if (location == null) {
                continue;
            }
            ModemCapacity used = capacity(row, MibObjectRegistry.licenseDetailsUsedCapacity);
            // For example, a row whose used capacity code fromCode rejects gets UNKNOWN, and its
            // component is entered as not selected.
            entries.add(new ComponentEntry(location, used != ModemCapacity.UNKNOWN, used,
                modulation(row, MibObjectRegistry.licenseDetailsUsedModulation),
                capacity(row, MibObjectRegistry.licenseDetailsMaxCapacity),
                modulation(row, MibObjectRegistry.licenseDetailsMaxModulation)));
        }
        // markUpdated follows setComponents, so the new entries are in place when the update is
        // marked.
        setComponents((ComponentEntry[]) entries.toArray(new ComponentEntry[entries.size()]));
        markUpdated();
    }

    private ModemCapacity capacity(int row, ProfileKey key) {
        // A code that ModemCapacity.fromCode rejects with IllegalArgumentException reads as
        // UNKNOWN. For the used capacity, this also clears the entry's selected flag.
        try {
            return ModemCapacity.fromCode(((Number) driver.getValue(row, key)).intValue());
        } catch (IllegalArgumentException e) {
            return ModemCapacity.UNKNOWN;
        }
    }

    private Modulation modulation(int row, ProfileKey key) {
        try {
            // An index that Modulation.fromIndex rejects reads as NONE.
            return Modulation.fromIndex(((Number) driver.getValue(row, key)).intValue());
        } catch (IllegalArgumentException e) {
            return Modulation.NONE;
        }
    }
}
