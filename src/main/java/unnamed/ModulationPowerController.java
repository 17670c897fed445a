/*
 * Timed component that polls the values bound in a Dispatcher through a RouteSessionSet and copies
 * the session's results back into those bindings. setModel builds the session from each binding's
 * definition and instance and stops any earlier session. doStart and describe start and stop it,
 * and the component's rate is mirrored into the session timeout. applyResults writes results only
 * once the session reports ready, between suspend and resume of the model, and then marks and
 * announces the update.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.framework.ValidationError;

public class ModulationPowerController extends TimedComponent
{
	RouteSessionSet session;
	Dispatcher model;
	private ComponentCache componentCache;
	HasRenderer host;

	public ModulationPowerController(final Descriptor desc, final ComponentCache componentCache, 
									 final HasRenderer host,  final Dispatcher model)
	{
		super(desc);
		
		this.componentCache = componentCache;
		this.host = host;
		// The rate is set before setModel so the new session copies this 4000 ms value as its
		// timeout.
		setRate(4000); // 4s
		
		if (model != null)
		{
			setModel(model);
		}
	}
	

	public final void setModel(final Dispatcher model)
	{
		this.model = model;
		
		final ValueBinding[] entries = this.model.toArray();
		final ProfileKey[] range = new ProfileKey[entries.length];
		DottedNumber renderer = null;
		// get the def and instance
		for (int c = 0; c < entries.length; ++c)
		{
			entries[c].setSilent(true);
			final BaseObject obj = entries[c].getValue(SlotContext.fromDescriptor(ContextId.of(host.getRenderer()), true));
			range[c] = obj.getDefinition();
			// Only the last entry's instance survives the loop and is shared by the whole session;
			// with no entries it stays null.
			renderer = obj.getInstance();
		}
		
		if (session != null)
		{
			session.stop();
		}
		session = new RouteSessionSet(componentCache, host, range, renderer, new RefreshAction(this));
		session.setTimeoutMs(getRate());		
	}
     
    public final void doStart()
    {        
		// Requires a model to have been set, since session is null until setModel runs.
		session.start();
    }
       
	public final void describe()
	{		
		session.stop();
	}

	@Override
    protected final void onRateChanged(int newx)
	{
		// Guarded because the rate can change before setModel has created a session; setModel then
		// copies the rate itself.
		if (session != null)
		{
			session.setTimeoutMs(newx);
		}
    }
	
	@Override
	protected final void onActiveChanged( boolean active ) 
	{
		// The inverted active flag is passed to setPaused.
		session.setPaused(!active);
	}

	public final void setPaused(final boolean paused)
	{
		session.setSynchronous(paused);
	}

	void applyResults()
	{
		if (session.isReady())
		{
			// Each binding is re-read, given the session result for its definition and written
			// back; a value the binding rejects is skipped and the rest still apply.
			model.suspend();
			final ValueBinding[] entries = model.toArray();
			for (int c = 0; c < entries.length; ++c)
			{
				final BaseObject obj = entries[c].getValue(SlotContext.fromDescriptor(ContextId.of(host.getRenderer()), true));
				obj.setValue(session.getResult(obj.getDefinition()));
				try
				{
					entries[c].setValue(obj);
				}
				catch (final ValidationError e)
				{
					// a rejected value is skipped
				}
			}
			model.resume();
			// The first results make the controller available, as every timed model's first data.
			markUpdated();
			notifyUpdate();
		}
	}
}
