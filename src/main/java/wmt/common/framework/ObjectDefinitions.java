/*
 * Process-wide singleton that tracks the device serving object definitions and the version label
 * read from it. setDefinition must run first: it sets the source address and clears all per-source
 * state. checkDefinition compares version labels against the first one seen from the source. When
 * the source's own label changes, it marks the state stale and fires a MessageEvent to the
 * registered listeners. downloadDefinitionFile reads the same version document, derives a
 * versioned local file name, and downloads only when that file is absent. Requests go to the
 * source over the configured port, which starts at 80.
 */
package wmt.common.framework;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.EventMulticaster;
import unnamed.Ipv4Address;
import unnamed.ServiceException;
import unnamed.XmlParser;

public final class ObjectDefinitions {
	/**
	 * Once set, checks against the source return false without re-reading until addListener or
	 * setDefinition clears it.
	 */
	private boolean stale;
	private int port = 80;
	private Ipv4Address source;
	private boolean ready = false;
	private String storedVersion;
	/**
	 * Created lazily inside the synchronized getInstance; the instance fields themselves are not
	 * synchronized.
	 */
	private static ObjectDefinitions instance = null;
	private wmt.common.app.VersionChecker loader;
	/**
	 * Replaced by setDefinition, so listeners registered before a source change no longer receive
	 * events.
	 */
	private EventMulticaster eventBus = new StatusEventMulticaster();
	
	private ObjectDefinitions() {
	}
	
	public static synchronized ObjectDefinitions getInstance() {
		if(ObjectDefinitions.instance == null) ObjectDefinitions.instance = new ObjectDefinitions();
		return ObjectDefinitions.instance;
	}
	
	/**
	 * Clearing stale makes the next check on the source fetch its version again.
	 */
	public final void addListener(final VersionListener listener) {
		this.stale = false;
		this.eventBus.addListener(listener);
	}
	
	/**
	 * For the source address: ready gives true, stale gives false; otherwise the version is read.
	 * The first label read becomes the stored version, and a later differing label sets stale and
	 * fires an event. Any other address passes only if its label equals the stored one, and it
	 * fails while none is stored. Every exception is replaced by a ConnectionException without
	 * message or cause.
	 */
	public final boolean checkDefinition(final Ipv4Address address) throws ConnectionException {
		
		try {
			assert(this.source != null);
			boolean check = address.equals(this.source);
			if(check) {
				if(this.ready) return true;
				if(this.stale) return false;
				String version = this.readVersion(this.source);
				if(this.storedVersion == null) { this.storedVersion = version; return true; }
				this.stale = !(version.equals(this.storedVersion));
				if(this.stale) { this.eventBus.fire(new MessageEvent(this, version)); return false; }
				return true;
			}
			check = this.readVersion(address).equals(this.storedVersion);
			assert(this.storedVersion != null);
			return check;			
		} catch(Exception exception) {
			throw new ConnectionException();
		}
		
	}
	
	/**
	 * Fetches the version document from the address and returns the label that VersionUpdater
	 * parses from it.
	 */
	public final String readVersion(final Ipv4Address address) throws IOException, SAXException, ServiceException, wmt.common.app.UpdateException {
		String content = this.createFetcher().fetchVersion(address);
		wmt.common.app.VersionUpdater updater = new wmt.common.app.VersionUpdater(content);
		return updater.getVersionLabel();
	}
	
	private wmt.common.app.VersionChecker createFetcher() {
		return new wmt.common.app.VersionChecker(this.port);
	}
	
	/**
	 * After this call, checks on the source return true without any fetch until setDefinition
	 * resets the flag.
	 */
	public final void markReady(boolean flag) {
		this.ready = true;
	}
	
	/**
	 * Resets all per-source state, including a fresh event multicaster.
	 */
	public final void setDefinition(Ipv4Address address) {
		this.source = address;
		this.stale = false;
		this.ready = false;
		this.storedVersion = null;
		this.eventBus = new StatusEventMulticaster();
		this.loader = null;
	}
	
	public final File downloadDefinitionFile(final FileDownloader downloader) throws IOException, SAXException, ServiceException, wmt.common.app.VersionCheckException {
		
		// Uses this.source, so setDefinition must have been called first.
		String text = this.createFetcher().fetchVersion(this.source);
		Element root = XmlParser.parseXml(text);
		String filename = root.getAttribute("obj_def_file");
		String version = root.getAttribute("embedded_version");
		
		File file = new File(filename);
		// Strips the last extension and then splits the name at its first dot. For example,
		// "objdef.tar.gz" with version "2.1" becomes "objdef-2.1.tar". A name lacking either dot
		// makes indexOf return -1, and substring throws StringIndexOutOfBoundsException.
		int j = file.getAbsolutePath().lastIndexOf(".");
		file = new File(file.getAbsolutePath().substring(0, j));
		String s = file.getName();
		j = s.indexOf('.');
		String s1 = s.substring(0, j);
		String s2 = s.substring(j);
		String s3 = s1 + '-' + version + s2;
		// Relative name, so it resolves against the working directory.
		file = new File(s3);
		// A version containing a path separator makes getName differ from s3, so the name is
		// rejected.
		if(!file.getName().equals(s3) || s3.equals(".") || s3.equals("..")) {
			throw new IOException("Invalid object definitions file name '" + s3 + "'.");
		}
		// An existing versioned file is reused, and no download happens.
		if(file.exists()) { return file; }
		
		String size = root.getAttribute("obj_def_size");
		filename = "http://" + this.source.asString() + ":" + this.port + '/' + filename;
		System.out.println("Object Definitions: Downloading object definitions file '" + filename + "'.");
		// A missing obj_def_size attribute yields an empty string from getAttribute, and
		// Long.parseLong then throws NumberFormatException.
		file = downloader.download(filename, Long.parseLong(size), Long.parseLong("-1"), file.getName(), true, false);
		return file;
	}
	
	public final void setPort(final int port) {
		this.port = port;
	}

	public final int getPort() {
		return this.port;
	}		
}
