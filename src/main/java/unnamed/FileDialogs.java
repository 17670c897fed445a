/*
 * Shows Swing dialogs that load a password-reset key from a text file and save one to a text file.
 * Loading shows an open dialog, reads the file through readKeyFile, and returns the key, or null
 * after a warning. Saving shows a save dialog, confirms any overwrite, and writes a '#' comment
 * header followed by the key. Because the header lines start with '#', a file saved here reads
 * back as the bare key. All methods share one file chooser, and each dialog call first sets its
 * suggested file name.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import wmt.common.app.BrandingConfig;

public final class FileDialogs
{
	private static final String lineSeparator = System.getProperty("line.separator");

	/**
	 * Each header line starts with '#', so readKeyFile skips it, and the trailing blank line adds
	 * nothing to the key.
	 */
	private static String resetFileHeader = "# Send this file to "
		+ BrandingConfig.getCompanyName() + " Customer Support to reset"
		+ lineSeparator 
		+ "# the admin password for your "
		+ BrandingConfig.getProductName() + " radio"
		+ lineSeparator
		+ lineSeparator;

	static
	{
		// built but never used
		String loadFileHeader = "# Load this file into "
			+ BrandingConfig.getApplicationName() + " during login to reset"
			+ lineSeparator 
			+ "# the admin password for your "
			+ BrandingConfig.getProductName() + " radio"
			+ lineSeparator
			+ lineSeparator;
	}

	private static JFileChooser fileChooser = new JFileChooser();

	public static String loadKeyFile(String defaultName)
	{
		fileChooser.setSelectedFile(new File(defaultName));
		int rval = fileChooser.showOpenDialog(null);

		// Any result other than approval, such as cancelling or closing the dialog, returns null
		// without a message.
		if (rval != JFileChooser.APPROVE_OPTION)
			return null;

		File file = fileChooser.getSelectedFile();

		if (!file.exists() || !file.canRead())
		{
			JOptionPane.showMessageDialog(null, 
				"Cannot read from file.", 
				"File Error", 
				JOptionPane.WARNING_MESSAGE);
			return null;
		}
		try
		{
			FileInputStream fis = new FileInputStream(file);
			String key = readKeyFile(fis);
			fis.close();
			// A null key means the file held more than 512 key characters. An empty or
			// comment-only file yields an empty key, and that empty key is returned.
			if (key != null)
				return key;
			else
			{
				JOptionPane.showMessageDialog(null, 
					"Invalid Key File. \nPlease select a different file.", 
					"Invalid Key File", 
					JOptionPane.WARNING_MESSAGE);
				return null;
			}
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, 
				"Error while reading from file. \nPlease try again.", 
				"File Error", 
				JOptionPane.WARNING_MESSAGE);
			return null;
		}
	}

	/**
	 * Opens a FileChooser dialog to save the key specified by keyText.
	 * Asks user for confirmation if the file already exists.
	 */
	public static void saveKeyFile(String keyText)
	{
		String defaultFileName =  BrandingConfig.getCompanyName() + "_code.txt";
		String header = resetFileHeader;

		fileChooser.setSelectedFile(new File(defaultFileName));

		switch (fileChooser.showSaveDialog(null))
		{
		case JFileChooser.CANCEL_OPTION:
			return;

		case JFileChooser.ERROR_OPTION:
			JOptionPane.showMessageDialog(null, 
				"Error saving file. \nPlease check that it is not in use.", 
				"Unknown Error", 
				JOptionPane.WARNING_MESSAGE);
			return;
		}

		File file = fileChooser.getSelectedFile();

		// Stops here if the user declines or the file cannot be replaced or created;
		// confirmOverwrite has already shown any warning.
		if (!confirmOverwrite(file))
			return;

		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			writeKeyFile(fos, keyText, header);
			fos.flush();
			fos.close();
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, 
				"Error saving file", 
				"Unknown Error", 
				JOptionPane.WARNING_MESSAGE);
			return;
		}
	}

	private static boolean writeKeyFile(OutputStream os, String msg, String header) 
	{
		String msgComp = 
			header + msg + lineSeparator + lineSeparator;
	
		try
		{
			// Uses the platform's default charset, so the bytes written depend on the system.
			os.write(msgComp.getBytes());
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}

	private static boolean confirmOverwrite(File f)
	{
		if (f.exists())
		{
			int rval = JOptionPane.showConfirmDialog(null, 
				"File exists. Overwrite?", 
				"File exists", 
				JOptionPane.YES_NO_CANCEL_OPTION, 
				JOptionPane.QUESTION_MESSAGE);
				
			// No, Cancel and closing the dialog all leave the existing file untouched.
			if (rval != JOptionPane.YES_OPTION)
				return false;
			
			if (!f.delete())
			{
				JOptionPane.showMessageDialog(null, 
					"Cannot overwrite file", 
					"File Error", 
					JOptionPane.WARNING_MESSAGE);
				return false;	
			}	
		}
		
		try
		{
			f.createNewFile();
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, 
				"Cannot write to file", 
				"File Error", 
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
		
	private static String readKeyFile(InputStream is)
		throws IOException
	{
		StringBuffer resetKey = new StringBuffer();
			
		BufferedReader r = new BufferedReader(new InputStreamReader(is));

		// Lines "# header", "AB CD" and "EF" give the key "ABCDEF".
		String tmp = r.readLine();
		while (tmp != null)
		{
			// Ignore all the comments, if any in the file
			if (!tmp.startsWith("#"))
			{
				tmp = stripWhitespace(tmp).toString();
				resetKey.append(tmp);
			}
			tmp = r.readLine();
			// The limit is checked after each line is added, so reading stops at the first line
			// that takes the total past 512 characters.
			if (resetKey.length() > 512)
				return null;
		}
		return resetKey.toString();
	}

	private static StringBuffer stripWhitespace(String s)
	{
		StringBuffer buf = new StringBuffer();
		
		// StringTokenizer splits on spaces, tabs, line breaks and form feeds, so joining the
		// tokens drops all of them.
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens())
		{
			buf.append(st.nextToken());
		}
		return buf;
	}
}
