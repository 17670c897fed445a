/*
 * Fetches a file into place in several steps. It gets the file from a local file URI or over the
 * network, checks its size and optional checksum, gunzips it when compressed, and renames the
 * result onto the target path. Temporary files are made in the target's own directory so the final
 * step is a rename within one directory. Any failure surfaces as a VersionCheckException, and the
 * finally block always removes the temporary files.
 */
package wmt.common.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPInputStream;

import unnamed.FileUtils;
import wmt.common.app.FileChecksum;
import wmt.common.app.ProgressListener;
import wmt.common.app.UrlDownloader;
import wmt.common.app.VersionCheckException;

public final class FileDownloader {
  public final void setMonitor(final ProgressListener monitor) {
    this.monitor = monitor;
  }

  public final File download(final String url, final long expectedLength,
          final long expectedChecksum,
          final String targetPath, final boolean compressed, final boolean reserved)
          throws VersionCheckException {
    // Null means the URL is not a usable file URI, and then the download goes through
    // UrlDownloader.
    File sourceFile = toFileUri(url);
    File unpackedTemp = null;
    File downloadTemp = null;
    try {
      File targetFile = (new File(targetPath)).getAbsoluteFile();
      // A second temporary file is needed only when compressed, because the gunzipped output must
      // not overwrite the downloaded bytes it reads from.
      unpackedTemp = compressed ? File.createTempFile(
              targetFile.getName(), ".tmp", targetFile.getParentFile())
              : null;
      downloadTemp = File.createTempFile(targetFile.getName(),
              ".tmp", targetFile.getParentFile());
      File resultFile = compressed ? unpackedTemp
              : downloadTemp;
      if (sourceFile == null) {
        UrlDownloader downloader = new UrlDownloader();
        if (monitor != null) {
          downloader.addListener(monitor);
        }
        downloader.downloadToFile(url,
                downloadTemp.getPath());
        verifyDownload(downloadTemp, expectedLength, expectedChecksum);
      } else {
        // A local source is copied first and the copy is verified, so the source is never deleted.
        FileUtils.copyFile(sourceFile, downloadTemp);
        verifyDownload(downloadTemp, expectedLength, expectedChecksum);
      }
      if (compressed) {
        gunzipTo(downloadTemp, unpackedTemp);
      }
      try {
        // A failed rename is accepted if the target already exists, so an existing target file is
        // returned as the result.
        if (!resultFile.renameTo(targetFile) && !targetFile.exists()) {
          throw new VersionCheckException(
                  "Unable to complete download, please try again rename file failed "
                  + resultFile.getPath() + " to "
                  + targetFile.getPath() + ".");
        }
      } catch (Throwable e) {
        if (!targetFile.exists()) {
          throw new VersionCheckException(
                  "Unable to complete download, please try again rename file failed "
                  + resultFile.getPath() + " to "
                  + targetFile.getPath() + ".");
        }
      }
      return targetFile;
    } catch (Exception e) {
      // The original cause is only printed. Callers receive a generic message.
      e.printStackTrace(System.out);
      throw new VersionCheckException(
              "Unable to complete download, please try again.");
    } finally {
      // After a successful rename the result file has already moved to the target, so these
      // deletes only remove whatever is still left at the temporary paths.
      if (downloadTemp != null) {
        downloadTemp.delete();
      }
      if (unpackedTemp != null) {
        unpackedTemp.delete();
      }
    }
  }

  /**
   * new File(URI) throws for anything that is not an absolute, hierarchical file URI, such as an
   * http URL. Catching that turns those URLs into null.
   */
  private static File toFileUri(final String url) {
    try {
      return new File(new URI(url));
    } catch (Throwable e) {
      return null;
    }
  }

  private static void gunzipTo(final File source, final File target)
          throws IOException {
    GZIPInputStream in = new GZIPInputStream(
            new FileInputStream(source));
    FileOutputStream out = new FileOutputStream(
            target);
    try {
      int i;
      // Copies one byte at a time until read returns -1 at the end of the gzip stream.
      while ((i = in.read()) > -1) {
        out.write(i);
      }
    } finally {
      in.close();
      out.close();
    }
  }

  private static void verifyDownload(final File file,
          final long expectedLength, final long expectedChecksum) throws VersionCheckException {
    long length;
    boolean valid;
    // the size may differ from the expected one by less than 1% of both sizes
    if (valid = Math.abs(
            (length = (new File(file.getAbsolutePath())).length())
            - expectedLength) < (length + expectedLength) / 100L) {
      // Passing -1 as the expected checksum skips the checksum check.
      if (expectedChecksum != -1L) {
        valid = FileChecksum.checksum(file) == expectedChecksum;
      }
    }
    if (!valid) {
      // Deletes the checked temporary file when the check fails.
      file.delete();
      String message;
      // An empty file is reported as a failed download, and any other mismatch as a corrupt one.
      if (length == 0L) {
        message = "Cannot download file (" + file
                + ") from the terminal.";
      } else {
        message = "A file downloaded from the terminal (" + file
                + ") is corrupt.";
      }
      throw new VersionCheckException(message);
    }
  }

  private ProgressListener monitor;
}
