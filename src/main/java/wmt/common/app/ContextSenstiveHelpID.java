/*
 * Maps component ids to help topic ids read from an XML file and keeps them in one shared
 * instance. The first instance call parses the file once; after that, getHelpID looks ids up and
 * returns an empty string when the file could not be read or the id is unknown.
 */
package wmt.common.app;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for handling context sensitive help.
 */
public class ContextSenstiveHelpID {

    private static final DocumentBuilderFactory DOCUMENT_BUILDER_FACTORY;

    private HashMap helpIDMap = null;
	
	private static ContextSenstiveHelpID _contextSenstiveHelpID = null;
	private static final String COMPONENT = "oid";
	private static final String ID ="topicId";
	
	private boolean mapFileFound = false;
	
	private ContextSenstiveHelpID(File helpFile)
	{
		try
		{
			
			URL url = helpFile.toURL();
			DocumentBuilder builder = DOCUMENT_BUILDER_FACTORY.newDocumentBuilder();
			Document docTree = builder.parse(url.openStream());
			Element root = docTree.getDocumentElement();
			helpIDMap = new HashMap();
	        
			// Each element directly under the root adds one entry from its oid and topicId
			// attributes; a missing attribute reads as an empty string, and a repeated oid keeps
			// the last value.
			NodeList children = root.getChildNodes();
			for (int i=0; i<children.getLength(); i++)
			{
				Node child = children.item(i);
				if (child instanceof Element)
				{
					Element childElement = (Element) child;
					String oid = childElement.getAttribute(COMPONENT);
					String topicId = childElement.getAttribute(ID);
					helpIDMap.put(oid, topicId);					
				}
			}
			// Set only once the whole file has parsed; any exception before this leaves it false,
			// so getHelpID returns an empty string.
			mapFileFound = true;
		}
		catch(Exception e)
		{
            System.out.println("Init:INFO: Help not installed");
		}		
    }
	
	/**
	 * Only the first call's file is used; later calls return that same instance whatever file they
	 * pass, even if the first file failed to load.
	 */
	public static ContextSenstiveHelpID instance(File helpFile)
	{
		if (_contextSenstiveHelpID == null)
		{
			_contextSenstiveHelpID = new ContextSenstiveHelpID(helpFile);
		}
		return _contextSenstiveHelpID;
	}
	
	public String getHelpID(String componentID)
	{
		if(!mapFileFound)
		{
			return "";
		}
		String helpID = "";
		if (helpIDMap != null)
		{
			helpID = (String) helpIDMap.get(componentID);
		}
		if (helpID == null)
		{
			helpID = ""; 
		}
		return helpID;
	}
	
	/**
	 * Runs at class initialization, so the factory is configured before any instance parses a
	 * file.
	 */
	static 
	{
        DOCUMENT_BUILDER_FACTORY = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities while reading the help map.
        try
        {
            DOCUMENT_BUILDER_FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
            DOCUMENT_BUILDER_FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch(ParserConfigurationException e)
        {
            // The parser does not support these features.
        }
    }

}
