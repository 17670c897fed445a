/*
 * Downloads version.xml as text from a host's web server over HTTP, using port 80 unless another
 * port is given.
 */
package wmt.common.app;

import java.io.IOException;

import unnamed.Ipv4Address;

/**
 * Reads the version file from the web server of a host.
 */
public final class VersionChecker {

    private final int port;

    public VersionChecker()
    {
        port = 80;
    }

    public VersionChecker(int port)
    {
        this.port = port;
    }

    public final String fetchVersion( Ipv4Address host ) 
        throws IOException
    {
        if( host == null )
        {
            throw new IOException("No Host Specified");
        }

        // The URL is built from the host's string form and the port, and 30000 is passed to
        // downloadText along with it.
        String versionUrl = "http://"+host +":"+ port + "/" + "version.xml";
        UrlDownloader ud = new UrlDownloader();
        return ud.downloadText( versionUrl,
                              30000 );
    }

}
