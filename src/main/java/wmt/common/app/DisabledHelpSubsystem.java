/*
 * Help subsystem used when no help set is installed. doesHelpSetExist reports false, and
 * showWarningMessage shows an information dialog over the main frame. Every topic and manual
 * method only trips an assertion, so with assertions disabled those methods do nothing and the
 * lookups return false.
 */
package wmt.common.app;

import javax.swing.JOptionPane;

import unnamed.MainFrame;

import wmt.common.framework.EventOID;

final class DisabledHelpSubsystem implements HelpSubsystem
{
	/**
	 * Built once at class initialization; this calls BrandingConfig and so triggers its lazy
	 * loading if that has not happened yet.
	 */
	private static final String MESSAGE_HELP_NOT_INSTALLED =
		BrandingConfig.getProductName()+" Help not installed.\n\n" +
		"Please install '"+BrandingConfig.getProductName()+" Help from the "+BrandingConfig.getProductName()+" Setup CD.\n\n";
		
	
	public final void showEventOID(EventOID topicId)
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
	}

	public final boolean doesTopicIdExist(EventOID eventId)
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
		return false;
	}

	public final boolean doesTopicIdExist(EventOID eventId, boolean dontLog)
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
		return false;
	}
	
	public final void showEventOID(boolean annunciator, EventOID eventId)
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
	}
		
	public final void showPortalManual()
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
	}
	
	public final void showEclipseManual()
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
	}
	
	public final void showManualTopic(String topicId)
	{
		assert(false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
	}
	
	public final void showWarningMessage()
	{
		JOptionPane.showMessageDialog(
			MainFrame.getInstance(), 
			MESSAGE_HELP_NOT_INSTALLED, 
			"Help not installed.", JOptionPane.INFORMATION_MESSAGE);
	}
	
	public final boolean doesHelpSetExist()
	{
		return false;
	}
}
