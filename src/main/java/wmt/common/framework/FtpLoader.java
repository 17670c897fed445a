/*
 * Stages a software pack in a fresh random temporary directory and serves it through a connection
 * server bound to the address the caller passes. start deletes the directory from any previous
 * start, picks an unused path, creates the directory, extracts the pack into it and starts the
 * server. Failures surface as ValidationError with lines ready for display. getPort and getAddress
 * read from the running server, so they need a successful start with no stop since.
 */
package wmt.common.framework;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

import unnamed.ConnectionServer;
import unnamed.FileUtils;
import wmt.common.components.SoftwarePack;

public final class FtpLoader {

    /**
     * Directory from the latest start, kept so the next start can delete it first.
     */
    private File tempDir;
    private ConnectionServer ftpServer = null;
    private Random random = new Random();
    private SoftwarePack loader;
    private String packName;


    public FtpLoader(String packName, SoftwarePack loader) {
        this.packName = packName;
        this.loader = loader;
    }


    public final void start(InetAddress address) throws ValidationError {
        // Set when startServer reports failure or an exception is caught below; it is checked once
        // after the try, so those cases all end in the same "Could not start FTP Server" error.
        boolean failure = false;

        try {

            File tempDir;
            String path;

            // Removes the directory of an earlier start before creating a new one.
            if (this.tempDir != null) {
                FileUtils.deleteRecursively(this.tempDir);
            }

            // Draws random paths until one names nothing that already exists.
            do {
                path = createTempPath();
                tempDir = new File(path);
            } while (FileUtils.fileExists(tempDir));

            tempDir = new File(path);

            FileUtils.deleteRecursively(tempDir);

            // mkdirs returns false when the directory could not be created, and the error then
            // names the attempted path.
            if (!tempDir.mkdirs()) {
                throw new ValidationError("Error creating Temporary Directory",
                        new String[]{
                            "Software loading failed to start.",
                            "",
                            "- Could not create a temporary FTP transfer directory at",
                            "- '" + path + "'",
                        }
                );
            }

            // Per java.io.File, this removes the directory at JVM exit only if it is empty by
            // then.
            tempDir.deleteOnExit();

            this.tempDir = tempDir;


            try {
                this.loader.load(this.tempDir.getAbsolutePath());
            }
            catch (IOException e) {
                e.printStackTrace();
                throw new ValidationError("Error extracting software pack",
                        new String[]{
                            "Software loading failed to start.",
                            "",
                            "- Failed to extract the SWPACK file to the temporary FTP transfer directory at",
                            "- '" + this.tempDir + "'",
                        }
                );
            }

            ftpServer = new ConnectionServer();
            // startServer reports failure through its boolean result rather than by throwing.
            failure = !ftpServer.startServer(address, packName, this.tempDir.getAbsolutePath());
        }
        catch (Exception e) {
            e.printStackTrace();
            failure = true;
        }

        if (failure) {
            throw new ValidationError("Could not start FTP Server",
                    new String[]{
                        "Software loading failed to start.",
                        "",
                        "- Could not start the FTP server.",
                        "- The address and port was: " + address,
                    }
            );
        }
    }



    public final void stop() {
        if (ftpServer != null) {
            ftpServer.stopServer();
            ftpServer = null;
        }
    }



    /**
     * Builds tmpdir, Portal_FTP, a random number, each followed by a separator; a tmpdir of /tmp
     * gains a separator first, giving /tmp/Portal_FTP/12345/. Math.abs leaves Integer.MIN_VALUE
     * negative, so the number can rarely carry a minus sign.
     */
    private String createTempPath() {
        String path = System.getProperty("java.io.tmpdir");
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        int ran = Math.abs(random.nextInt());

        return path + "Portal_FTP" + File.separator + ran + File.separator;
    }



    /**
     * Before start or after stop, ftpServer is null and this throws NullPointerException.
     */
    public final int getPort() {
        return ftpServer.getLocalPort();
    }



    public final InetAddress getAddress() {
        return ftpServer.getBindAddress();
    }
}
