/*
 * Checks that a file element declares at least one supported foundation. Both the element's
 * foundation attribute and the name attribute of each direct foundation child are mapped to
 * Polarity values, and unknown codes are dropped. If none of the resulting values is in the
 * supported set, an UpdateException is thrown whose message lists the supported foundations.
 */
package wmt.common.app;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class FoundationVersionCheck
{
	private static SortedSet supportedVersions;
	
	static
	{
		supportedVersions = new TreeSet();
		// PRIMARY is the only entry, so the check passes exactly when some declared foundation
		// maps to it.
		supportedVersions.add(Polarity.PRIMARY);
	}	
	
	public static void checkCompatibility(Element fileNode) throws UpdateException
	{
		TreeSet set = new TreeSet(); // foundations
	
		String nodeData = fileNode.getAttribute("foundation");
		addFoundation(nodeData, set);
		
		collectFoundations(fileNode, set);
		
		// An element with no recognised foundation gives an empty set and therefore fails the
		// check.
		if(!containsSupported(set))
		{
			String list = joinFoundations(supportedVersions);
		
			String message = 
				BrandingConfig.getApplicationShortName() + " cannot connect to " + BrandingConfig.getProductName() + " because the software in\n" + 
				"use does not support Auto-version " + list +".\n" +
				"Please contact your " + BrandingConfig.getCompanyName() + " Technical Help Desk.";
				
			throw new UpdateException(message);
		}
	}

	/**
	 * @return A comma delimited string containing the foundations of the list.
	 */
	private static String joinFoundations(SortedSet list)
	{
		StringBuffer result = new StringBuffer();
		
		Iterator it = list.iterator();
		while(it.hasNext())
		{
			// A separator goes before every item except the first, so {A, B} gives "A, B" and a
			// single item gives just its name.
			if(result.length() > 0)
				result.append(", ");

			result.append(it.next().toString());
		}
		
		return result.toString();
	}
	
	private static boolean containsSupported(Set foundations)
	{
		Iterator it = foundations.iterator();
		while(it.hasNext())
		{
			Object foundation = it.next();
			if(supportedVersions.contains(foundation))
				return true;
		}
		
		return false;
	}
	
	private static void addFoundation(String nodeData, Set set)
	{
		// no foundation given: nothing to add
		if (nodeData == null)
			return;
		
		// unknown foundations return null
		Polarity foundation = Polarity.fromCode(nodeData);
		if (foundation != null)
			set.add(foundation);
	}

	/**
	 * Collects the &lt;foundation&gt; child elements of "parent" and adds their names to "set".<br>
	 * <br>
	 * &lt;node file=""&gt;<br>
	 * &nbsp;&nbsp;&lt;foundation name="primary" &gt;<br>
	 * &lt;/node&gt;<br>
	 */
	private static void collectFoundations(Element parent, Set set)
	{
		NodeList children = parent.getChildNodes();
		for(int i=0; i<children.getLength(); i++)
		{
			Node node = children.item(i);
			
			// Only direct children are visited, so text and comment nodes, other tags and
			// foundation elements nested deeper are ignored.
			if(node instanceof Element == false)
				continue; // not element
				
			Element elem = (Element)node;
			if ("foundation".equals(elem.getTagName()) == false)
				continue;
				
			String foundation = elem.getAttribute("name");
			addFoundation(foundation, set);
		}
	}
}
