/*
 * Keeps the startup screen's state: the chosen host, a combo-box model of known hosts, progress
 * text and percent, and a finished flag. Every change fires notifier.fireLastEvent to the
 * registered StateListeners. A host is chosen while none is selected, either through
 * setSelectedHost or by copying the combo selection with updateSelectedHost. Progress then arrives
 * through onProgressUpdate, and markFinished ends the session, which isConnectRequested and
 * isExitRequested read back.
 */
package wmt.common.app;

import javax.swing.ComboBoxModel;

import unnamed.EventHandler;
import unnamed.ProgressEvent;
import unnamed.PreferenceComboBoxModel;
import unnamed.Preconditions;

import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.StateListener;

/**
 * Holds the host selection and the progress state shown during startup.
 */
public final class StartupModel implements EventHandler
{
	private final ModelChangeSupport notifier;
	private String selectedHost;
	private final PreferenceComboBoxModel hostModel;

	/**
	 * The wmt.discovery.address system property overrides the built-in fallback; it is read once,
	 * when the class loads.
	 */
	private static final String DEFAULT_HOST = System.getProperty("wmt.discovery.address", "192.168.255.225");
	
	private String progressText;
	private int progressPercent;
	private boolean finished;
	private boolean changed;
	
	public StartupModel()
	{
		this.notifier = new ModelChangeSupport(this, StartupModel.class.getSimpleName());
		this.selectedHost = null;
		// hostModel must exist before reset() runs, because reset() reloads it.
		this.hostModel = new PreferenceComboBoxModel(DEFAULT_HOST);
		reset();
	}

	public final String getSelectedHost()
	{
		return selectedHost;
	}

	public final void setSelectedHost(String value)
	{
		Preconditions.checkNotNull(value);
		assert(!hasSelectedHost());
		
		// This is a reference comparison, so an equal string held in a different object still
		// counts as a change.
		if (this.selectedHost != value)
		{
			// changed is set only here: reset() does not clear it and updateSelectedHost does not
			// set it.
			changed = true;
			this.selectedHost = value;
			this.notifier.fireLastEvent();
		}
	}
	
	public final boolean hasSelectedHost()
	{
		return selectedHost != null;
	}
	
	/**
	 * Copies the selected item from the hostModel to the selectedHost field.
	 */
	public final void updateSelectedHost()
	{
		assert(!hasSelectedHost());
		assert(hostModel.getSelectedItem() instanceof String);
		
		String value = (String)hostModel.getSelectedItem();			
		if (this.selectedHost != value)
		{
			this.selectedHost = value;
			// The combo selection is saved only when it actually becomes the selected host.
			this.hostModel.saveSelection();
			
			this.notifier.fireLastEvent();
		}
	}
	
	public final void markFinished()
	{
		finished = true;
		notifier.fireLastEvent();
	}
	
	public final boolean isFinished()
	{
		return finished;
	}

	public final void reset()
	{
		selectedHost = null;
		progressText = "...";
		progressPercent = 0;
		hostModel.reload();
		finished = false;
		notifier.fireLastEvent();
	}

	public final ComboBoxModel getHostModel()
	{
		return this.hostModel;
	}
	
	public final void onProgressUpdate(ProgressEvent info)
	{
		assert(hasSelectedHost());
		
		new StringBuffer().append(".progressUpdate() ").append(info.toString()).toString();

		// Type 1 takes the percent from the event value and type 2 forces 100. Any other type
		// keeps the previous percent but still updates the text.
		switch (info.getType())
		{
			case 1:
			{
				progressPercent = info.getValue();
				break;
			}
			case 2:
			{
				this.progressPercent = 100;
				break;
			}
		}
	
		progressText = info.getTask();
		if (progressText == null)
		{
			// A single space replaces a null task so that getProgressText never returns null after
			// an update.
			progressText = " ";
		}
		
		notifier.fireLastEvent();
	}
	
	public final String getProgressText()
	{
		return this.progressText;
	}
	
	public final int getProgressPercent()
	{
		return this.progressPercent;
	}
	
	public final void addListener(StateListener listener)
	{
		notifier.addListener(listener);
	}

	public final void removeListener(StateListener listener)
	{
		notifier.removeListener(listener);
	}
	
	public static boolean isDefaultHost(String host)
	{
		return DEFAULT_HOST.equals(host);
	}

	public final boolean isChanged()
	{
		return changed;
	}

	/**
	 * A host has been chosen on the connect page and the page has not been closed.
	 */
	public final boolean isConnectRequested()
	{
		// For example, a chosen host that is not yet finished gives true; after markFinished this
		// gives false even though the host stays set.
		return hasSelectedHost() && !finished;
	}

	public final boolean isExitRequested()
	{
		return finished;
	}
}
