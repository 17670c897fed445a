/*
 * Loads a named class either from the normal classpath or from a jar unpacked from an
 * LZMA-compressed resource, then calls methods of that class by reflection. The constructor looks
 * for the resource /application.jar.lzma next to RadioWmtBuilder. If the resource is there,
 * extractJar decompresses it once into the extracted directory while a centred notice dialog is
 * shown, and a new URLClassLoader loads the class from that jar. The resolved class is kept in
 * clazz, which every public method uses, so the constructor must succeed first. The static Class
 * fields are filled lazily on first use and shared by all instances.
 */
package wmt.radiodist.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import unnamed.LzmaInputStream;

public final class EmbeddedJarLoader
{

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static Class stringArrayClass;
    /**
     * Lazily cached String class, used for both parameter types of addCommandLineArgument.
     */
    private static Class stringClass;
    /**
     * Lazily cached RadioWmtBuilder class, taken as the component type of an empty array; its
     * resource lookup and its class loader decide where the target class comes from.
     */
    private static Class builderClass;

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private Class clazz;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new EmbeddedJarLoader object.
     *
     * @param classname the fully-qualified name of the class to load
     */
    public EmbeddedJarLoader(final String classname)
    {
        // file for extracted jar
        File tmpJar;

        try
        {
            // Fixed path relative to the working directory; extractJar skips all work when this
            // file already exists, so a jar already at this path is reused as it is.
            tmpJar = new File("extracted", "radio4.6.91.jar");

            // get a resource from the embedded jar
            Class lc = builderClass;
            InputStream is;

            if (lc == null)
            {
                lc = new RadioWmtBuilder[] {  }.getClass().getComponentType();
                builderClass = lc;
            }

            is = lc.getResourceAsStream("/application.jar.lzma");

            // With no compressed jar bundled, the class is expected on the same loader that loaded
            // RadioWmtBuilder.
            if (is == null)
            {
                lc = builderClass;

                if (lc == null)
                {
                    lc = new RadioWmtBuilder[] {  }.getClass().getComponentType();
                    builderClass = lc;
                }

                ClassLoader classLoader = lc.getClassLoader();
                clazz = classLoader.loadClass(classname);
            }
            else
            {
                // The stream only served as an existence test; extractJar opens its own stream.
                is.close();
                extractJar(tmpJar);

                URLClassLoader loader;
                lc = builderClass;

                if (lc == null)
                {
                    lc = new RadioWmtBuilder[] {  }.getClass().getComponentType();
                    builderClass = lc;
                }

                ClassLoader classLoader = lc.getClassLoader();

                // For a URL loader, the new loader gets the extracted jar first, then the original
                // URLs, with the original parent. A URLClassLoader asks its parent first and then
                // searches its URLs in order, so classes in the extracted jar win over same-named
                // classes in the original URLs; for example, two original URLs give a
                // three-element array with the jar at index 0.
                if (classLoader instanceof URLClassLoader)
                {
                    URLClassLoader suppliedLoader = (URLClassLoader) classLoader;
                    URL[] suppliedUrl = suppliedLoader.getURLs();
                    URL[] newUrl = new URL[suppliedUrl.length + 1];
                    System.arraycopy(suppliedUrl, 0, newUrl, 1, suppliedUrl.length);
                    newUrl[0] = tmpJar.toURL();

                    loader = new URLClassLoader(newUrl, classLoader.getParent());
                }
                else
                {
                    // default loader
                    final URL[] ro = new URL[] { tmpJar.toURL() };
                    // Otherwise the builder's loader becomes the parent, so any class it can
                    // already see is loaded from there rather than from the extracted jar.
                    loader = new URLClassLoader(ro, classLoader);
                }

                clazz = loader.loadClass(classname);
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed; clazz then stays null, and every later method depends
            // on it.
            e.printStackTrace();
        }
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * jar extraction utility
     *
     * @param jarFile the target jar file
     *
     * @throws IOException if reading or writing the jar fails
     */
    private static void extractJar(final File jarFile)
        throws IOException
    {
        // if already exist skip extraction
        if (!jarFile.exists())
        {
            // Extraction runs only when the target is absent; the parent directory is created so
            // that createTempFile below has somewhere to write.
            jarFile.getParentFile().mkdirs();

            // one MB of buffer
            final byte[] buffer = new byte[1024 * 1024];

            // show extraction notice
            final JDialog extractionFrame = new JDialog((Frame) null, "Decompressing");
            extractionFrame.getContentPane().setLayout(new BorderLayout(6, 6));

            final JLabel progressLabel = new JLabel("Decompressing, Please Wait ...");
            progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
            extractionFrame.getContentPane().add(progressLabel);

            extractionFrame.pack();

            final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres the dialog on screen: with a 1920x1080 screen and a 300x60 dialog, the
            // location is (810, 510).
            extractionFrame.setLocation(new Point((screenSize.width - extractionFrame.getWidth()) / 2,
                    (screenSize.height - extractionFrame.getHeight()) / 2));
            // The dialog is shown through the event dispatch thread; the hide in the finally block
            // is queued after it, so the notice goes away even if copying fails.
            setDialogVisible(extractionFrame, true);

            File tmpJar;
            Class lc = builderClass;
            InputStream inputStream;

            if (lc == null)
            {
                lc = new RadioWmtBuilder[] {  }.getClass().getComponentType();
                builderClass = lc;
            }

            inputStream = lc.getResourceAsStream("/application.jar.lzma");

            // create input and output streams
            final ZipInputStream zis = new ZipInputStream(new LzmaInputStream(inputStream));
            // The temporary file lives in the same directory as the target, so the final renameTo
            // stays within one directory.
            tmpJar = File.createTempFile(jarFile.getName(), ".tmp", jarFile.getParentFile());

            final ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tmpJar));

            // process each entry
            try
            {
                // transfer zipped file contents to temporary file
                for (ZipEntry e = zis.getNextEntry(); e != null; e = zis.getNextEntry())
                {
                    // Each entry is rewritten through ZipOutputStream, so the result on disk is a
                    // plain zip jar; the one-megabyte buffer is reused for every entry.
                    copyEntry(e, zos, zis, buffer);
                }
            }
            catch (final IOException ioe)
            {
                jarFile.delete();
                throw ioe;
            }
            finally
            {
                setDialogVisible(extractionFrame, false);
                // Closing the output stream writes the zip central directory; closing zis also
                // closes the stream it wraps.
                zos.close();
                zis.close();
            }

            // rename temporary jar file to requested name
            if (jarFile.exists())
            {
                // target already present: discard the temporary copy
                tmpJar.delete();
            }
            else
            {
                // If the rename fails, the temporary copy is removed and the target stays absent.
                if (!tmpJar.renameTo(jarFile))
                {
                    tmpJar.delete();
                }
            }
        }
    }

