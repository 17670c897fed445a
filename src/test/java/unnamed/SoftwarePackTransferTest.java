package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import wmt.common.components.ComponentException;
import wmt.common.components.SoftwarePack;
import wmt.common.framework.FtpLoader;

/**
 * A10 software loading: FtpLoader unpacks the pack and serves its files to the terminal over FTP.
 */
public class SoftwarePackTransferTest {

    private static File pack(File dir, String name) throws IOException {
        File file = new File(dir, name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("images/radio.bin"));
        zip.write("RADIO-IMAGE-1".getBytes("US-ASCII"));
        zip.closeEntry();
        zip.close();
        return file;
    }

    @Test
    public void terminalFetchesTheUnpackedFilesOverFtp() throws Exception {
        File dir = Files.createTempDirectory("swpack").toFile();
        SoftwarePack pack = new SoftwarePack(pack(dir, "r5.1.swpack"));
        assertEquals("r5.1", pack.getVersion().toString());

        FtpLoader loader = new FtpLoader("bdf", pack);
        loader.start(InetAddress.getLoopbackAddress());
        try {
            URL url = new URL("ftp://terminal:any@127.0.0.1:" + loader.getPort() + "/bdf/images/radio.bin;type=i");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "US-ASCII"));
            assertEquals("RADIO-IMAGE-1", in.readLine());
            in.close();

            // A file that is not in the pack is refused.
            Socket control = new Socket(InetAddress.getLoopbackAddress(), loader.getPort());
            BufferedReader replies = new BufferedReader(new InputStreamReader(control.getInputStream(), "US-ASCII"));
            PrintWriter commands = new PrintWriter(control.getOutputStream(), true);
            assertTrue(replies.readLine().startsWith("220"));
            commands.print("CWD /bdf/missing\r\n");
            commands.flush();
            assertTrue(replies.readLine().startsWith("550"));
            commands.print("SIZE images/radio.bin\r\n");
            commands.flush();
            assertTrue(replies.readLine().startsWith("550"));
            commands.print("CWD /bdf\r\n");
            commands.flush();
            assertTrue(replies.readLine().startsWith("250"));
            commands.print("SIZE images/radio.bin\r\n");
            commands.flush();
            assertEquals("213 13", replies.readLine());
            control.close();
        } finally {
            loader.stop();
        }
    }

    @Test
    public void aFileThatIsNotAnArchiveOrHoldsNoFileIsNoSoftwarePack() throws Exception {
        File dir = Files.createTempDirectory("swpack").toFile();
        File file = new File(dir, "notes.swpack");
        OutputStream out = new FileOutputStream(file);
        out.write("not a pack".getBytes("US-ASCII"));
        out.close();
        try {
            new SoftwarePack(file);
            fail("accepted a file that is not a software pack");
        } catch (ComponentException expected) {
            assertTrue(expected.getMessage().contains("notes.swpack"));
        }
        // An archive that holds no file has no load for the terminal to fetch.
        File empty = new File(dir, "empty.swpack");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(empty));
        zip.putNextEntry(new ZipEntry("images/"));
        zip.closeEntry();
        zip.close();
        try {
            new SoftwarePack(empty);
            fail("accepted a pack without a load");
        } catch (ComponentException expected) {
            assertTrue(expected.getMessage().contains("empty.swpack"));
        }
    }
}
