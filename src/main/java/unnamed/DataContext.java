/*
 * Keeps a legend panel and up to three lazily built color providers for it. The detail and result
 * views add their widget to the legend and show it the first time they are fetched, while the
 * search view never enters the legend. reset drops the views and replaces the panel, so a panel
 * fetched from getFrame before a reset gets no entries afterwards.
 */
package unnamed;

import wmt.common.components.LegendPanel;

public final class DataContext {

    private ColorProvider searchView;
    private ColorProvider detailView;
    private ColorProvider resultView;
    private LegendPanel frame;
    /**
     * Records whether showView has run since the last reset; it is not read back from the panel's
     * component.
     */
    private boolean visible;

    public DataContext() {
        reset();
    }

    /**
     * Drops all views and hides a new empty legend until a view is shown.
     */
    public final void reset() {
        searchView = null;
        detailView = null;
        resultView = null;
        frame = new LegendPanel(LegendPanel.defaultOrientation);
        frame.getComponent().setVisible(false);
        this.visible = false;
    }

    /**
     * Created lazily but never added to the legend, so it does not make the frame visible.
     */
    public final ColorProvider getSearchView() {
        if (searchView == null) {
            searchView = new DefaultStyle();
        }
        return searchView;
    }

    /**
     * First access adds this view's entry to the legend and shows it; later calls return the same
     * view.
     */
    public final ColorProvider getDetailView() {
        if (detailView == null) {
            detailView = new AdvancedHistoryStyle();
            showView(detailView);
        }
        return detailView;
    }

    public final ColorProvider getResultView() {
        if (resultView == null) {
            resultView = new UnavailableValueStyle();
            showView(resultView);
        }
        return resultView;
    }

    public final LegendPanel getFrame() {
        return frame;
    }

    /**
     * Once shown, the frame stays visible until reset.
     */
    private void showView(ColorProvider colorProvider) {
        frame.addEntry(colorProvider.getWidget());
        frame.getComponent().setVisible(true);
        visible = true;
    }

    public final boolean isVisible() {
        return visible;
    }
}
