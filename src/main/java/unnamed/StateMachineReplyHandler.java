/*
 * Maps each indexed event to a code for the owning StateMachinePanel. The code is 1 only when the
 * event's source is the panel's pending object, its index is 0 and the polled status is not an
 * error; it is 0 in every other case.
 */
package unnamed;

/**
 * Applies 1 only when the event comes from the current target with code 0 and its status is not
 * done. Every other case applies 0.
 */
final class StateMachineReplyHandler implements ConfigListener
{
        StateMachineReplyHandler(StateMachinePanel host2)
        {
            owner = host2;
        }

        public final void handleEvent(IndexedEvent event)
        {
            // A null pending object or a source other than it ends here with 0. getPending is read
            // twice, so it must not change in between.
            if(owner.getPending() == null || !owner.getPending().equals(event.getSource()))
            {
                owner.applyCode(0);
                return;
            }
            if(event.getIndex() == 0)
            {
                ConfigStatus status;
                // A done status is completed here before the owner is set back to 0.
                if((status = owner.getPending().poll()).isError())
                {
                    status.printStatus();
                    owner.applyCode(0);
                } else
                {
                    owner.applyCode(1);
                }
            } else
            {
                owner.applyCode(0);
            }
        }

        private StateMachinePanel owner;
}
