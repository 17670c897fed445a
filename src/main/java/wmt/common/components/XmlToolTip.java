/*
 * Builds a component's tooltip text by parsing a markup string into a DOM and running it through
 * the dynamicToolTip.xsl stylesheet, loaded from the classpath. setElementVisible adds or removes
 * visible elements, each naming an element, under the document root. It then regenerates the text
 * and pushes it to the component when one is attached. The no-argument constructor starts from an
 * empty html element.
 */
package wmt.common.components;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.Preconditions;

public final class XmlToolTip {
    
    private String toolTipText;
    private JComponent component;
    private Document document;
    private Transformer transformer;
    
    public XmlToolTip(JComponent component, String html) {
        this(html);
        
        this.component = component;
        
        // This is needed because this(html) runs while component is still null, so updateToolTip
        // could only store the text.
        this.component.setToolTipText(toolTipText);
    }
    
    public XmlToolTip() {
        this("<html/>");
    }
    
    public XmlToolTip(String html) {
        Preconditions.checkNotNull(html);
        
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

            // External entities and DTDs are never resolved
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // The string is parsed as XML, so it must be well-formed; for example, an unclosed br
            // tag makes parsing fail.
            document = builderFactory
                .newDocumentBuilder()
                .parse(new ByteArrayInputStream(html.getBytes()));

            TransformerFactory transFactory = TransformerFactory.newInstance();
            
            InputStream stream = getClass().getClassLoader().getResourceAsStream("dynamicToolTip.xsl");
            
            transformer = transFactory.newTransformer(new StreamSource(stream));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        updateToolTip();
    }
    
    /**
     * Re-serialises the whole DOM through the stylesheet on each call; on a transform error the
     * message is printed and the previous text is kept.
     */
    private void updateToolTip() {
        try {
            StringWriter writer = new StringWriter();

            StreamResult result = new StreamResult(writer);

            transformer.transform(new DOMSource(document), result);
           
            toolTipText = writer.toString();
            
            if (component != null) {
                component.setToolTipText(toolTipText);
            }
        } catch (TransformerException ex) {
            ex.printStackTrace();
        }
    }
    
    public final void setElementVisible(String elementName, boolean isVisible) {
        Element root = document.getDocumentElement();
        
        if (isVisible) {
            // Any existing entry for the name is removed first, so one call adds exactly one
            // visible element for it.
            setElementVisible(elementName, false);
            
            final Element visible = document.createElement("visible");
            
            visible.setAttribute("name", elementName);
            
            root.appendChild(visible);
        } else {
            // Hiding removes the visible elements whose name attribute equals elementName.
            final NodeList visibles = root.getElementsByTagName("visible");
            
            for (int i = 0; i < visibles.getLength(); i++) {
                final Element e = (Element)visibles.item(i);
                
                if (e.getAttribute("name").equals(elementName)) {
                    root.removeChild(e);
                }
            }
        }
        
        updateToolTip();
    }
    
    public final String getToolTipText() {
        return toolTipText;
    }
}
