/*
 * Keeps four Swing combo box models in step with one or two modem channels: line capacity,
 * tributary modulation, and one modulation limit per channel. updateModels refills them from the
 * options the active channels share. It tags capacity and modulation entries with alarms from each
 * active settings panel, then writes the line and tributary choices back to the channels.
 * selectionChanged works the other way: a change in one model goes to the active channels, or to
 * the first or second channel for the limit models. The channel, panel and profile arrays are
 * indexed in parallel, with index 0 as the primary side.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

import unnamed.BandwidthModulationSetting;
import unnamed.MenuEntry;
import unnamed.ModemCapacity;
import unnamed.ModuleCapacityControl;
import unnamed.ModemProfile;

import wmt.common.framework.AlarmSet;
import wmt.common.sensormodels.ModemProfileModel;

/**
 * A coordinator between multiple sets of item combo box models and combo
 * boxes. Can handle only two components as things stand.
 */
final class SelectionCoordinator {
    
    final ModuleCapacityControl[] channels;
    /**
     * Read by getSelected and getSlotChoices. Index 0 serves the primary side and index 1 the
     * other, so a second entry is needed whenever two channels are given.
     */
    private final ModemProfileModel[] models;
    final ModemSettingsPanel[] subsystems;
    
    /**
     * fillModel puts MenuEntry items in the line and tributary models and bare ModemProfile items
     * in the two limit models, and selectionChanged casts each one accordingly.
     */
    final DefaultComboBoxModel lineModel = new DefaultComboBoxModel();
    final DefaultComboBoxModel tributaryModel = new DefaultComboBoxModel();
    final DefaultComboBoxModel primaryDacModel = new DefaultComboBoxModel();
    final DefaultComboBoxModel secondaryDacModel = new DefaultComboBoxModel();
    
    /**
     * Listens on each model between refills; updateModels removes it while a model is refilled so
     * the refill's own list events do not reach it.
     */
    ListDataAdapter listener;
    
    public SelectionCoordinator(
    	    ModemSettingsPanel subsystem,
    	    ModuleCapacityControl channel,
    	    ModemProfileModel model) {
        this(new ModemSettingsPanel[] { subsystem },
             new ModuleCapacityControl[]       { channel },
             new ModemProfileModel[]  { model });
    }
    
    public SelectionCoordinator(
    	    ModemSettingsPanel[] subsystems,
            ModuleCapacityControl[] channels,
    	    ModemProfileModel[] models) {
        
        // Only the panel and channel arrays are checked against each other, and only when
        // assertions are on.
        assert subsystems.length == channels.length;
        
        this.subsystems = subsystems;
        this.channels = channels;
        this.models = models;
        
        this.listener = new ListDataAdapter(this);
    }
    
    /**
     * Returns the first active channel in array order, or null when none is active.
     * commonTributaries and fillModel use the result without a check, so callers must make sure a
     * channel is active.
     */
    final ModuleCapacityControl findActiveChannel() {
        for (int i = 0; i < channels.length; i++) {
    	    ModuleCapacityControl current = channels[i];
    	    if (current.isActive()) return current;
        }
        return null;
    }
    
    /**
     * Writes the selected setting only to active channels whose modulation differs, so equal
     * channels are not set again. Does nothing when the model has no selection.
     */
    final void syncTributary() {
        if (tributaryModel.getSelectedItem() != null) {
            BandwidthModulationSetting setting = (BandwidthModulationSetting)
                    ((MenuEntry) tributaryModel.getSelectedItem()).getValue();
            
            for (int i = 0; i < channels.length; i++) {
                ModuleCapacityControl chan = channels[i];
                if (chan.isActive()) {
                    if (!chan.getModulation().equals(setting)) {
                        chan.setModulation(setting);
                    }
                }
            }
        }
    }
    
    final void syncLine() {
    	if (lineModel.getSelectedItem() != null) {
    	    ModemCapacity cap = (ModemCapacity)
    		    ((MenuEntry) lineModel.getSelectedItem()).getValue();
    	    
    	    for (int i = 0; i < channels.length; i++) {
    		ModuleCapacityControl chan = channels[i];
    		if (chan.isActive()) {
    		    if (!chan.getCapacity().equals(cap)) {
    			chan.setCapacity(cap);
    		    }
    		}
    	    }
    	}
    }
    
    final ModemProfile[] getSlots(PortFlag pf) {
        return getChannel(pf).getModulationLimitOptions();
    }
    
