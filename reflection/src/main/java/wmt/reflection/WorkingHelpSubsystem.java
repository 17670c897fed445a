/*
 * Shows JavaHelp topics for the application, mapping event OIDs to topic IDs through an XML
 * mapping file and loading the help set lazily on a dedicated background thread. Callers on any
 * thread pass a topic ID to showManualTopic, which stores it in a shared field and notifies a lock
 * object. The display thread waits on that lock, builds the help broker behind a loading dialog on
 * the first request, then shows each requested topic. A topic missing from the mapping, or
 * rejected by the broker, leads to a confirm dialog that offers a fallback topic, and a failed
 * load is retried on the next request.
 */
package wmt.reflection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import portal.help.HelpVersionChecker;

import wmt.common.app.ContextSenstiveHelpID;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

public class WorkingHelpSubsystem implements HelpSubsystem
{
	/**
	 * Resolved against the help base path using the platform separator, so the same constant works
	 * on any OS.
	 */
	private static final String HELPSET_LOCATION = File.separator + "help" + File.separator + "en" + File.separator + "StratexMaster.hs";

	private static final String ALARM_XML_PATH =
		File.separator
			+ "help"
			+ File.separator
			+ "en"
			+ File.separator
			+ "Alarms"
			+ File.separator
			+ "Alarms"
			+ File.separator
			+ "OIDToHelpMapping.xml";

	/**
	 * Prepended in getTopicId: with the INU prefix and a dot string of "5.1", the lookup key
	 * becomes ".1.3.6.1.4.1.2509.7.3.5.1".
	 */
	private static final String OID_TO_HELP_OID_START = ".1.3.6.1.4.1.2509.";

	/**
	 * Chosen by the isIdu flag and placed in front of the entry's own dot string.
	 */
	private static final String INU_OID = "7.3.";
	private static final String IDU_OID = "7.4.";
	private static final String ALARM_BASE_ID = "EclipseAlarms";

	private static final Dimension DEFULT_HELP_SIZE = new Dimension(640, 480);
	private static final Point DEFAULT_HELP_LOCATION = new Point(0, 0);

	private static final String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";
	private static final String ECLIPSE_MANUAL_ID = "EclipseMasterWelcome";
	private File _oidtoTopicIdXmlFile; 

	// The help broker
	private HelpBroker _helpBroker;

	// The location where help system resides
	private final File _helpBasePath;

	// Used to notify the active window when the text does not exist
	private final JFrame _mainFrame;

	// ID of the topic to show
	private String _displayId;

	// The signal that will notify the display thread
	private final Object _signal = new Object();

	// Make sure the user has the correct Help version installed
	private final HelpVersionChecker _versionChecker;

	/**
	 * The display thread starts at once so it is already waiting when the first request arrives;
	 * the help set itself is not read until then.
	 */
	public WorkingHelpSubsystem(File helpBasePath, JFrame mainFrame,HelpVersionChecker versionChecker)
	{
		_helpBasePath = helpBasePath;
		_mainFrame = mainFrame;
		_oidtoTopicIdXmlFile = new File(helpBasePath + ALARM_XML_PATH);
		_versionChecker = versionChecker;

		startDisplayThread();
	}

	/**
	 * Any exception leaves _helpBroker null, which is how the display thread detects a failed
	 * load; the returned value is true either way.
	 */
	private boolean initHelpSet()
	{
		try
		{
			URL helpSetURL = new File(_helpBasePath + HELPSET_LOCATION).toURL();
			HelpSet helpSet = new HelpSet(null, helpSetURL);
			_helpBroker = helpSet.createHelpBroker();

			initBroker();
		}
		catch (Exception e)
		{
			// Indicates that help does not exist
			e.printStackTrace();
			_helpBroker = null;
		}
		return true;
	}

	/**
	 * Copies of the shared Point and Dimension constants are passed, so the static defaults cannot
	 * be altered through the broker.
	 */
	private void initBroker()
	{
		// Preinit presentation
		_helpBroker.initPresentation();

		// Now that our GUI has been initialized, set some parameters
		_helpBroker.setLocation(new Point(DEFAULT_HELP_LOCATION));
		_helpBroker.setSize(new Dimension(DEFULT_HELP_SIZE));
		_helpBroker.setViewDisplayed(true);
	}

	public void showEventOID(boolean isIdu, EventOID selectionOIDEntry)
	{
		if (isIdu)
			showEventOID(new EventOID(IDU_OID + selectionOIDEntry.getDotString()));
		else
			showEventOID(new EventOID(INU_OID + selectionOIDEntry.getDotString()));
	}


	public void showEventOID(EventOID eventOID)
	{
		_versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame );
		
		// An empty string from the mapping means the event has no topic.
		TopicId topicId = getTopicId(eventOID);

