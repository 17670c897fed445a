/*
 * A static utility that parses a whole XML string with a new DocumentBuilderFactory on each call
 * and returns the document's root element.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an XML text, such as the terminal's version.xml, into its root element.
 */
public final class XmlParser {
    private XmlParser() {
    }

    public static Element parseXml(String text) throws IOException, SAXException, ServiceException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Apart from the two features, the factory keeps its defaults, so the parser is not
            // namespace-aware; malformed text surfaces as SAXException.
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
        } catch (ParserConfigurationException e) {
            // setFeature or newDocumentBuilder throws ParserConfigurationException, for example
            // for an unsupported feature, and it is rethrown wrapped in ServiceException.
            throw new ServiceException(e);
        }
    }
}
