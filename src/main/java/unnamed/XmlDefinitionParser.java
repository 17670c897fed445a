/*
 * Parses definition XML from a stream with SAX, passing events to a config handler built from the
 * sink and the strict flag; any failure is logged rather than thrown.
 */
package unnamed;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class XmlDefinitionParser {
   final private boolean strict;

   public XmlDefinitionParser(boolean s) {
      this.strict = s;
   }

   final public void parseDefinitions(InputStream s, EventSink h) {
      try {
         SAXParserFactory f = SAXParserFactory.newInstance();
         // external entities are not resolved
         f.setFeature("http://xml.org/sax/features/external-general-entities", false);
         f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         SAXParser p;
         (p = f.newSAXParser()).parse(s, new ConfigXmlHandler(h, this.strict));
         return;
      } catch (Exception g) {
         ExceptionPrinter.logError("Error occured during object definitions parse", g);
      }
   }
}
