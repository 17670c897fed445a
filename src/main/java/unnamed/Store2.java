/*
 * Builds a tree of named nodes, each either virtual or linked to a File; a linked directory lists
 * its disk entries on demand instead of storing them. getPath walks parent links up to the root,
 * lookup walks down by name through getChildren, and the stream methods open the linked File.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the FTP server's virtual file tree: a virtual directory, or a directory or file of
 * the local disk linked under a name.
 */
public final class Store2 {
    private final String name;
    private final String owner;
    private final long size;
    private final boolean directory;
    private final File file;
    private final Store2 parent;
    private final List children = new ArrayList();

    /**
     * A virtual node, not backed by the disk.
     */
    public Store2(String name, String owner, long size, boolean directory, Store2 parent) {
        this.name = name;
        this.owner = owner;
        this.size = size;
        this.directory = directory;
        this.file = null;
        this.parent = parent;
    }

    /**
     * A node linked to a file or directory of the disk.
     */
    public Store2(String name, File file, Store2 parent) {
        this.name = name;
        this.owner = "root";
        this.size = file.length();
        this.directory = file.isDirectory();
        this.file = file;
        this.parent = parent;
    }

    public final void addChild(Store2 child) {
        // The child's parent is fixed by its own constructor, because addChild does not set it;
        // getPath and .. follow that parent field.
        children.add(child);
    }

    public final String getName() {
        return name;
    }

    public final String getOwner() {
        return owner;
    }

    public final boolean isDirectory() {
        return directory;
    }

    public final long getSize() {
        // Linked nodes read the file's length on each call, so a file that grows shows its new
        // size; the stored size serves only virtual nodes.
        return file != null ? file.length() : size;
    }

    public final Store2 getParent() {
        return parent;
    }

    /**
     * The path from the root, such as "/bdf/image.bin"; the root is "/".
     */
    public final String getPath() {
        if (parent == null) {
            return "/";
        }
        String above = parent.getPath();
        // Example: the root gives "/", so its child bdf gives "/bdf", and bdf's child image.bin
        // gives "/bdf/image.bin".
        return (above.endsWith("/") ? above : above + "/") + name;
    }

    /**
     * The children of a directory: the linked ones, and those on the disk below a linked
     * directory.
     */
    public final Store2[] getChildren() {
        List result = new ArrayList(children);
        if (file != null && directory) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, which leaves only the
            // added children. Disk nodes are new objects on every call.
            for (int i = 0; files != null && i < files.length; i++) {
                result.add(new Store2(files[i].getName(), files[i], this));
            }
        }
        return (Store2[]) result.toArray(new Store2[result.size()]);
    }

    /**
     * The node at the path, relative to this node or, when it starts with "/", to the root;
     * null when there is none.
     */
    public final Store2 lookup(String path) {
        Store2 node = this;
        if (path.startsWith("/")) {
            while (node.parent != null) {
                node = node.parent;
            }
        }
        // split drops trailing empty parts, and empty parts and . are skipped, so "a//b/" reaches
        // b; an empty path returns the start node.
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length && node != null; i++) {
            String part = parts[i];
            if (part.length() == 0 || part.equals(".")) {
                continue;
            }
            // .. at the root stays at the root. An unknown name sets node to null and the loop
            // stops, so "/bdf/../bdf/image.bin" finds the file, while "/nope/x" returns null.
            node = part.equals("..") ? (node.parent != null ? node.parent : node) : node.child(part);
        }
        return node;
    }

    private Store2 child(String childName) {
        Store2[] all = getChildren();
        for (int i = 0; i < all.length; i++) {
            // The first match wins, so an added child hides a disk entry of the same name.
            if (all[i].name.equals(childName)) {
                return all[i];
            }
        }
        return null;
    }

    /**
     * The text of a file node, or null for a directory or a node not on the disk.
     */
    public final Reader getStream() {
        try {
            // FileReader decodes with the platform's default charset, and the caller must close
            // the reader.
            return file != null && !directory ? new FileReader(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * The bytes of the file at the path, or null when there is no such file.
     */
    public final InputStream openStream(String path) {
        Store2 node = lookup(path);
        try {
            return node != null && node.file != null && !node.directory ? new FileInputStream(node.file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public final String toString() {
        return getPath();
    }
}
