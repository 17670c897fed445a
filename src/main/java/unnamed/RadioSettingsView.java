/*
 * Joins the SettingsModel and ProtectionObserver contracts in one type without adding members.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface RadioSettingsView extends SettingsModel, ProtectionObserver {
}
