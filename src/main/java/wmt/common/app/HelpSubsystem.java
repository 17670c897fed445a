/*
 * The isIdu overloads pick help for that flag, and the doesTopicIdExist and doesHelpSetExist
 * methods let callers test for help before asking to show it.
 */
package wmt.common.app;

import wmt.common.framework.EventOID;

/**
 * Shows help topics: manual pages by topic id and alarm help by event OID.
 */
public interface HelpSubsystem
{
	void showEventOID(EventOID eventOID);

	void showEventOID(boolean isIdu, EventOID eventOID);

	boolean doesTopicIdExist(EventOID eventOID);

	boolean doesTopicIdExist(EventOID eventOID, boolean isIdu);

	void showManualTopic(String topicId);

	void showWarningMessage();

	boolean doesHelpSetExist();
}
