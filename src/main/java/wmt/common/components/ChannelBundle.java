/*
 * Holds seven controls taken from a BindingRegistry and reports whether the range control has its
 * data ready. Until load has run, the getters return null and isValid is false; load fills the
 * fields by position from the registry's array and marks the bundle loaded.
 */
package wmt.common.components;

import unnamed.AtpcController;
import unnamed.BindingRegistry;
import unnamed.ComboSource;
import unnamed.NumericParameters;
import unnamed.Settings;
import unnamed.SettingsModel;

import wmt.common.framework.ActivityReporter;
import wmt.common.sensormodels.DoubleValueInterface;

public final class ChannelBundle
{
    NumericParameters primary;

    SettingsModel secondary;

    AtpcController range;

    Settings scale;
    
    DoubleValueInterface minValue;
    
    DoubleValueInterface maxValue;
    
    ComboSource unit;
    
    private boolean loaded;
    
    public final void load(BindingRegistry registry)
    {
        loaded = true;
        // The array order fixes each field, from index 0 for primary to index 6 for unit. Fewer
        // than seven entries throws ArrayIndexOutOfBoundsException, and an entry of the wrong type
        // at a slot throws ClassCastException.
        ActivityReporter controls[] = registry.toArray();
        primary = (NumericParameters)controls[0];
        secondary = (SettingsModel)controls[1];
        range = (AtpcController)controls[2];
        scale = (Settings)controls[3];
        minValue = (DoubleValueInterface)controls[4];
        maxValue = (DoubleValueInterface)controls[5];
        unit = (ComboSource)controls[6];
    }

    public ChannelBundle()
    {
        loaded = false;
    }

    public final NumericParameters getPrimary()
    {
        return primary;
    }

    public final SettingsModel getSecondary()
    {
        return secondary;
    }

    public final AtpcController getRange()
    {
        return range;
    }

    public final boolean isLoaded()
    {
        return loaded;
    }

    /**
     * False before load, because range is still null, and false when range.getItems2() is false.
     * Otherwise it is true only when both the first range and the fade source data report ready.
     */
    public final boolean isValid()
    {
        if ((range == null) || (!(range.getItems2())))
        {
            return false;
        }
        if ((range.getFirstRange().isReady()) && ((range.getFadeSourceData().isReady())))
        {
            return true;
        }
        return false;
    }
}
