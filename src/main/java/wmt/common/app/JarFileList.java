package wmt.common.app;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import unnamed.Preconditions;

/**
 * JarFileList represents a list of JAR files in some directory of the file
 * system.
 *
 * You should construct JarFileList using a File object that represents the
 * directory whose jar files are included in this list.
 *
 * Calling toString() returns a string representation of the entire list in the
 * format:
 *
 * prefix + ;jarfile1;jarfile2;...;jarfileN
 *
 * This class includes a number of methods for sorting the jar files based on
 * their version numbers.
 *
 */
public final class JarFileList
{
	private String prefix = "";
	private String[] entries = {};

	private JarFileList()
	{
	}

	/**
	 * Creates a list from a prefix and the candidate file names.
	 */
	public JarFileList( String prefix_, String[] entries_ )
	{
		// The names are opened relative to the working directory.
		this( prefix_, entries_, null );
	}

	/**
	 * Creates a list from a prefix and the candidate file names in a directory; a null directory
	 * is the working directory.
	 */
	private JarFileList( String prefix_, String[] entries_, File directory )
	{
		// A null prefix becomes an empty string, so toString never prints "null".
		prefix = prefix_ == null ? "" : prefix_;
		entries = entries_;

		// Keep only the entries that are readable ".jar" files.
		ArrayList jarsList = filterJars( directory, entries );
		entries = toStringArray( jarsList );

		// To sort by version, the two parts between the underscores are swapped
		// and normalized, and every number is encoded with a fixed width.
		// After sorting, both steps are undone again.
		String[] strippedVersions = copyArray( entries );
		// The order matters: names are normalized before padding, and unpadded before
		// denormalizing, so each step sees the form it produced. Entries that normalizing skips
		// are still padded.
		normalizeJarNames( true, strippedVersions );
		stripVersionNumbers( true, strippedVersions );
		Arrays.sort(strippedVersions);
		stripVersionNumbers( false, strippedVersions );
		normalizeJarNames( false, strippedVersions );

		// Reverse into descending order.
		reverse(strippedVersions);

		// Set the list to the sorted version.
		entries = strippedVersions;
	}

	/**
	 * Creates a JarFileList from a directory
	 */
	public JarFileList( File jvmDirectory )
	{
		// Throws IllegalArgumentException for a null path or a path that is not a directory.
		this( "", checkedList( jvmDirectory ), jvmDirectory );
	}

	private static String[] checkedList( File jvmDirectory )
	{
		if( jvmDirectory == null )
		{
			throw new IllegalArgumentException( BrandingConfig.getApplicationShortName() +
				" has detected an internal error.\n" +
				"Please contact customer support representative.\n" +
				"No directory specified." );
		}

		if( !jvmDirectory.isDirectory() )
		{
			throw new IllegalArgumentException( BrandingConfig.getApplicationShortName() +
				" has detected an internal error.\n" +
				"Please contact customer support representative.\n" +
				"Directory does not exist" + " (" + jvmDirectory + ")." );
		}

		return jvmDirectory.list();
	}

	public final String[] getEntries()
	{
		return copyArray( entries );
	}

	private static void normalizeJarNames(boolean to3Numbers, String[] versionedJarNames)
	{
		for(int i = 0; i < versionedJarNames.length; i++)
		{
			String jarName = versionedJarNames[i];
			int plusAt = jarName.indexOf("_");
			int versionAt = jarName.indexOf("_", plusAt + 1);
			int endAt = jarName.indexOf(".jar", versionAt);
			int startAt = jarName.indexOf(".", plusAt);

			// A name without two underscores, a ".jar" after the second one, and a dot inside each
			// part is left unchanged, so a swapped name is swapped back.
			if(plusAt < 0 || versionAt < 0 || endAt < 0 || startAt < 0 || startAt > versionAt
				|| jarName.indexOf(".", versionAt) == endAt)
			{
				// broken version number. Give up.
				continue;
			}

			// Swap the two parts between the underscores and normalize each of them.
			String begin = jarName.substring(0, plusAt + 1);
			String f1 = jarName.substring(plusAt + 1, versionAt);
			String divider = "_";
			String f2 = jarName.substring(versionAt + 1, endAt);
			String end = jarName.substring(endAt);
			f1 = normalizeVersion( f1, to3Numbers );
			f2 = normalizeVersion( f2, to3Numbers );
			versionedJarNames[i] = begin + f2 + divider + f1 + end;
		}
	}

	private static String stripZeroSegments( String toStrip )
	{
		// Only matches after index 0 are removed.
		int at = toStrip.indexOf( ".0$" );
		String lag = ".0$";
		while( at > 0 )
		{
			// now remove that next chunk.
			toStrip = toStrip.substring( 0, at ) + toStrip.substring( at + lag.length() );
			at = toStrip.indexOf( lag );
		}
		return toStrip;
	}

