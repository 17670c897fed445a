/*
 * Loads a Properties object from a file path or from a classpath resource, both through one shared
 * stream reader; any exception is caught and the caller gets null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class loads a properties file
 */
public final class PropertiesLoader
{
    public static Properties loadProperties(String file)
    {
        try
        {
            return loadFromStream(new FileInputStream(new File(file)));
        }
        catch (Exception e)
        {}

        return null;
    }

    public static Properties loadResourceProperties(String resource, Class clazz)
    {
        try
        {
            // The resource is found through the given class's class loader; a missing resource or
            // a load error ends in the catch block, so the result is null.
            return loadFromStream(clazz.getClassLoader().getResourceAsStream(resource));
        }
        catch (Exception e)
        {}

        return null;
    }

    private static Properties loadFromStream(InputStream stream)
            throws IOException
    {
        final Properties properties = new Properties();

        properties.load(stream);
        stream.close();

        return properties;
    }
}
