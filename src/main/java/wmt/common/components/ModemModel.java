/*
 * Combines modem selection state for up to two cards, each given as a capacity control, settings
 * panel and profile model. The constructor registers each present triple as handlers and children,
 * then builds SelectionCoordinators: one combined over both cards under diversity protection,
 * otherwise one per present card. PortFlag.OFF maps to the first card and PortFlag.ON to the
 * second, except under diversity, where every flag uses the combined coordinator. onStart and
 * onEvent both refresh every coordinator's models before notifying listeners.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;

import unnamed.ModemProfile;
import unnamed.ModuleCapacityControl;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;
import wmt.common.sensormodels.ModemProfileModel;

/**
 * The ModemModel aggregates the data in modem selection combo boxes for
 * a Modem panel and provides per-port-flag models so that each card port
 * type can be displayed with the proper model, line selection, and tributary
 * selection.
 */
public final class ModemModel extends LifecycleComponent implements
    AlarmComponentContract
{
  public ModemModel( Descriptor descriptor,
                     ModuleCapacityControl m1Card,
                     ModemSettingsPanel m1Options,
                     ModemProfileModel m1Profiles,
                     ModuleCapacityControl m2Card,
                     ModemSettingsPanel m2Options,
                     ModemProfileModel m2Profiles,
                     ProtectionType type )
  {
    super( descriptor );
    this.protection = type;
    // The card reference alone decides whether its whole triple is registered and added; the panel
    // and profile model are not checked separately.
    if (m1Card != null)
    {
      registerHandler( (ConnectionHandler)m1Card, true );
      registerHandler( (ConnectionHandler)m1Options, true );
      registerHandler( (ConnectionHandler)m1Profiles, true );
      addChild( (ActivityReporter)m1Card );
      addChild( (ActivityReporter)m1Options );
      addChild( (ActivityReporter)m1Profiles );
    }

    if (m2Card != null)
    {
      registerHandler( (ConnectionHandler)m2Card, true );
      registerHandler( (ConnectionHandler)m2Options, true );
      registerHandler( (ConnectionHandler)m2Profiles, true );
      addChild( (ActivityReporter)m2Card );
      addChild( (ActivityReporter)m2Options );
      addChild( (ActivityReporter)m2Profiles );
    }

    // Diversity needs both cards, and the combined coordinator receives each array in
    // first-then-second order; firstSource and secondSource then stay null.
    if (protection.isDiversity())
    {
      assert m2Card != null;
      combinedSource =
          new SelectionCoordinator( new ModemSettingsPanel[] {
              m1Options, m2Options }, new ModuleCapacityControl[] {
              m1Card, m2Card }, new ModemProfileModel[] {
              m1Profiles, m2Profiles } );
      sources.add( combinedSource );
    }
    else
    {
      // Without diversity, a missing card simply leaves its coordinator null, so sources may hold
      // one, two or no coordinators.
      if (m1Card != null)
      {
        firstSource = new SelectionCoordinator( m1Options, m1Card, m1Profiles );
        sources.add( firstSource );
      }
      if (m2Card != null)
      {
        secondSource = new SelectionCoordinator( m2Options, m2Card, m2Profiles );
        sources.add( secondSource );
      }
    }
  }

  /** line model for selected port type */
  public ComboBoxModel firstModel( PortFlag card )
  {
    // Like the other public accessors, this goes through sourceFor, so the flag must map to a
    // coordinator that was built.
    return sourceFor( card ).getLineModel();
  }

  /** tributary model for given port type */
  public ComboBoxModel secondModel( PortFlag card )
  {
    return sourceFor( card ).getTributaryModel();
  }

  /** modem model */
  public ComboBoxModel currentModel( PortFlag card )
  {
    return sourceFor( card ).getModel( card );
  }

  /**
   * True only while active and a coordinator exists for OFF; under diversity this is the combined
   * one.
   */
  public boolean hasFirst()
  {
    return isActive6() && hasSource( PortFlag.OFF );
  }

  public boolean hasSecond()
  {
    return isActive6() && hasSource( PortFlag.ON );
  }

  /**
   * there is a set of Modem for this port type
   */
  public boolean isEnabledFor( PortFlag card )
  {
    return sourceFor( card ).hasAlternative( card );
  }

  /** selected stats for given port type */
  public ModemProfile valueFor( PortFlag card )
  {
    return sourceFor( card ).getSelected( card );
  }

  /** list of valid Modem for given port type */
  public ModemProfile[] valuesFor( PortFlag card )
  {
    return sourceFor( card ).getSlotChoices( card );
  }

  /**
   * Same mapping as sourceFor but without failing, so callers can test first; any flag other than
   * OFF and ON gives false.
   */
  private boolean hasSource( PortFlag card )
  {
    if (protection.isDiversity())
      return combinedSource != null;
    if (card == PortFlag.OFF)
      return firstSource != null;
    else if (card == PortFlag.ON)
      return secondSource != null;
    else
    {
      assert false;
      return false;
    }
  }

  /**
   * Check hasFirst or hasSecond before asking for a side; with assertions disabled a side that was
   * not built yields null.
   */
  private SelectionCoordinator sourceFor( PortFlag card )
  {
    if (protection.isDiversity())
    {
      assert combinedSource != null;
      return combinedSource;
    }
    if (card == PortFlag.OFF)
    {
      assert firstSource != null;
      return firstSource;
    }
    else if (card == PortFlag.ON)
    {
      assert secondSource != null;
      return secondSource;
    }
    else
    {
      assert false;
      return null;
    }
  }

  protected final void onStart()
  {
    refreshSources();
  }

  protected final void onEvent( Attributes2 options )
  {
    refreshSources();
  }

  /**
   * The models are updated before notifyUpdate so listeners read the new contents; the iteration
   * follows the order the coordinators were built.
   */
  private void refreshSources()
  {
    for (Iterator i = sources.iterator(); i.hasNext();)
    {
      SelectionCoordinator curr = (SelectionCoordinator)i.next();
      SelectionCoordinator.updateModels(curr);
    }

    notifyUpdate();
  }

  /**
   * Holds exactly the coordinators the constructor built, for refreshSources to walk.
   */
  private List sources = new ArrayList();
  private SelectionCoordinator firstSource;
  private SelectionCoordinator secondSource;
  private SelectionCoordinator combinedSource;
  private final ProtectionType protection;
}
