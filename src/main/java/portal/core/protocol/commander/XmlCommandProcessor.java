package portal.core.protocol.commander;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.OperationType;
import unnamed.StringUtils;

/**
 * Processes commands and sends the results to a supplied output stream.
 * 
 * <p>
 * The commands are processed in an XML format. The xml commands are designed
 * to behave similarily to regular commands.
 * </p>
 * 
 */
public final class XmlCommandProcessor {
    
    /**
     * Creates a new processor and processes the commands read from the input.
     * 
     * @param input
     *            the stream of xml commands, one per line
     * @param output
     *            the stream the replies are written to
     */
    public XmlCommandProcessor(InputStream input, OutputStream output) {
        // Nothing returns until standard input reaches end of stream or a kill element arrives.
        super();
        
        // prepare xml
        this.output = output;
        try {
            
            // create builder
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // reject document type declarations so no external entities are resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            this.builder = factory.newDocumentBuilder();
            
            // create transformer
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            this.transformer = transformerFactory.newTransformer();
            this.transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
        }
        catch (Exception error) {
            error.printStackTrace();
            // Without a parser or transformer no request can be handled, so the process exits with
            // status 1.
            System.exit(1);
        }
        
        // create sender
        this.sender = new CommandSender(new XmlReplyWriter(this));
        
        // now create a buffered reader
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line;
        while (true) {
            
            // read a line of text
            try {
                
                // get the next line
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Blank lines are skipped; each other line must hold one complete XML document.
                if (line.trim().length() == 0) {
                    continue;
                }
                
                // create the xml document
                Document document = this.builder.parse(new ByteArrayInputStream(line.getBytes()));
                Element root = document.getDocumentElement();
                
                // is this a request?
                if (root.getTagName().equals("request")) {
                    
                    // get the request type
                    String type = getChildText(root, "type");
                    String target = getChildText(root, "target");
                    String context = getChildText(root, "context");
                    String object = getChildText(root, "object");
                    String instance = getChildText(root, "instance");
                    // The value is parsed for every request type but used only by set.
                    byte[] value = StringUtils.parseHex(getChildText(root, "value"));
                    
                    // check the type and send
                    if (type.equals("get")) {
                        this.sender.sendGet(target, context, object, instance, OperationType.GET);
                    }
                    else if (type.equals("getnext")) {
                        this.sender.sendGetNext(target, context, object, instance, OperationType.GET_NEXT);
                    }
                    else if (type.equals("set")) {
                        this.sender.sendSet(target, context, object, instance, value);
                    }
                    else {
                        // Any error is caught below and reported, and processing goes on with the
                        // next line.
                        throw new IllegalArgumentException("Unknown request type");
                    }
                }
                else if (root.getTagName().equals("kill")) {
                    System.exit(0);
                }
            }
            catch (Exception error) {
                error.printStackTrace();
                // The error note goes to System.out, which may be the same stream as the replies.
                System.out.println("Error processing command: " + error.getMessage());
            }
        }
    }
    
    /**
     * Gets the text of the first child element with the given name.
     */
    private static String getChildText(Element element, String name) {
        NodeList list = element.getElementsByTagName(name);
        if (list.getLength() > 0) {
            // The first matching element anywhere below this one is used, not only a direct child.
            // An empty element has no first child and throws here.
            return list.item(0).getFirstChild().getNodeValue();
        }
        // A missing element gives an empty string, never null.
        return "";
    }
    
    /* state */
    private CommandSender sender;
    DocumentBuilder builder;
    Transformer transformer;
    OutputStream output;
}
