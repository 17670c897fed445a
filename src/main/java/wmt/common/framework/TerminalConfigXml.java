/*
 * Moves a terminal's component versions and interface IP settings between in-memory sets and XML
 * text. One constructor takes the two sets as built elsewhere; the other parses a settings
 * document into new sets. toXmlString writes the sets back with the same element and attribute
 * names, so the reader and writer must change together. toStyledXmlString renders the same data as
 * an HTML page with one table for each set. The getters return the stored sets themselves, so
 * later changes to them show up in every output.
 */
package wmt.common.framework;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.CodedEnum;
import unnamed.InterfaceType;
import unnamed.IpConfigSet;
import unnamed.Ipv4Address;
import unnamed.MtuSize;
import unnamed.RipVersion;
import unnamed.RouteConfig;

import wmt.common.sensormodels.BoundsPair;
import wmt.common.sensormodels.ChannelMapping;
import wmt.common.sensormodels.ChannelMappingSet;

/**
 * The settings file of a configuration backup: the software versions of each component and the IP
 * configuration of each interface. It is built from the terminal's models to be written, or read
 * back from a backup archive's settings.xml.
 */
public final class TerminalConfigXml {
    /**
     * Each entry is a channel location with two version pairs; both writers walk it in its own
     * iteration order.
     */
    private final ChannelMappingSet components;
    private final IpConfigSet interfaces;

    public TerminalConfigXml(ChannelMappingSet components, IpConfigSet interfaces) {
        this.components = components;
        this.interfaces = interfaces;
    }

