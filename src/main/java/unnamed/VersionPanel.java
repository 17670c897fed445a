package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.Version;
import wmt.radiodist.sensormodels.ComponentSensorModel;

/**
 * Panel showing the startup image, the terminal version and the copyright text.
 */
public final class VersionPanel extends AbstractModelPanel {

    private final ImagePanel      versionInfo;

    /**
     * Starts with a read-failure message and shows the version once one is found.
     */
    private final JLabel          errorLabel     = new JLabel();


    /** The copyright caption. */
    private final JLabel          javaInfoLabel  = new JLabel();

    private final JPanel          spacerPanel    = new JPanel();

    private static final ModelIdentifier portalKey      = new ModelIdentifier(ModelId.softwareVersionsSensor, ServerType.TERMINAL);

    private ComponentSensorModel sensorModel;

    /**
     * Set after the first version is shown, so later events do not change the label.
     */
    private boolean versionShown = false;

    final JLabel versionLabel = new JLabel(" ");

    public VersionPanel() {
        versionInfo = new ImagePanel(wmt.common.app.BrandingConfig.getStartupScreenImage());

        errorLabel.setText("Unable to read terminal version.");
        javaInfoLabel.setText(wmt.common.app.BrandingConfig.getCopyrightAbout());
        spacerPanel.setOpaque(false);

        setLayout(new ColumnLayout());

        // Rows 0, 1, 2 and 4 are used; row 3 stays empty.
        add(versionInfo, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 1,
                                          new Insets(0, 0, 0, 0), 0, 0));
        add(errorLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0,
                                         new Insets(18, 12, 0, 12), 0, 0));
        add(versionLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, 18, 0,
                                           new Insets(6, 12, 0, 12), 0, 0));
        add(javaInfoLabel, new LayoutParams(0, 4, 1, 1, 0.0, 0.0, 18, 0,
                                            new Insets(12, 12, 12, 12), 0, 0));

        addMouseListener(new ControlClickListener(this));
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] {portalKey};
    }

    public final void onEvent(final BindingRegistry registry) {
        // sensorModel is set before addListener is called, because handleEvent dereferences it.
        sensorModel = (ComponentSensorModel) registry.findByModel(portalKey);

        addListener(registry);
    }

    public final void handleEvent(final ListenerRegistry source, final Attributes2 eventType) {
        PhysicalComponent[] items = sensorModel.getItems2();
        for (int x = 0; x < items.length; x++) {
            PhysicalComponent component = items[x];
            if (component.getType() == CardType.NCC) {
                // Only the first value of the component's first entry is checked. Version.EMPTY
                // means there is no usable version yet, so the label keeps its message until a
                // different value arrives.
                Version vers = sensorModel.getFirstValue(component).getFirst();
                // Just check for valid version.
                if (!versionShown && !vers.equals(Version.EMPTY)) {
                    errorLabel.setText("Version " + vers);
                    versionShown = true;
                }
            }
        }
    }

    // Text with the portal and Java versions.
    String getVersionText() {
        // Combines a fixed portal version string with the running JVM's java.version system
        // property.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("Portal Version: ");
        buffer.append("4.6.91");
        buffer.append(", Java Version: ");
        buffer.append(System.getProperty("java.version"));
        return buffer.toString();
    }
}
