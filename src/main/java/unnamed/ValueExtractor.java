/*
 * Returns the combo box model of a source that must be a ChannelTable.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

final class ValueExtractor extends ValueProducer {
	public final Object getValue(ActivityReporter source) {
		return ((ChannelTable) source).getComboBoxModel();
	}
}