    /**
     * Reads a settings file; any parse failure is thrown to the caller.
     */
    public TerminalConfigXml(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With this feature set, a file that contains a DOCTYPE fails to parse and no entity
        // declarations are processed. A parser that does not support the feature makes setFeature
        // throw, so the constructor fails instead of reading without it.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(in);
        components = new ChannelMappingSet();
        // getElementsByTagName searches the whole document, so a component element counts wherever
        // it is nested, not only under components.
        NodeList list = doc.getElementsByTagName("component");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            PhysicalLocation channel = PhysicalLocation.fromLookupKey(ContextId.of(e.getAttribute("location")));
            // A location that fromLookupKey does not recognise is skipped without error, so such
            // components vanish from the result.
            if (channel != null) {
                components.add(new ChannelMapping(channel, readPair(e, "first"), readPair(e, "second")));
            }
        }
        interfaces = new IpConfigSet();
        list = doc.getElementsByTagName("interface");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            // Unlike components, a bad interface entry aborts the whole read: a missing or
            // non-numeric type, rip or mtu throws NumberFormatException. For enabled, any text
            // other than "true", in any case, reads as false. The constructor's order must match
            // the getters the writer uses: type from getAddress, address from getGateway, rip from
            // getMetric and mtu from getType.
            interfaces.addAddress(new RouteConfig(InterfaceType.fromCode(Integer.parseInt(e.getAttribute("type"))),
                    new Ipv4Address(e.getAttribute("address")), new Ipv4Address(e.getAttribute("mask")),
                    Boolean.valueOf(e.getAttribute("enabled")).booleanValue(),
                    (RipVersion) CodedEnum.fromCode(RipVersion.class, Integer.parseInt(e.getAttribute("rip"))),
                    (MtuSize) CodedEnum.fromCode(MtuSize.class, Integer.parseInt(e.getAttribute("mtu")))));
        }
    }

    /**
     * Attribute names are the prefix plus 1 or 2, such as first1, first2, second1 and second2. A
     * missing attribute leaves that half of the pair unset, which mirrors writePair omitting null
     * halves.
     */
    private static BoundsPair readPair(Element e, String prefix) {
        BoundsPair pair = new BoundsPair();
        if (e.hasAttribute(prefix + "1")) {
            pair.setFirst(new Version(e.getAttribute(prefix + "1")));
        }
        if (e.hasAttribute(prefix + "2")) {
            pair.setSecond(new Version(e.getAttribute(prefix + "2")));
        }
        return pair;
    }

    /**
     * Only non-null versions are written, so a pair with just a first version produces a single
     * attribute, such as first1.
     */
    private static void writePair(Element e, String prefix, BoundsPair pair) {
        if (pair.getFirst() != null) {
            e.setAttribute(prefix + "1", pair.getFirst().toString());
        }
        if (pair.getSecond() != null) {
            e.setAttribute(prefix + "2", pair.getSecond().toString());
        }
    }

    public final ChannelMappingSet getComponents() {
        return components;
    }

    public final IpConfigSet getInterfaces() {
        return interfaces;
    }

    public final String toXmlString() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("settings");
        doc.appendChild(root);
        Element list = doc.createElement("components");
        root.appendChild(list);
        for (Iterator i = components.iterator(); i.hasNext();) {
            ChannelMapping mapping = (ChannelMapping) i.next();
            Element e = doc.createElement("component");
            // The location is written as the lookup key's name and read back through ContextId.of
            // and fromLookupKey; if the two stop matching, components are silently dropped on
            // read.
            e.setAttribute("location", mapping.getChannel().getLookupKey().getName());
            writePair(e, "first", mapping.getFirst());
            writePair(e, "second", mapping.getSecond());
            list.appendChild(e);
        }
        list = doc.createElement("interfaces");
        root.appendChild(list);
        for (Iterator i = interfaces.iterator(); i.hasNext();) {
            RouteConfig config = (RouteConfig) i.next();
            Element e = doc.createElement("interface");
            // Codes are written for the enumerated values, and text for the address and mask;
            // reading them back depends on Ipv4Address accepting its own String.valueOf form.
            e.setAttribute("type", String.valueOf(config.getAddress().getCode()));
            e.setAttribute("address", String.valueOf(config.getGateway()));
            e.setAttribute("mask", String.valueOf(config.getMask()));
            e.setAttribute("enabled", String.valueOf(config.isEnabled()));
            e.setAttribute("rip", String.valueOf(config.getMetric().getCode()));
            e.setAttribute("mtu", String.valueOf(config.getType().getCode()));
            list.appendChild(e);
        }
        // An identity Transformer serialises the DOM, and INDENT puts each element on its own
        // line; the text is returned and not written anywhere.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /**
     * The same content as a page to read: one table of component versions, one of interfaces.
     */
    public final String toStyledXmlString() {
        StringBuffer html = new StringBuffer("<html><body><h2>Components</h2><table border=\"1\">");
        html.append("<tr><th>Location</th><th>Version 1</th><th>Version 2</th></tr>");
        for (Iterator i = components.iterator(); i.hasNext();) {
            ChannelMapping mapping = (ChannelMapping) i.next();
            // A missing version half prints as "null" through StringBuffer.append, so a first pair
            // with only version 2.0 shows "2.0 / null". The pairs themselves are never null after
            // reading, since readPair always creates one.
            html.append("<tr><td>").append(mapping.getChannel().getLabel()).append("</td><td>")
                .append(mapping.getFirst().getFirst()).append(" / ").append(mapping.getFirst().getSecond()).append("</td><td>")
                .append(mapping.getSecond().getFirst()).append(" / ").append(mapping.getSecond().getSecond()).append("</td></tr>");
        }
        html.append("</table><h2>Interfaces</h2><table border=\"1\">");
        html.append("<tr><th>Interface</th><th>Address</th><th>Mask</th><th>Enabled</th><th>RIP</th><th>MTU</th></tr>");
        for (Iterator i = interfaces.iterator(); i.hasNext();) {
            RouteConfig config = (RouteConfig) i.next();
            // Unlike the XML, the page shows each value's toString rather than its code, in the
            // same column order as the header row.
            html.append("<tr><td>").append(config.getAddress()).append("</td><td>").append(config.getGateway())
                .append("</td><td>").append(config.getMask()).append("</td><td>").append(config.isEnabled())
                .append("</td><td>").append(config.getMetric()).append("</td><td>").append(config.getType()).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return html.toString();
    }
}
