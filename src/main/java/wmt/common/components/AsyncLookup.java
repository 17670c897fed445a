/*
 * Runs one UrlDownloader.fetchText call on a background thread and hands the outcome to the Swing
 * event thread. startLookup stores the port name and TextOutput listener and then starts the
 * thread. run queues a NamedSelectionTask with the fetched text, or a ReportFileErrorTask on any
 * exception. The downloader is disconnected in every case.
 */
package wmt.common.components;

import java.awt.EventQueue;

import wmt.common.app.UrlDownloader;

final class AsyncLookup extends Thread {
    private String portName;
    TextOutput listener;
    private UrlDownloader lookup = new UrlDownloader();

    public void startLookup(String deviceUniqueName, TextOutput dialog) {
        portName = deviceUniqueName;
        listener = dialog;
        try {
            // A second call throws IllegalThreadStateException, which is only printed, though the
            // fields have already been overwritten.
            start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void run() {
        try {
            String hardwareTag = lookup.fetchText(portName);
            EventQueue.invokeLater(new NamedSelectionTask(this, hardwareTag));
        } catch (Exception ex) {
            EventQueue.invokeLater(new ReportFileErrorTask(this));
        } finally {
            lookup.disconnect();
        }
    }

    public void close() {
        lookup.disconnect();
    }
}
