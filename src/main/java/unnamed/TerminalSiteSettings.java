/*
 * Transaction that reads and writes a terminal's radio name and site name as two display-string
 * objects at index 0. onCommit queues the reads, onNotice copies the answers into the site context
 * and finishes the transaction, and onSubmit queues writes of the site's current values in the
 * same order.
 */
package unnamed;

public final class TerminalSiteSettings extends TerminalTransaction {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private SiteContext site = null;

    //////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    //////////////////////////////////////////////////////////////////////////

    public TerminalSiteSettings(String s, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer renderer,
            SiteContext site) {
        // Only s is checked, and only after the superclass constructor has received it; site is
        // stored unchecked.
        super(s, session, renderer);

        // Null check
        if (s == null) {
            throw new NullPointerException();
        }

        // Add site
        this.site = site;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    protected final void onCommit(ConfigStatus request) {

        // Add objects
        request.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.sysDetailsInfoRadioName, 0));
        // onNotice reads element 1 as the site name, so the order of these two adds matters.
        request.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.sysDetailsInfoSiteName, 0));
    }

    protected final void onNotice(Object[] obj) {

        // Process received name
        DisplayStringObject nameObject = (DisplayStringObject) obj[0];
        String name = nameObject.getDisplayString();

        // Process received site name
        DisplayStringObject siteObject = (DisplayStringObject) obj[1];
        String siteName = siteObject.getDisplayString();
        try {
            // If the site rejects the name with ArgumentFormatException, it is retried once
            // through prefixOf with a limit of 32; a second rejection propagates.
            site.setName2(name);
        } catch (ArgumentFormatException afe) {
            String errorMsg = "Terminal name";
            site.setName2(prefixOf(errorMsg, name, 32));
        }

        try {
            // The same single retry with prefixOf and a limit of 32 applies to the site name.
            site.setSite(siteName);
        } catch (ArgumentFormatException afe) {
            String errorMsg = "Site name";
            site.setSite(prefixOf(errorMsg, siteName, 32));
        }

        // Finish this transaction
        finish();
    }

    protected final void onSubmit(ConfigStatus request) {

        // Add name
        DisplayStringObject name = new DisplayStringObject(getWriteContext(), MibObjectRegistry.sysDetailsInfoRadioName, 0);
        // The radio name is taken from the site's getItems2 and the site name below from its
        // reset, in the same order as the reads.
        name.setDisplayStringOrEmpty(site.getItems2());
        request.add(name);

        // Add site name
        DisplayStringObject siteName = new DisplayStringObject(getWriteContext(), MibObjectRegistry.sysDetailsInfoSiteName, 0);
        siteName.setDisplayStringOrEmpty(site.reset());
        request.add(siteName);
    }
}
