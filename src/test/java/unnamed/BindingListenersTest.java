/*
 * Exercises the listener plumbing behind bound screen fields. UpdateBatcher folds wrapped
 * callbacks across nested batches, and CallbackList runs its callbacks between a lock and an
 * unlock of a reader. PrioritizedMultiMap visits entries by priority and keeps going past a
 * visitor that throws. A Dispatcher sends held changes once, and a ListenerGroup is let go by the
 * preference listeners once it is emptied. Each test builds its own objects, but the last two
 * share the AppPreferences store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import wmt.common.app.AppPreferences;
import wmt.common.app.ListenerGroup;
import wmt.common.app.PreferenceKey;
import wmt.radiodist.app.ProgramRun;

/**
 * The listener bookkeeping that binds screen fields to terminal values: batched change
 * callbacks and the prioritised listener map behind every value holder.
 */
public class BindingListenersTest {

    @Test
    public void changesInsideNestedBatchesReachAListenerOnceAtTheOuterEnd() {
        final int[] calls = { 0 };
        Callback2 listener = UpdateBatcher.getInstance().wrap(new Callback2() {
            public void getItems2() {
                calls[0]++;
            }
        });
        UpdateBatcher.beginBatch();
        UpdateBatcher.beginBatch();
        // Both calls fall inside the inner batch, so they are held and not delivered.
        listener.getItems2();
        listener.getItems2();
        UpdateBatcher.endBatch();
        // Closing only the inner batch delivers nothing, because the wrapped callback waits for
        // the outermost endBatch.
        assertEquals(0, calls[0]);
        UpdateBatcher.endBatch();
        // The two held calls arrive as a single call: two calls in, one out.
        assertEquals(1, calls[0]);
        // With no batch open, the wrapped callback runs at once.
        listener.getItems2();
        assertEquals(2, calls[0]);
    }

    @Test
    public void boundValueListenersLockTheReaderAndHearEachNewValueInOrder() {
        final List events = new ArrayList();
        Togglable reader = new Togglable() {
            public void init() {
                events.add("read");
            }

            public void setVisible(boolean flag) {
            }

            public void dispose() {
            }

            public void setLocked(boolean flag) {
                events.add(flag ? "lock" : "unlock");
            }
        };
        CallbackList list = new CallbackList(reader);
        Callback2 field = () -> events.add("field");
        Callback2 label = () -> events.add("label");
        // label is added with addLast before field is added with add, yet the expected order below
        // hears field first.
        list.addLast(label);
        list.add(field);
        list.setClearHandler(() -> events.add("reset"));
        list.clear();
        list.refresh();
        list.remove(field);
        list.remove(label);
        // Everything happens between the reader's lock and unlock: the clear handler's reset, then
        // the two callbacks, then the reader's init.
        assertEquals("[lock, reset, field, label, read, unlock]", events.toString());
    }

    @Test
    public void listenersRunByPriorityAndAFailingOneDoesNotStopTheRest() {
        PrioritizedMultiMap map = new PrioritizedMultiMap();
        final List order = new ArrayList();
        map.add(1, "top");
        map.add(0, "boom");
        map.add(0, "first");
        // Adding "first" twice at the same priority keeps one entry, so the size is 3, not 4.
        map.add(0, "first");
        assertEquals(3, map.size());
        assertTrue(map.hasTopPriority());
        // Priority 0 entries are visited before the priority 1 entry. "boom" throws, yet "first"
        // and "top" are still recorded.
        map.forEach(new ListenerVisitor() {
            public void accept(Object key) {
                if ("boom".equals(key)) {
                    throw new IllegalStateException("listener failed");
                }
                order.add(key);
            }
        });
        assertEquals("[first, top]", order.toString());
        map.add(0, "top");
        // After remove2, no entry is left at priority 1 and the size is back to 2, so "top" is
        // gone at both priorities.
        map.remove2("top");
        assertFalse(map.hasTopPriority());
        assertEquals(2, map.size());
    }

    /**
     * Fields written while their dispatcher holds its notices tell of the change once on resume,
     * even when the listener writes them again under the same hold, as a capability model does
     * when it reads its rows again.
     */
    @Test
    public void heldChangesGoOutOnceToAListenerThatWritesTheFieldsAgain() {
        final RangedIntParameter field = new RangedIntParameter("Capability Id",
                new ProfileKey(1297, "GENERIC_CAP_ID", (byte) 2, 4, false, ProtocolType.SNMP), new DottedNumber(1));
        final Dispatcher[] fields = new Dispatcher[1];
        final int[] heard = { 0 };
        fields[0] = new Dispatcher(new StateChangeListener() {
            public void onStateChanged(FlaggedEvent event) {
                heard[0]++;
                // The listener suspends, writes the same value 58 and resumes, as a reread does.
                // The single notice asserted below shows this does not start another round.
                fields[0].suspend();
                field.setValue(58);
                fields[0].resume();
            }
        });
        fields[0].register(field);
        fields[0].suspend();
        field.setValue(58);
        // While the dispatcher is suspended, the write is held back from the listener.
        assertEquals(0, heard[0]);
        fields[0].resume();
        assertEquals(1, heard[0]);
        assertEquals(58, field.getCurrentInt());
    }

    /**
     * A preferences group whose panel is hidden, its last callback gone, is no longer held by the
     * preferences' listeners.
     */
    @Test
    public void anEmptiedPreferencesGroupLeavesThePreferencesListeners() throws Exception {
        ListenerGroup group = new ListenerGroup();
        Callback2 refresh = () -> { };
        // Calling onChanged with the callback given to onAdded leaves the group inactive.
        group.onAdded(refresh);
        group.onChanged(refresh);
        assertFalse(group.isActive());
        WeakReference held = new WeakReference(group);
        // This drops the only strong reference, so the group can be collected only if nothing in
        // the preferences still holds it.
        group = null;
        ProgramRun.awaitCollected(held);
        assertNull(held.get());
    }

    /**
     * A preference stored while a preferences group is shown reaches the group's callback, as it
     * refreshes the shown panel.
     */
    @Test
    public void aPreferenceChangeReachesTheCallbackOfAShownGroup() {
        ListenerGroup group = new ListenerGroup();
        final int[] heard = { 0 };
        Callback2 refresh = () -> heard[0]++;
        group.onAdded(refresh);
        PreferenceKey key = PreferenceKey.hideHelpVersionWarnings;
        // Stores the value the key already has, yet the callback still counts exactly one notice.
        AppPreferences.setOn(key, AppPreferences.isOn(key));
        group.onChanged(refresh);
        assertEquals(1, heard[0]);
    }
}
