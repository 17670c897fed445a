/*
 * Loads the named stylesheet through this class's class loader and compiles it with a new
 * TransformerFactory on every call. The transformation output is collected in a string.
 */
package unnamed;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns an XML source into text with a stylesheet found on the class path.
 */
public final class StylesheetTextTransformer {

    public final String transformToText(Source source, String stylesheet) throws TransformerException {
        // A class-loader lookup takes a path from the class path root, with no leading slash.
        InputStream stream = getClass().getClassLoader().getResourceAsStream(stylesheet);
        if (stream == null) {
            // A missing stylesheet is reported as a TransformerException that names it, just as a
            // transformation failure would be.
            throw new TransformerException("Stylesheet not found: " + stylesheet);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(stream));
        StringWriter writer = new StringWriter();
        transformer.transform(source, new StreamResult(writer));
        return writer.toString();
    }
}
