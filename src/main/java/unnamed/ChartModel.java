package unnamed;

/**
 * Chart configuration; each aspect is provided by its own evaluator.
 */
public interface ChartModel 
{
    DateSource getOptions();

    Evaluator2 getRange();
    Evaluator2 getBaseline();
    Evaluator2 getThresholdA();
    Evaluator2 getThresholdB();
    Evaluator2 getAxisX();
    Evaluator2 getAxisY();
    Evaluator2 getGrid();
    Evaluator2 getMarkers();
    Evaluator2 getLegend();
    Evaluator2 getTooltip();
    Evaluator2 getStyle();
    Evaluator2 getFormat();
    Evaluator2 getBorder();
    Evaluator2 getPadding();
    Evaluator2 getOverlay();
    Evaluator2 getHighlight();
    Evaluator2 getSelection();
    Evaluator2 getAnnotations();
    Evaluator2 getFilter();
    Evaluator2 getCursor();


    /**
     * The one member that returns a renderer rather than an evaluator.
     */
    ChartRenderer getResult();
    Evaluator2 getZoom();
    Evaluator2 getPan();
    
    

}
