/*
 * Keeps browser-style navigation history: a current screen plus back and forward lists, with the
 * back list capped at 10 by dropping the oldest entry. back() and forward() return the screen to
 * show but never change currentScreen. Button states are stored per NavigationState in two Boolean
 * maps, and a StateChangeEvent is fired through the TypedEventFirer for a state's first update or
 * when its pair of values changes. lock, unlock, setActive and setForwardAllowed recompute the
 * STOP, COMMIT and REFRESH states from busy, backEnabled and forwardEnabled. Progress reports go
 * to the AppEventMulticaster.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ScreenHistory {
    private final AppEventMulticaster listeners;
    private final TypedEventFirer eventQueue;
    /**
     * Null until the first setCurrentScreen call, and then it is never null again.
     */
    private ScreenIdentifier currentScreen;
    private final ArrayList backScreens;
    private final ArrayList forwardScreens;
    private int progressType;
    private int progressValue;
    private final Map stateFlags;
    private final Map stateValues;
    private boolean busy;
    private boolean backEnabled;
    private boolean forwardEnabled;
    private static boolean assertionsDisabled;
    private static final Class arrayClass;

    public ScreenHistory() {
        this.listeners = new AppEventMulticaster();
        this.eventQueue = new TypedEventFirer();
        this.currentScreen = null;
        this.backScreens = new ArrayList();
        this.forwardScreens = new ArrayList();
        // progressValue starts at -1 and progressType at 0.
        this.progressValue = -1;
        this.stateFlags = new HashMap();
        this.stateValues = new HashMap();
        this.busy = false;
        this.backEnabled = true;
        this.forwardEnabled = true;
    }

    public final ScreenIdentifier getCurrentScreen() {
        return this.currentScreen;
    }

    public final boolean setCurrentScreen(ScreenIdentifier screen, boolean saveToHistory) {
        Preconditions.checkNotNull(screen);
        // Re-selecting the current screen does nothing and returns false. A new screen saved to
        // history clears the forward list, as in a browser; a screen shown before its module was
        // chosen is not saved, the same screen with the module takes its place.
        if (!screen.equals(this.currentScreen)) {
            // The first screen set is never saved, because there is no current screen to push.
            if (saveToHistory && this.currentScreen != null && !(this.currentScreen.getValue() == null
                    && this.currentScreen.getName().equals(screen.getName()))) {
                this.pushBackScreen(this.currentScreen);
                // Each pop fires FORWARD disabled once the list empties, so clearing it fires that
                // event once.
                while (this.forwardScreens.size() > 0) {
                    this.popForwardScreen();
                }
            }
            this.currentScreen = screen;
            return true;
        }
        return false;
    }

    public final ScreenIdentifier back() {
        ScreenIdentifier screen = null;
        (new StringBuffer()).append(".backScreen() current:").append(this.currentScreen).append(" back:").append(this.backScreens).append(" forward:").append(this.forwardScreens).toString();
        // With an empty back list, back returns null and changes nothing.
        if (this.backScreens.size() > 0) {
            if (this.currentScreen != null) {
                ScreenIdentifier currentScreen = this.currentScreen;
                if (!assertionsDisabled && currentScreen == null)
                    throw new AssertionError();
                int prevForwardSize = this.forwardScreens.size();
                // FORWARD is enabled only on the change from empty to one entry, and later pushes
                // fire nothing.
                if (this.forwardScreens.add(currentScreen) && prevForwardSize == 0) {
                    this.updateButton(NavigationState.FORWARD, true, true);
                }
            }
            ScreenHistory self = this;
            // Takes the newest back entry. currentScreen still holds the screen just pushed to
            // forward.
            screen = (ScreenIdentifier)self.backScreens.remove(self.backScreens.size() - 1);
            self.backScreens.trimToSize();
            // BACK is disabled once the last entry is taken.
            if ((self = this).backScreens.size() <= 0) {
                self.updateButton(NavigationState.BACK, false, true);
            }
        }
        return screen;
    }

    public final ScreenIdentifier forward() {
        ScreenIdentifier screen = null;
        (new StringBuffer()).append(".forwardScreen() current:").append(this.currentScreen).append(" back:").append(this.backScreens).append(" forward:").append(this.forwardScreens).toString();
        // The current screen goes to back, which may evict the oldest entry, then the newest
        // forward entry is returned. currentScreen is unchanged, and an empty forward list returns
        // null.
        if (this.forwardScreens.size() > 0) {
            if (this.currentScreen != null) {
                this.pushBackScreen(this.currentScreen);
            }
            screen = this.popForwardScreen();
        }
        return screen;
    }

    private void pushBackScreen(ScreenIdentifier screen) {
        if (!assertionsDisabled && screen == null)
            throw new AssertionError();
        int prevBackSize = this.backScreens.size();
        this.backScreens.add(screen);
        ScreenHistory self = this;
        // After the add, an 11th entry removes index 0, the oldest, so at most 10 are kept.
        if (this.backScreens.size() > 10) {
            self.backScreens.remove(0);
        }
        // BACK is enabled only on the change from empty to non-empty.
        if (this.backScreens.size() > 0 && prevBackSize == 0) {
            this.updateButton(NavigationState.BACK, true, true);
        }
    }

    private ScreenIdentifier popForwardScreen() {
        ScreenIdentifier screen;
        // The list must not be empty, or remove(-1) throws IndexOutOfBoundsException. Each caller
        // checks the size first.
        screen = (ScreenIdentifier)this.forwardScreens.remove(this.forwardScreens.size() - 1);
        this.forwardScreens.trimToSize();
        ScreenHistory self = this;
        if (this.forwardScreens.size() <= 0) {
            self.updateButton(NavigationState.FORWARD, false, true);
        }
        return screen;
    }

    public final void lock() {
        this.busy = true;
        this.refreshButtons();
    }

    public final void unlock() {
        this.busy = false;
        // Also resets backEnabled to true, undoing an earlier setActive(false).
        this.backEnabled = true;
        this.refreshButtons();
    }

    public final void setActive(boolean enabled) {
        this.backEnabled = enabled;
        this.refreshButtons();
    }

    public final void setForwardAllowed(boolean enabled) {
        this.forwardEnabled = enabled;
        this.refreshButtons();
    }

    public final void updateCommitState(boolean loading, boolean forwardAllowed) {
        // COMMIT_READY is on only when loading and forwardEnabled are both true, and
        // forwardAllowed is passed as the second value.
        this.updateButton(NavigationState.COMMIT_READY, loading && this.forwardEnabled, forwardAllowed);
    }

    private void refreshButtons() {
        this.updateButton(NavigationState.STOP, this.busy, true);
        // STOP follows busy, COMMIT needs not busy with both flags on, and REFRESH needs not busy
        // with backEnabled. After lock(), STOP is on while COMMIT and REFRESH are off.
        this.updateButton(NavigationState.COMMIT, !this.busy && this.backEnabled && this.forwardEnabled, true);
        this.updateButton(NavigationState.REFRESH, !this.busy && this.backEnabled, true);
    }

    /**
     * Fires when the state was never stored, when enabled differs, or when enabled matches but
     * flag differs. A stored (true, true) followed by (true, false) fires; repeating (true, true)
     * does not.
     */
    private void updateButton(NavigationState state, boolean enabled, boolean flag) {
        boolean stateChanged = true;
        NavigationState navNode = state;
        if (this.stateFlags.containsKey(navNode)) {
            Boolean oldFlag = (Boolean)this.stateFlags.get(navNode);
            Boolean oldValue = (Boolean)this.stateValues.get(navNode);
            if (oldFlag.booleanValue() == enabled) {
                stateChanged = flag != oldValue.booleanValue();
            }
        }
        if (stateChanged) {
            this.stateFlags.put(navNode, BooleanValues.box(enabled));
            this.stateValues.put(navNode, BooleanValues.box(flag));
            this.fireButtonChange(state, enabled, flag);
        }
    }

    public final synchronized void addListener(ActionRegistry actionRegistry) {
        this.eventQueue.addListener(actionRegistry);
    }

    private synchronized void fireButtonChange(NavigationState navigationState, boolean flag, boolean flag1) {
        this.eventQueue.fire(new StateChangeEvent(this, navigationState, flag, flag1));
    }

    public final synchronized void reportProgress(int type, int progress) {
        (new StringBuffer()).append(".updateProgress() type:").append(this.progressType).append("->").append(type).append(" value:").append(this.progressValue).append("->").append(progress).toString();
        // Listeners are notified before the fields are updated, so during the event progressType
        // and progressValue still hold the previous values.
        this.listeners.fire(new ProgressEvent(this, type, progress));
        this.progressType = type;
        this.progressValue = progress;
    }

    static {
        arrayClass = ((new ScreenHistory[0]).getClass().getComponentType());
        assertionsDisabled = !ScreenHistory.arrayClass.desiredAssertionStatus();
    }
}
