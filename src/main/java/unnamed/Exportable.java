/*
 * Declares a CompoundListener that can write its contents to an output stream, alongside status,
 * reset and export operations.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import wmt.common.framework.CompoundListener;

public interface Exportable extends CompoundListener {
    boolean describe();

    boolean onOk();

    void clearRegistrations();

    void writeTo(OutputStream outputStream) throws IOException;

    String reset();

    void startExport();

    String getItems2();
}
