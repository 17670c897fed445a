package unnamed;

import javax.swing.JOptionPane;

import wmt.common.app.BrandingConfig;

final class LaunchPartnerHandler implements ResponseHandler {
    private IduPartnerController session;
    private ResultListener callback;
    LaunchPartnerHandler(IduPartnerController controller, ResultListener resultListener) {
        session = controller;
        callback = resultListener;
    }

    public final void handle(Object result) {
        // An inactive session is not expected here; the assert flags it when assertions are on,
        // and otherwise the response is dropped.
        if (!session.isActive()) {
            assert false;
            return;
        }

        Ipv4Address address = session.getFirstRange();
        if (address == null || address.equals(Ipv4Address.parse("0.0.0.0"))) {
            JOptionPane.showMessageDialog(MainFrame.getInstance(),
                    "Unable to launch " + BrandingConfig.getApplicationShortName() + " to IDU partner. \n"
                            + "Check that the partner is powered-on and the protection cable is correctly installed.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            callback.accept(address);
        }
    }
}
