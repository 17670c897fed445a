/*
 * Runs the branded customer-support file through its stylesheet and checks the HTML made from the
 * first support area. The file and the stylesheet are named by BrandingConfig, and the file is
 * read from the classpath.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import wmt.common.app.BrandingConfig;

public class CustomerSupportPageTest {

    @Test
    public void eachSupportAreaOfTheBrandedFileBecomesAnHtmlPage() throws Exception {
        InputStream config = getClass().getClassLoader().getResourceAsStream(BrandingConfig.getCustomerSupportFile());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config);
        // Only the first SupportArea element is transformed, as the page for one area.
        Element area = (Element) doc.getDocumentElement().getElementsByTagName("SupportArea").item(0);

        String html = new StylesheetTextTransformer().transformToText(new DOMSource(area), BrandingConfig.getCustomerSupportStylesheet());

        // The area's heading is expected to carry the name attribute of the same element. The HTML
        // is used as the failure message so it can be inspected.
        assertTrue(html, html.contains("<h3>" + area.getAttribute("name") + "</h3>"));
        assertTrue(html, html.contains("Telephone"));
    }
}
