/*
 * Wraps a configuration zip archive. open() keeps the ZipFile open, reads the settings.xml entry
 * into channel mappings and IP settings, and requires a cfg-active entry. openConfigStream and
 * readVersion each open a fresh stream on that entry, and close() releases the zip.
 */
package wmt.common.app;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.FileUtils;
import unnamed.IpConfigSet;

import wmt.common.framework.TerminalConfigXml;
import wmt.common.sensormodels.ChannelMappingSet;

public final class ConfigArchive
{
	private ZipFile archive;
	private ChannelMappingSet models;
	private IpConfigSet settings;
	private File sourceFile;
	
	public ConfigArchive()
	{
		this.models = new ChannelMappingSet();
		this.settings = new IpConfigSet();
	}
	
	public final void open(File file) throws IOException
	{
		this.sourceFile = file;
		this.archive = new ZipFile(file);
		
		// A missing or unreadable settings.xml does not fail open(): models becomes empty and
		// settings becomes null, unlike the empty set created by the constructor.
		try
		{
			InputStream settingsFile = openEntry("settings.xml");
			TerminalConfigXml model = new TerminalConfigXml(settingsFile);
			
			this.models = model.getComponents();
			this.settings = model.getInterfaces();
		}
		catch (Exception ex)
		{ 
			this.models = new ChannelMappingSet();
			this.settings = null;
		}
		
		// The archive must contain the active configuration entry.
		String sigFile = "cfg-active";
		// This check runs after the zip is assigned, so when it throws the archive is still open
		// and close() is still needed to release it.
		if(this.archive.getEntry(sigFile) == null)
			throw new FileNotFoundException(sigFile);
	}
	
	public final InputStream openConfigStream() throws IOException
	{
		// archive is null before open() and after close(), so the stream can only be opened in
		// between.
		if (archive == null)
			throw new IOException();

		return openEntry("cfg-active");
	}

	/**
	 * Quick logcount of config.
	 */
	public final int readVersion()
	{
		// The result is the line count of cfg-active; for example, a 120-line entry gives 120, and
		// a missing or unreadable entry gives -1.
		int result = -1;
		try
		{
			InputStream configFile = openEntry("cfg-active");
			int lineCount = FileUtils.countLines(configFile);
			result = lineCount;
		}
		catch (IOException ex)
		{
			result = -1;
		}
		return result;
	}

	/**
	 * @return An input stream of the specified file within the archive.
	 */
	private InputStream openEntry(String fileName) throws IOException
	{
		ZipEntry entry = this.archive.getEntry(fileName);
		if(entry == null)
		{
			throw new FileNotFoundException(fileName);
		}
		else
		{
			// create a new stream for this specific entry request
			return archive.getInputStream(entry);
		}
	}
		
	public final void close()
	{
		try
		{
			if (archive != null)
			{
				archive.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// These fields are cleared even when closing the zip fails, while models and settings
			// keep their last values.
			archive = null;
			sourceFile = null;
		}
	}

	public final ChannelMappingSet getModels()
	{
		return this.models;
	}

	public final IpConfigSet getSettings()
	{
		return this.settings;
	}

	public final File getSourceFile()
	{
		return this.sourceFile;
	}
}