		if (topicId.exist())
			showManualTopic(topicId.getTopicId());
		else
		{
			// Offers the general alarms topic as the fallback.
			showRedirectError(
				"Help does not have a specific topic for this event.\n"
					+ "This could be due to an out-of-date version of Help.\n\n"
					+ "Do you want to open Help?",
				ALARM_BASE_ID);
		}
	}

	private void showRedirectError(final String message, final String alternateTopic)
	{
		// The dialog is posted to the Swing event thread because this method is also reached from
		// the help display thread; a Yes answer goes back through showManualTopic.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				int answer = JOptionPane.showConfirmDialog(_mainFrame, message, "Help Redirect", JOptionPane.YES_NO_OPTION);

				if (answer == JOptionPane.YES_OPTION)
				{
					showManualTopic(alternateTopic);
				}
			}
		});
	}

	public boolean doesTopicIdExist(EventOID eventOID)
	{
		TopicId topicId = getTopicId(eventOID);
		return topicId.exist();
	}

	public boolean doesTopicIdExist(EventOID eventOID, boolean isIdu)
	{
		if (isIdu)
		{
			return getTopicId((new EventOID(IDU_OID + eventOID.getDotString()))).exist();
		}
		else
		{
			return getTopicId((new EventOID(INU_OID + eventOID.getDotString()))).exist();
		}
	}	

	private TopicId getTopicId(EventOID eventOID)
	{
		// The mapping is obtained from the XML file on every lookup.
		ContextSenstiveHelpID contextSenstiveHelpID = ContextSenstiveHelpID.instance(_oidtoTopicIdXmlFile);
		String oid = OID_TO_HELP_OID_START + eventOID.getDotString();
		return new TopicId(contextSenstiveHelpID.getHelpID(oid));
	}


	/**
	 * Only the latest request is kept: if two calls arrive before the display thread wakes, the
	 * first topic ID is overwritten.
	 */
	public void showManualTopic(String topicId)
	{
		_versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame );
		
		// Notify the main help diplay thread that there is a new topic to show
		synchronized (_signal)
		{
			_displayId = topicId;
			_signal.notify();
		}
	}

	private void startDisplayThread()
	{
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				// Wait for a signal before setting up the help system
				try
				{
					while (_helpBroker == null)
					{
						synchronized (_signal)
						{
							// Waiting only while _displayId is null means a request made before
							// this thread began waiting is not lost.
							if (_displayId == null)
								_signal.wait();

							assert (_displayId != null);
						}

						// Runs outside the lock, so callers are not blocked during the slow load.
						startupHelpSystem();

						// If loading failed, wait for the next request and try again.
						if (_helpBroker == null)
							synchronized (_signal)
							{
								// Clearing the ID makes the loop wait for a fresh request instead
								// of retrying the load immediately.
								_displayId = null;
							}
					}

					// The lock is held for the rest of the thread's life, but wait releases it, so
					// showManualTopic can still enter and notify.
					synchronized (_signal)
					{
						// Continuously wait for a display request
						while (true)
						{
							try
							{
								// This throws IllegalArgumentException when you try to show a topic that doesn't exist
								_helpBroker.setCurrentID(_displayId);

								_helpBroker.setLocation(_helpBroker.getLocation());
								_helpBroker.setDisplayed(true);

							}
							catch (IllegalArgumentException e)
							{
								// The requested topic does not exist
								System.out.println("Help: Can't display help topic '" + _displayId + "'.");
								// Falls back to the portal introduction topic.
								showRedirectError(
									"Help does not have a specific topic for this page.\n"
										+ "This could be due to an out-of-date version of Help.\n\n"
										+ "Do you want to open Help?",
									PORTAL_MANUAL_ID);
							}

							// Wait for a new request
							_signal.wait();
						}
					}

				}
				catch (InterruptedException e)
				{
					// An interrupt ends the display thread, after which requests are no longer
					// shown.
					e.printStackTrace();
				}

			}
		}, "Help Display");

		thread.start();
	}

	/**
	 * Runs on the display thread: an undecorated 200x120 dialog with an indeterminate progress bar
	 * stays centred on the main frame while initHelpSet blocks, then is disposed whether or not
	 * loading succeeded.
	 */
	private void startupHelpSystem()
	{
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);

		JDialog dialog = new JDialog(_mainFrame, "Loading Help");

		//label
		JLabel loadingHelpLabel = new JLabel("Loading Help");
		JLabel pleaseWaitLabel = new JLabel("Please wait...");
		pleaseWaitLabel.setFont(new Font("Dialog", Font.PLAIN, 11));

		//panel
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

		//layout
		panel.add(loadingHelpLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		panel.add(pleaseWaitLabel, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));

		panel.add(
			progressBar,
			new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));

		//panel
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(panel, BorderLayout.CENTER);

		//dialog
		dialog.setUndecorated(true);
		dialog.setSize(200, 120);
		dialog.setLocationRelativeTo(_mainFrame);
		dialog.show();

		//load help set
		initHelpSet();
		dialog.dispose();
	}

	public void showWarningMessage()
	{
		// Fails only when assertions are enabled; otherwise the method does nothing.
		assert (false) : "I'm a real help subsystem. Why do you want to show this warning message?";
	}

	/**
	 * Determines if the help set can be found
	 * @return <code>true</code> if the helpset exists;
	 * <code>false</code> otherwise
	 */
	public boolean doesHelpSetExist()
	{
		// Returns true without checking the file system.
		return true;
	}

	/**
	 * Wraps a mapping result: any non-empty string counts as existing, an empty one does not, and
	 * a null argument throws at the equals call.
	 */
	public class TopicId
	{
		private boolean _exist = false;
		private String _topicId = "";

		public TopicId(String topicId)
		{
			_topicId = topicId;
			if (!topicId.equals(""))
				_exist = true;
		}

		public boolean exist()
		{
			return _exist;
		}

		public String getTopicId()
		{
			return _topicId;
		}
	}
}