	private static String normalizeVersion(String versionString, boolean to3Numbers)
	{
		if(!to3Numbers)
		{
			versionString = stripZeroSegments( versionString );
			return versionString;
		}

		// A version with exactly two dots gets a marked ".0" segment appended.
		String toNormalize = versionString;
		int firstDotAt = versionString.indexOf(".");
		int secondDotAt = versionString.indexOf(".", firstDotAt + 1);
		int thirdDotAt = versionString.indexOf(".", secondDotAt + 2);
		if(secondDotAt > 0 && thirdDotAt < 0)
		{
			toNormalize += ".0$";
		}

		return toNormalize;
	}

	/**
	 * Simply copies an array to a new array object
	 */
	private static String[] copyArray(String[] source)
	{
		String[] result = new String[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}

	private static void stripVersionNumbers(boolean zeroPadDigits, String[] jarNames)
	{
		for(int i = 0; i < jarNames.length; i++)
		{
			String jarName = jarNames[i];
			String changed = recodeNextNumber( zeroPadDigits, jarName );
			// Repeats until no run changes. A padded run is ten digits long, so it is never padded
			// again.
			while( changed != null )
			{
				jarName = changed;
				changed = recodeNextNumber( zeroPadDigits, jarName );
			}
			jarNames[i] = jarName;
		}
	}

	/**
	 * Recodes the first run of digits that needs it. When padding, a run of up
	 * to nine digits becomes the digits zero-padded to nine places followed by
	 * their count; otherwise a run of ten digits is turned back into the
	 * original digits.
	 *
	 * @return the changed name, or null if no run needed recoding.
	 */
	private static String recodeNextNumber(boolean zeroPadDigits, String jarName)
	{
		boolean isInt = false;
		int intStartAt = 0;
		char[] charArray = jarName.toCharArray();

		for(int j = 0; j < charArray.length; j++)
		{
			char c = charArray[j];
			boolean isDigit = Character.isDigit(c);
			// Only a run followed by a non-digit is recoded. Digits at the very end of the name
			// stay unchanged.
			if(isDigit && !isInt)
			{
				isInt = true;
				intStartAt = j;
			}
			else if(!isDigit && isInt)
			{
				isInt = false;
				int n = j - intStartAt;
				String begin = jarName.substring(0, intStartAt);
				String digits = jarName.substring(intStartAt, j);
				String end = jarName.substring(j, jarName.length());
				if(zeroPadDigits && n <= 9)
				{
					// Example: "12" becomes "0000000122", which is the value padded to nine places
					// followed by its length, 2.
					String padded = "00000000000000000000" + digits + digits.length();
					return begin + padded.substring(padded.length() - 9 - 1) + end;
				}
				if(!zeroPadDigits && n == 10)
				{
					// Example: "0000000122" has a last digit of 2, so the two digits before it,
					// "12", are restored.
					int lastChar = Integer.parseInt( digits.substring( digits.length() - 1 ) );
					int countAt = digits.length() - 1;
					return begin + digits.substring( countAt - lastChar, countAt ) + end;
				}
			}
		}
		return null;
	}

	/**
	 * Converts a list of Strings from an ArrayList to a String Array
	 */
	private static String[] toStringArray( List aList )
	{
		Object[] intermediate = aList.toArray();
		String[] result = new String[intermediate.length];
		for( int i = 0; i < result.length; i++ )
		{
			result[i] = intermediate[i].toString();
		}

		return result;
	}


	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		for(int i = 0; i < entries.length; i++ )
		{
			sb.append( ";" );
			sb.append( entries[i] );
		}
		return sb.toString();
	}

	private static void reverse(String[] ar)
	{
		// For odd lengths, the middle element is swapped with itself.
		for(int i = 0; 2 * i < ar.length; i++)
		{
			String tmp = ar[i];
			ar[i] = ar[ar.length - i - 1];
			ar[ar.length - i - 1] = tmp;
		}
	}

	private ArrayList filterJars(File directory, String[] unSortedArray)
	{
		ArrayList list = new ArrayList();
		for( int i = 0; i < unSortedArray.length; i++ )
		{
			String entry = unSortedArray[i];
			if( entry != null )
			{
				String s = entry.trim();
				// An entry must be longer than ".jar" after trimming. It is kept in its trimmed
				// form.
				boolean isJar = s.length() > 4 && s.endsWith( ".jar" );
				// The file is opened by the untrimmed name, relative to the directory.
				if(isJar && !isBrokenJar(new File(directory, unSortedArray[i]).getPath()))
					list.add(unSortedArray[i].trim());
			}
		}
		return list;
	}

	private static boolean isBrokenJar(String filename)
	{
		Preconditions.checkNotNull(filename);
		try
		{
			// constructs ZipFile.OPEN_READ on the file.
			ZipFile zipFile = new ZipFile(new File(filename), 1);
			try
			{
				zipFile.close();
			}
			catch(IOException closeError)
			{
				// the file could be opened, so it is not broken
			}
			return false;
		}
		catch(IOException ioe)
		{
			return true;
		}
	}
}
