/*
 * Starts a copy of the running program as a new process, built from the command and arguments that
 * ProcessHandle reports for this one. An address reaches the new process through a separate
 * preferences node: launch writes and flushes it before the process starts, and readSavedTarget in
 * that process reads and removes it. The address last given to setTarget is what launch(String)
 * restarts on. Every access to the node goes through synchronized static methods.
 */
package wmt.common.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import unnamed.Ipv4Address;

/**
 * Starts another instance of this program, with the same command line as this one. A target
 * address is handed to the new instance through the user preferences, where its start reads it
 * once with readSavedTarget.
 */
public final class Launcher {
    private static final String TARGET_KEY = "LaunchTarget";
    /**
     * Null until setTarget is called; launch(String) then passes null and the new instance shows
     * the connect page.
     */
    private static Ipv4Address target = null;

    private Launcher() {
    }

    // a node of its own: an instance that changes a node writes its whole cached copy back, so a
    // target kept among the settings would come back when the launching instance saves them
    private static Preferences node() {
        return Preferences.userNodeForPackage(Launcher.class).node("launch");
    }

    private static void flush() {
        try {
            node().flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the address saved for this instance by the one that launched it and forgets it, or
     * null when there is none.
     */
    public static synchronized Ipv4Address readSavedTarget() {
        // Null when no launch left an address, so an ordinary start gets no target.
        String saved = node().get(TARGET_KEY, null);
        if (saved == null) {
            return null;
        }
        node().remove(TARGET_KEY);
        // taken from the store at once: a start before the next sync would read it again
        flush();
        return new Ipv4Address(saved);
    }

    /**
     * Records the terminal this instance is connected to; a restart goes back to it.
     */
    public static synchronized void setTarget(Ipv4Address address) {
        target = address;
    }

    public static void launchDefault() {
        launch((Ipv4Address) null, null);
    }

    public static void launchFile(String address, String argument) {
        launch(new Ipv4Address(address), argument);
    }

    public static void launch(Ipv4Address address) {
        launch(address, null);
    }

    /**
     * Restarts on the recorded target after a new version was announced.
     */
    public static void launch(String version) {
        System.out.println("Restarting for version " + version);
        launch(target, null);
    }

    /**
     * Starts a new instance that connects to the address, or shows the connect page when it is
     * null; a non-null argument is added to its command line.
     */
    public static synchronized void launch(Ipv4Address address, String argument) {
        if (address != null) {
            node().put(TARGET_KEY, address.toString());
            // written through at once: the new instance reads the store as it starts
            flush();
        }
        // When the platform does not report the command, plain java from the path is used, and
        // unknown arguments become an empty list.
        ProcessHandle.Info info = ProcessHandle.current().info();
        List command = new ArrayList();
        command.add(info.command().orElse("java"));
        command.addAll(Arrays.asList(info.arguments().orElse(new String[0])));
        if (argument != null) {
            command.add(argument);
        }
        try {
            // inheritIO makes the new process share this one's console streams; start returns once
            // it runs, without waiting for it.
            new ProcessBuilder(command).inheritIO().start();
        } catch (IOException e) {
            // The saved address is taken back so that a later ordinary start does not pick it up.
            node().remove(TARGET_KEY);
            flush();
            e.printStackTrace();
        }
    }
}