    /**
     * Intersects the modulation options of all active channels, starting from the first active
     * one. Example: channel 0 with {A,B,C} and an active channel 1 with {B,C,D} give {B,C}, in
     * channel 0's order.
     */
    final BandwidthModulationSetting[] commonTributaries() {
        List tribs = new ArrayList(java.util.Arrays.asList(
                findActiveChannel().getModulationOptions()));
        
        // Starting at 1 is enough: if channel 0 is inactive, the start list already comes from a
        // later active channel, and intersecting it with itself changes nothing.
        for (int i = 1; i < channels.length; i++) { // first must exist
            ModuleCapacityControl current = channels[i];
            if (current.isActive()) {
                tribs.retainAll(java.util.Arrays.asList(
                        current.getModulationOptions()));
            }
        }
        
        return (BandwidthModulationSetting[])
               tribs.toArray(new BandwidthModulationSetting[tribs.size()]);
    }

    /**
     * Clears the model and adds one entry per known option. It then selects the entry equal to
     * actual, or the first entry when none matches, or nothing when the model stayed empty.
     */
    final void fillModel(
            DefaultComboBoxModel model,
            Object[] options,
            Object actual) {
        
        model.removeAllElements();
        
        Object reloadSelection = null;
        
        for (int i = 0; i < options.length; i++) {
            Object current = options[i];
            Object alarms;
            
            // Each capacity entry carries the alarms that every active settings panel reports for
            // that capacity.
            if (current instanceof ModemCapacity) {
                ModemCapacity cap = (ModemCapacity) current;
                
                AlarmSet set = new AlarmSet();
                for (int j = 0; j < subsystems.length; j++) {
                    ModemSettingsPanel subsys = subsystems[j];
                    if (subsys.isActive6()) {
                	set.add(subsys.checkSettings(cap));
                    }
                }
                
                alarms = new MenuEntry(
                        cap,
                        cap.getLabel(),
                        cap.getDescription(),
                        set);
                
            } else if (current instanceof BandwidthModulationSetting) {
                // Modulation alarms are checked against the first active channel's current
                // capacity, which is why updateModels fills and syncs the line model first.
                BandwidthModulationSetting setting =
                    (BandwidthModulationSetting) current;
                ModemCapacity cap = findActiveChannel().getCapacity();
                
                AlarmSet set = new AlarmSet();
                for (int j = 0; j < subsystems.length; j++) {
                    ModemSettingsPanel subsys = subsystems[j];
                    if (subsys.isActive6()) {
                	set.add(subsys.checkSettingsFor(setting, cap));
                    }
                }

                alarms = new MenuEntry(setting, setting.getName(), set);
                
            } else if (current instanceof ModemProfile) {
                alarms = current;
                
            } else {
                // Any other option type is left out of the model and fails the assertion when
                // assertions are on.
                alarms = null;
                assert false;
            }
            
            if (alarms != null) {
                model.addElement(alarms);
                // Index 0 sets a fallback and a later match overrides it. Example: options [A,B,C]
                // with actual B select B; with actual D they select A.
                if ((i == 0) || options[i].equals(actual)) {
                    reloadSelection = alarms;
                }
            }
        }
        
        model.setSelectedItem(reloadSelection);
    }
    
    public final ComboBoxModel getLineModel() {
        return lineModel;
    }
    
    public final ComboBoxModel getTributaryModel() {
        return tributaryModel;
    }
    
    public final ComboBoxModel getModel(PortFlag pf) {
        if (isPrimary(pf)) return primaryDacModel;
        else return secondaryDacModel;
    }
    
    /**
     * OFF, or any flag when there is only one channel, maps to index 0; every other flag maps to
     * index 1.
     */
    private boolean isPrimary(PortFlag pf) {
        return ((pf.equals(PortFlag.OFF)) || (channels.length == 1));
    }
    
    /**
     * True only when the choices hold something besides UNKNOWN and the current selection is not
     * among them. Example: choices {P1,P2} with P3 selected give true; with P1 selected, false.
     */
    public final boolean hasAlternative(PortFlag pf) {
        // The set drops duplicates, so choices [UNKNOWN, UNKNOWN] count as the single-UNKNOWN case
        // and give false.
        Set slots = new HashSet(java.util.Arrays.asList(getSlotChoices(pf)));
        
        boolean has;
        
        if (slots.size() == 0) {
            has = false;
        } else if ((slots.size() == 1) && (slots.contains(ModemProfile.UNKNOWN))) {
            has = false;
        } else {
            has = true;
        }
        
        return (has && !slots.contains(getSelected(pf)));
    }
    
    public final ModemProfile getSelected(PortFlag pf) {
        return getModelFor(pf).getCurrentProfile();
    }
    
    public final ModemProfile[] getSlotChoices(PortFlag pf) {
        return getModelFor(pf).getProfiles();
    }
    
    /**
     * Non-primary flags read channels[1], which exists only when two channels were given.
     */
    final ModuleCapacityControl getChannel(PortFlag pf) {
        if (isPrimary(pf)) return channels[0];
        else return channels[1];
    }
    
