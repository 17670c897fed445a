/*
 * Panel that builds a tabbed pane at construction time from an XML resource named by
 * BrandingConfig. Each SupportArea child of the root is run through the branding stylesheet and
 * becomes one tab that shows the resulting HTML. Separately, onEvent looks up the PropertyStore
 * for the customer info model and registers the table as a listener. handleEvent then copies that
 * store's name into the display text pane whenever the store is active. Parsing errors are
 * printed, and any tabs built so far are kept.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * Customer support panel. Displays and updates according to the configuration
 * specified by {@link BrandingConfig#getCustomerSupportFile}
 */
public final class SupportPanel extends AbstractModelPanel
{
    private final JTextPane display = new JTextPane();
    /**
     * Pairs the customer info model with the TERMINAL server type; it is the only key that
     * createItems returns.
     */
    private final static ModelIdentifier TITLE_KEY = new ModelIdentifier( ModelId.customerInfoModel, ServerType.TERMINAL );
    private final static ModelIdentifier[] KEYS = { TITLE_KEY };
    private PropertyStore selection = null;
    private StylesheetTextTransformer transformHolder = new StylesheetTextTransformer();
    
    public SupportPanel()
    {
        super();
        buildTabs();
    }

    protected final ModelIdentifier[] createItems()
    {
        return KEYS;
    }
    
    public final void onEvent( final BindingRegistry table )
    {
        final PropertyStore title = (PropertyStore)table.findByModel( TITLE_KEY );
        // A table without this model fails at once with NullPointerException instead of leaving
        // selection null.
        if (title == null)
            throw new NullPointerException();
        selection = title;
        
        // selection is set before the listener is added, so handleEvent can compare against the
        // store.
        addListener( table );
    }

    public final void handleEvent( final ListenerRegistry source, final Attributes2 source1 )
    {
        // Events from any other source are ignored, and so are events while the store is not
        // active.
        if (source == selection)
        {
            if (selection.isActive6())
            {
                display.setText( selection.getName() );
                // Moves the caret to the start after the text is replaced.
                display.select( 0,0 );
            }
        }
    }

    /**
     * Builds all tabs according to config input
     */
    private void buildTabs()
    {
        final JTabbedPane tab = new JTabbedPane();
        // The layout and the empty tab pane are in place before parsing, so the panel keeps them
        // even if parsing fails.
        setLayout( new BorderLayout() );
        add( tab, BorderLayout.CENTER );
        try
        {
            // Loaded through the class loader; a missing resource gives a null stream, and parse
            // then throws, which is handled by the catch below.
            final InputStream config = getClass().getClassLoader()
                .getResourceAsStream( BrandingConfig.getCustomerSupportFile() ); 
            final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are turned off, and entity references are
            // not expanded.
            docBuilderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            docBuilderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            docBuilderFactory.setExpandEntityReferences( false );
            final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            final Document doc = docBuilder.parse(config);
            
            final Element database = doc.getDocumentElement();
            // The root name is checked only when assertions are enabled.
            assert database.getNodeName().equals( "CustomerSupport" );
            
            NodeList list = database.getChildNodes();
            for (int nodeIdx = 0; nodeIdx < list.getLength(); nodeIdx++)
            {
                final Node node = list.item( nodeIdx );
                // Child node lists also hold text and whitespace nodes; the instanceof test keeps
                // only elements, and only those named SupportArea become tabs.
                if (node instanceof Element)
                {
                    final Element supportArea = (Element)node;
                    if ( supportArea.getNodeName().equals( "SupportArea" ) )
                    {
                        // Only the SupportArea subtree goes through the stylesheet, which gives
                        // the HTML text for that tab.
                        final String source = transformHolder.transformToText(
                            new DOMSource( supportArea ),
                            BrandingConfig.getCustomerSupportStylesheet()
                            );
                        
                        final JTextPane strText = new JTextPane();
                        // The HTML kit makes setText render markup; the pane is read-only and
                        // transparent so the panel background shows through.
                        strText.setEditorKit( new HTMLEditorKit() );
                        strText.setEditable(false);
                        strText.setOpaque(false);
                        strText.setText( source );
                        
                        /** Top panel */
                        final JPanel topArea = new JPanel( false );
                        topArea.setLayout( new BorderLayout() );
                        topArea.setBorder( BorderFactory.createEmptyBorder( 6, 6, 6, 6 ) );
                        topArea.add( strText, BorderLayout.CENTER );
                        
                        // The tab title comes from the element's name attribute; if the attribute
                        // is absent, DOM returns an empty title.
                        tab.addTab( supportArea.getAttribute( "name" ), topArea );
                    }
                }
            }
        }
        catch ( final Exception ex )
        {
            // Any failure stops the loop; tabs already added stay, and the stack trace goes to
            // standard output.
            ex.printStackTrace( System.out );
        }
    }
}
