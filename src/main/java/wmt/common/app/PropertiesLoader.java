package wmt.common.app;

import java.util.Properties;

/**
 * Interface PropertiesLoader receives a Properties object.
 *
 */
interface PropertiesLoader
{
	/**
	 * Receives a properties object to read settings from.
	 */
	public void load( Properties properties );
}
