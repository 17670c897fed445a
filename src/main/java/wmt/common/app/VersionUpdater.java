/*
 * Works out which upgrade packages must be fetched to bring the installation to a target version,
 * then downloads them. The constructor reads the version XML. update() must run next, because it
 * builds the local and remote manifests and picks the cheapest upgrade path. It also stores the
 * download plan, progress formatter and start time that downloadPackages and getProgressMessage
 * read.
 */
package wmt.common.app;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.FileUtils;
import unnamed.ProgressFormatter;
import unnamed.ServiceException;
import unnamed.XmlParser;

import wmt.common.framework.FileDownloader;

public final class VersionUpdater {
  private String installDir = "";
  private Version localVersion;
  private Version targetVersion;
  private Version embeddedVersion;
  private ChunkSet remoteManifest;
  private ChunkSet localManifest;
  ChunkSet selected;
  private ChunkSet plan;
  private Element xmlRoot;
  int retryCount;
  private long startTime;
  private ProgressFormatter progress;

  /**
   * A missing or empty number attribute rejects the XML with an UpdateException; a missing or
   * empty embedded_version falls back to 0.0.0.
   */
  public VersionUpdater(String xml) throws IOException, SAXException, ServiceException, UpdateException {
    this.xmlRoot = XmlParser.parseXml(xml);
    Element root = this.xmlRoot;
    String number = root.getAttribute("number");
    if(number == null || number.length() == 0) {
      throw new UpdateException(BrandingConfig.getApplicationShortName() + " " + "cannot connect to" + " " + BrandingConfig.getProductName() + " " + "because the software in\n" + "use does not support Auto-version.\n" + "Please contact your" + " " + BrandingConfig.getCompanyName() + " " + "Technical Help Desk.");
    } else {
      this.localVersion = new Version(number);
      Element versionRoot = this.xmlRoot;
      String embedded = versionRoot.getAttribute("embedded_version");
      this.embeddedVersion = embedded == null || embedded.length() == 0?new Version("0.0.0"):new Version(embedded);
    }
  }

  public final void update() throws VersionCheckException, UpdateException {
    File directory = new File(FileUtils.userDir);
    this.installDir = directory.getAbsolutePath();
    FoundationVersionCheck.checkCompatibility(this.xmlRoot);
    this.remoteManifest = new ChunkSet(this.xmlRoot);
    JarFileList jarFiles = new JarFileList(directory);
    this.localManifest = new ChunkSet(jarFiles.getEntries());
    // The target is resolved from the local manifest. combined holds both local and remote
    // packages, so a path may mix files already present with ones still on the server.
    this.targetVersion = this.localManifest.resolve(this.localVersion);
    Version zero = Version.getZero();
    ChunkSet combined = new ChunkSet(this.localManifest, this.remoteManifest);
    List paths = combined.findPaths(zero, this.targetVersion);
    this.selected = this.selectClosest(paths);
    if(this.selected == null) {
      throw new VersionCheckException(BrandingConfig.getApplicationShortName() + " " + "cannot locate a file, required for version" + " " + this.targetVersion + "\n" + "Please contact your" + " " + BrandingConfig.getCompanyName() + " " + "Technical Help Desk.");
    } else {
      // plan is the chosen path's difference against the local manifest, and its total size sets
      // up the progress formatter.
      this.plan = this.selected.difference(this.localManifest);
      this.progress = new ProgressFormatter(this.plan.totalSize());
      this.startTime = System.currentTimeMillis();
    }
  }

  public final String getVersionLabel() {
    return this.localVersion.toString() + "-" + this.embeddedVersion.toString();
  }

  /**
   * Keeps the candidate whose sizeExcluding against the local manifest is smallest. The strict
   * comparison keeps the first of equal candidates, and an empty list returns null, which update
   * reports as a missing file.
   */
  private ChunkSet selectClosest(List candidates) {
    int smallest = Integer.MAX_VALUE;
    ChunkSet closest = null;
    Iterator iterator = candidates.iterator();

    while(iterator.hasNext()) {
      ChunkSet candidate = (ChunkSet)iterator.next();
      int size;
      if((size = candidate.sizeExcluding(this.localManifest)) < smallest) {
        closest = candidate;
        smallest = size;
      }
    }

    return closest;
  }

  public final void downloadPackages(String baseUrl, ProgressListener listener) throws VersionCheckException {
    int total = this.plan.totalSize();
    int done = 0;

    Iterator iterator = this.plan.iterator();
    while(iterator.hasNext()) {
      DiffVersion diff = (DiffVersion)iterator.next();
      // Each package gets its own tracker built with done, the sum of getRevision over the
      // packages already fetched; with values 100 and 250, the second tracker starts at 100.
      ProgressTracker tracker = new ProgressTracker(this, done, listener, total);
      String directory = this.installDir;
      FileDownloader downloader = new FileDownloader();
      downloader.setMonitor(tracker);
      downloader.download(baseUrl + diff.getFileName(), diff.getRevision(), diff.getFileSize(), directory + File.separator + diff.getFileName(), false, false);
      done += diff.getRevision();
    }

  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("present=");
    buffer.append(this.localManifest);
    buffer.append(" remote=");
    buffer.append(this.remoteManifest);
    return buffer.toString();
  }

  public final String getProgressMessage() {
    // retryCount is not changed in this class, and elapsed time is measured from the end of
    // update().
    String status = this.progress.describeProgress(this.retryCount, System.currentTimeMillis() - this.startTime);
    return "Updating to version " + this.targetVersion + "... " + status + ".";
  }
}
