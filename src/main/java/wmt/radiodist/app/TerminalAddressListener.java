/*
 * Launches the application for each accepted address with a null second argument; the constructor
 * ignores its panel argument.
 */
package wmt.radiodist.app;

import unnamed.ResultListener;
import unnamed.Ipv4Address;

import wmt.common.app.Launcher;

final class TerminalAddressListener implements ResultListener
{
    TerminalAddressListener(ProtectionController panel) {
    }

    public final void accept(Ipv4Address address) { Launcher.launch(address, null); }
}
