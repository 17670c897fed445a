/*
 * Marker subtype of FileNotFoundException with no members of its own.
 */
package wmt.common.app;

import java.io.FileNotFoundException;

public final class ConfigFileNotFoundException extends FileNotFoundException
{
}
