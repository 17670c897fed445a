/*
 * Exportable that writes terminal settings as XML built from the sensor model's channel mappings
 * and the address model's config. Both models are registered as dependants at construction, and
 * startExport only triggers notifyUpdate.
 */
package unnamed;

import java.io.OutputStream;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.TerminalConfigXml;
import wmt.radiodist.sensormodels.ComponentSensorModel;

public final class SettingsExportSource extends LifecycleComponent
    implements Exportable {

  private InterfaceAddressModel data;
  private ComponentSensorModel sensor;
  private boolean htmlFormat;

  public SettingsExportSource(Descriptor descriptor,
                              InterfaceAddressModel data,
                              ComponentSensorModel sensor, boolean htmlFormat) {
    super(descriptor);
    this.data = data;
    this.sensor = sensor;
    this.htmlFormat = htmlFormat;
    this.addDependant((ConnectionHandler) data);
    this.addDependant((ConnectionHandler) sensor);
  }

  public final void startExport() {
    this.notifyUpdate();
  }

  public final void clearRegistrations() {}

  public final boolean describe() {
    return false;
  }

  public final boolean onOk() {
    return false;
  }

  public final String getItems2() {
    return null;
  }

  public final void writeTo(OutputStream out) {
    try {
      TerminalConfigXml configXml = new TerminalConfigXml(sensor.getChannelMappings(),
          data.buildConfig());
      // When htmlFormat is true the plain XML string is written, otherwise the styled one; reset
      // pairs true with settings.xml.
      if (htmlFormat) {
        // getBytes uses the platform default charset.
        out.write(configXml.toXmlString().getBytes());
      } else {
        out.write(configXml.toStyledXmlString().getBytes());
      }
    } catch (Exception ex) {
      // Failures are printed, not rethrown, so callers cannot tell whether the stream was only
      // partly written.
      ExceptionPrinter.printFrames(ex, 4);
    }
  }

  public final String reset() {
    return (htmlFormat) ? "settings.xml" : "settings.html";

  }
}
