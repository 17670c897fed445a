/*
 * Turns each received transaction into one line of XML on the processor's output stream, using the
 * processor's document builder, transformer and stream. Log messages are dropped, so the stream
 * carries only replies. Each reply element holds an error element with the status description,
 * followed by one object element per object, giving its definition name, context, instance and
 * hex-encoded value. The processor's transformer omits the XML declaration, and a newline follows
 * each reply, so a reader can take one reply per line to match the one-command-per-line input.
 */
package portal.core.protocol.commander;

import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import unnamed.ConfigStatus;
import unnamed.OctetStringField;
import unnamed.BaseObject;
import unnamed.StringUtils;

final class XmlReplyWriter implements ResultHandler {
    
    public final void onMessage(String message) {
        // ignore
    }
    
    public final void onTransaction(ConfigStatus status) {
        
        // build document
        Document document = this.processor.builder.newDocument();
        Element reply = document.createElement("reply");
        document.appendChild(reply);
        // The document element is the reply element just appended, so everything below is added to
        // the reply.
        Element root = document.getDocumentElement();
        
        // get objects
        Object[] objects = status.toArray();
        
        // get status
        Element error = document.createElement("error");
        // The status description, "No error" when the transaction succeeded.
        String errorMessage = status.getState().getDescription();
        Text errorText = document.createTextNode(errorMessage);
        error.appendChild(errorText);
        // The error element is appended before any object, so it is always the first child of the
        // reply.
        root.appendChild(error);
        
        // loop through objects
        for (int i = 0; i < objects.length; i++) {
            
            // get this object
            BaseObject object = (BaseObject)objects[i];
            
            // create def node
            Element objectDef = document.createElement("objectDef");
            Text objectDefText = document.createTextNode(object.getDefinition().getName());
            objectDef.appendChild(objectDefText);
            
            // create context node
            Element context = document.createElement("context");
            Text contextText = document.createTextNode(object.getContext().toString());
            context.appendChild(contextText);
            
            // create instance node
            Element instance = document.createElement("instance");
            Text instanceText = document.createTextNode(object.getInstance().toString());
            instance.appendChild(instanceText);
            
            // create value node
            Element value = document.createElement("value");
            byte[] bytes;
            // Octet string objects give their raw data bytes. Other objects give the bytes of
            // their text form in the platform charset, so a numeric value arrives as the hex of
            // its digit characters rather than of the number itself.
            if (object instanceof OctetStringField) {
                OctetStringField stringObject = (OctetStringField)object;
                bytes = stringObject.getData();
            }
            else {
                bytes = object.toString().getBytes();
            }
            Text valueText = document.createTextNode(StringUtils.toHexString(bytes));
            value.appendChild(valueText);
            
            // create object node
            Element objectNode = document.createElement("object");
            objectNode.appendChild(objectDef);
            objectNode.appendChild(context);
            objectNode.appendChild(instance);
            objectNode.appendChild(value);
            
            // append object
            root.appendChild(objectNode);
        }
        
        // output to stream
        try {
            // Only the reply element is serialized. Failures are printed and not rethrown, so
            // processing of later commands continues.
            this.processor.transformer.transform(new DOMSource(root), new StreamResult(this.processor.output));
            // This newline ends the reply line. It is skipped when the transform throws, because
            // the exception leaves the try block first.
            this.processor.output.write('\n');
        }
        catch (TransformerException error2) {
            error2.printStackTrace();
        }
        catch (IOException error3) {
            error3.printStackTrace();
        }
    }
    
    /**
     * Creates a new reply writer.
     */
    XmlReplyWriter(XmlCommandProcessor processor) {
        this.processor = processor;
    }
    
    private XmlCommandProcessor processor;
}
