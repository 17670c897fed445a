/*
 * Read-only contract for a chart's inputs: a DateSource of options, one ChartRenderer result, and
 * a set of IndexedSourceFunction getters, one for each chart aspect such as range, baseline,
 * thresholds, axes, grid, legend, zoom and pan.
 */
package unnamed;

public interface ChartModel 
{
    DateSource getOptions();

    IndexedSourceFunction getRange();
    IndexedSourceFunction getBaseline();
    IndexedSourceFunction getThresholdA();
    IndexedSourceFunction getThresholdB();
    IndexedSourceFunction getAxisX();
    IndexedSourceFunction getAxisY();
    IndexedSourceFunction getGrid();
    IndexedSourceFunction getMarkers();
    IndexedSourceFunction getLegend();
    IndexedSourceFunction getTooltip();
    IndexedSourceFunction getStyle();
    IndexedSourceFunction getFormat();
    IndexedSourceFunction getBorder();
    IndexedSourceFunction getPadding();
    IndexedSourceFunction getOverlay();
    IndexedSourceFunction getHighlight();
    IndexedSourceFunction getSelection();
    IndexedSourceFunction getAnnotations();
    IndexedSourceFunction getFilter();
    IndexedSourceFunction getCursor();


    /**
     * The only member that returns the renderer itself rather than a source function.
     */
    ChartRenderer getResult();
    IndexedSourceFunction getZoom();
    IndexedSourceFunction getPan();
    
    

}
