/*
 * Offers one model key, the local-only operational history view model, and builds a
 * HistoryPeriodPanel from the TimelineView that the registry holds under that same key.
 */
package unnamed;

import wmt.common.components.TimelineView;

final class HistoryPanelFactory implements PanelFactory {

  private final ModelIdentifier identifier
    = new ModelIdentifier( ModelId.operationalHistoryViewModel,
        ServerType.LOCAL_ONLY );

  public ModelIdentifier[] getKeys() {
    return new ModelIdentifier[] { identifier };
  }

  public ViewController createView( BindingRegistry registry ) {
    TimelineView view = ( TimelineView ) registry.findByModel( identifier );
    return new HistoryPeriodPanel( view );
  }
}