    /**
     * Sets the dialog's visibility on the event dispatch thread.
     *
     * @param dialog the dialog
     * @param visible the new visibility
     */
    private static void setDialogVisible(final JDialog dialog, final boolean visible)
    {
        // invokeLater returns at once, so extraction goes on in the calling thread while
        // DialogVisibilityTask calls setVisible later on the event dispatch thread.
        SwingUtilities.invokeLater(new DialogVisibilityTask(dialog, visible));
    }

    /**
     * Copies one zip entry, with its comment, extra data and time, from the input to the output stream.
     */
    private static void copyEntry(final ZipEntry e, final ZipOutputStream zos, final ZipInputStream zis,
        final byte[] buffer)
        throws IOException
    {
        // Only the name, comment, extra data and time are copied; size, CRC and compression method
        // are left to ZipOutputStream, which uses its default deflate method.
        final ZipEntry outputZipEntry = new ZipEntry(e.getName());
        outputZipEntry.setComment(e.getComment());
        outputZipEntry.setExtra(e.getExtra());
        outputZipEntry.setTime(e.getTime());

        zos.putNextEntry(outputZipEntry);

        // read returns -1 at the end of the current entry, not of the whole archive, so this loop
        // copies exactly one entry.
        for (int r = zis.read(buffer); r != -1; r = zis.read(buffer))
        {
            zos.write(buffer, 0, r);
        }

        zos.closeEntry();
        zis.closeEntry();
    }

    /**
     * Calls <code>run()</code> of the loaded class on the given instance.
     */
    public final void invokeRun(final Object instance)
    {
        try
        {
            // Looks up a public no-argument run method; any lookup or invocation failure,
            // including an exception thrown inside run, is printed and not rethrown.
            final Method method = clazz.getMethod("run");
            method.invoke(instance);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls <code>addCommandLineArgument(String, String)</code> of the loaded class on the given instance.
     */
    public final void addCommandLineArgument(final Object obj, final String radioType, final String flag)
    {
        try
        {
            // Both parameter types are String, and both ternaries fill and read the same cached
            // field.
            final Method method =
                clazz.getMethod("addCommandLineArgument",
                    new Class[]
                    {
                        (stringClass == null) ? stringClass = new String[] {  }.getClass().getComponentType()
                                              : stringClass,
                        (stringClass == null) ? stringClass = new String[] {  }.getClass().getComponentType()
                                              : stringClass
                    });

            method.invoke(obj, radioType, flag);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static <code>main(String[])</code> of the loaded class.
     */
    public final void runMain(final String[] commandLineArguments)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The String[] class is obtained as the component type of an empty String[][].
        Method method =
            clazz.getMethod("main",
                new Class[]
                {
                    (stringArrayClass == null) ? stringArrayClass = new String[][] {  }.getClass().getComponentType()
                                               : stringArrayClass
                });

        // The null receiver works because main is static; wrapping the array in an Object[] passes
        // it as the single argument instead of spreading its elements as separate arguments.
        method.invoke(null, new Object[] { commandLineArguments });
    }

    /**
     * Creates an instance of the loaded class.
     *
     * @return the new instance, or null on failure
     */
    public final Object newInstance()
    {
        try
        {
            // Class.newInstance needs an accessible no-argument constructor; otherwise the
            // exception is printed and null is returned.
            return clazz.newInstance();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