    private ModemProfileModel getModelFor(PortFlag pf) {
        if (isPrimary(pf)) return models[0];
        else return models[1];
    }
    
    // refills all combo box models while the listener is detached
    static void updateModels(SelectionCoordinator coordinator) {
        // With no active channel there is nothing to offer, and the later findActiveChannel calls
        // would return null.
        if (coordinator.findActiveChannel() == null) {
            return;
        }
        
        ModemSettingsPanel activeSubsystem = null;
        for (int i = 0; i < coordinator.subsystems.length; i++) {
            ModemSettingsPanel current = coordinator.subsystems[i];
            if (current.isActive6()) {
                activeSubsystem = current;
                break;
            }
        }
        if (activeSubsystem == null) {
            return;
        }
        
        // Removed before the model is cleared and refilled, so the list events of the refill do
        // not reach the listener.
        coordinator.lineModel.removeListDataListener(coordinator.listener);
        // Offers only the capacities that every active channel supports, intersected the same way
        // as commonTributaries.
        List caps = new ArrayList(Arrays.asList(
                coordinator.findActiveChannel().getCapacityOptions()));
        for (int i = 1; i < coordinator.channels.length; i++) {
            ModuleCapacityControl current = coordinator.channels[i];
            if (current.isActive()) {
                caps.retainAll(Arrays.asList(current.getCapacityOptions()));
            }
        }
        coordinator.fillModel(
                coordinator.lineModel,
                (ModemCapacity[]) caps.toArray(new ModemCapacity[caps.size()]),
                coordinator.findActiveChannel().getCapacity());
        coordinator.lineModel.addListDataListener(coordinator.listener);
        // If fillModel fell back to the first capacity, the active channels take it here, before
        // the tributary alarms read the capacity.
        coordinator.syncLine();
        
        coordinator.tributaryModel.removeListDataListener(coordinator.listener);
        coordinator.fillModel(
                coordinator.tributaryModel,
                coordinator.commonTributaries(),
                coordinator.findActiveChannel().getModulation());
        coordinator.tributaryModel.addListDataListener(coordinator.listener);
        coordinator.syncTributary();
        
        coordinator.primaryDacModel.removeListDataListener(coordinator.listener);
        coordinator.fillModel(
                coordinator.primaryDacModel,
                coordinator.getSlots(PortFlag.OFF),
                coordinator.getChannel(PortFlag.OFF).getModulationLimit());
        coordinator.primaryDacModel.addListDataListener(coordinator.listener);
        
        // The secondary limit model is refilled only when a second channel exists; otherwise it
        // keeps whatever it held.
        if (coordinator.channels.length > 1) {
            coordinator.secondaryDacModel.removeListDataListener(coordinator.listener);
            coordinator.fillModel(
                    coordinator.secondaryDacModel,
                    coordinator.getSlots(PortFlag.ON),
                    coordinator.getChannel(PortFlag.ON).getModulationLimit());
            coordinator.secondaryDacModel.addListDataListener(coordinator.listener);
        }
    }
    
    // pushes the selection of the changed model to the channels
    static void selectionChanged(SelectionCoordinator coordinator, ListDataEvent event) {
        // The event source tells which model changed. Each case returns once handled, and events
        // from other sources are ignored.
        Object source = event.getSource();
        if (source == coordinator.lineModel) {
            // The MenuEntry value is applied to every active channel without first comparing it to
            // the channel's current value.
            MenuEntry selected = (MenuEntry) coordinator.lineModel.getSelectedItem();
            for (int i = 0; i < coordinator.channels.length; i++) {
                ModuleCapacityControl chan = coordinator.channels[i];
                if (chan.isActive()) {
                    chan.setCapacity((ModemCapacity) selected.getValue());
                }
            }
            return;
        }
        if (source == coordinator.tributaryModel) {
            MenuEntry selected = (MenuEntry) coordinator.tributaryModel.getSelectedItem();
            for (int i = 0; i < coordinator.channels.length; i++) {
                ModuleCapacityControl chan = coordinator.channels[i];
                if (chan.isActive()) {
                    chan.setModulation((BandwidthModulationSetting) selected.getValue());
                }
            }
            return;
        }
        // Each limit model drives one fixed channel: the primary model drives index 0 and the
        // secondary model drives index 1.
        if (source == coordinator.primaryDacModel) {
            ModemProfile selected = (ModemProfile) coordinator.primaryDacModel.getSelectedItem();
            coordinator.channels[0].setModulationLimit(selected);
            return;
        }
        if (source == coordinator.secondaryDacModel) {
            ModemProfile selected = (ModemProfile) coordinator.secondaryDacModel.getSelectedItem();
            coordinator.channels[1].setModulationLimit(selected);
        }
    }
}
