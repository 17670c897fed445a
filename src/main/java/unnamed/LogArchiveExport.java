package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import wmt.common.app.AppLogger;
import wmt.common.app.BrandingConfig;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Writes the log archive for export.
 */
public final class LogArchiveExport extends LifecycleComponent implements Exportable {
	public LogArchiveExport(Descriptor descriptor) {
		super(descriptor);
	}

	/**
	 * The logs are at hand, so the export is done at once: tells the listeners.
	 */
	public final void startExport() {
		notifyUpdate();
	}

	/**
	 * Nothing is registered, so there is nothing to clear.
	 */
	public final void clearRegistrations() {
	}

	/**
	 * @return false always.
	 */
	public final boolean describe() {
		return false;
	}

	public final boolean onOk() {
		return false;
	}

	public final String getItems2() {
		return null;
	}

	public final void writeTo(OutputStream out) throws IOException {
		// The zip is built in memory and closed before anything is written, so the output only
		// ever receives a complete archive.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ZipOutputStream zip;
		AppLogger.addLogsToZip(zip = new ZipOutputStream(buffer));
		// Closing writes the zip's central directory; the buffer is read only after that.
		zip.close();
		out.write(buffer.toByteArray());
	}

	public final String reset() {
		// The file name is the short application name followed by " logs.zip".
		return BrandingConfig.getApplicationShortName() + " logs.zip";
	}
}
