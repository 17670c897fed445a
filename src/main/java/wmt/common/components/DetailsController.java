package wmt.common.components;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

import unnamed.BigDecimalSpinnerModel;
import unnamed.ColumnLayout;
import unnamed.DecimalFactory;
import unnamed.FormattedSpinner;
import unnamed.GridBagHelper;
import unnamed.Messages;
import unnamed.ToggleablePanel;

import wmt.common.framework.Connection2;

/**
 * The DetailsController shows the ring connection settings of the selected
 * connection when that connection is a ring connection.
 */
final class DetailsController extends ToggleablePanel
{

  /**
   * Constructs a DetailsController for use in the given panel.
   */
  public DetailsController( ConnectableComponentsPanel owner )
  {
    // The ring label, spinner and model are built here; setTarget later shows or hides the whole
    // panel.
    this.owner = owner;
    setLayout( new ColumnLayout() );

    ringLabel = new JLabel( Messages.getText( "CIRC_RING_CONNECTIONS" ) );
    ringModel = new BigDecimalSpinnerModel();
    FormattedSpinner ringSpinner = new FormattedSpinner();
    // The same size is used as minimum and preferred so the spinner keeps a usable width in the
    // column layout.
    final Dimension FIELD_SIZE = new Dimension( 50, 20 );
    ringSpinner.setMinimumSize( FIELD_SIZE );
    ringSpinner.setPreferredSize( FIELD_SIZE );
    add( ringLabel, new GridBagHelper(0,0).insets( 6, 0, 6, 0 ).alignLabel().build() );
    add( ringSpinner, new GridBagHelper(1,0, 1.0, 1.0).stretch().insets( 6, 12, 6, 0 ).alignField().build() );

    // This clause sets the starting value of the ringspinner to 1 and not 
    // null.
    ringModel.setDecimalValueWithScale( DecimalFactory.fromInt( 1 ), 1 );
    ringSpinner.setModel( ringModel );
    // Added only after the starting value is set, so that first value does not notify the
    // listener.
    ringModel.addChangeListener( modelListener );
    ringLabel.setDisplayedMnemonic( KeyEvent.VK_R );
    // The mnemonic targets the first child of the spinner's editor, so Alt+R focuses the editable
    // field itself.
    ringLabel.setLabelFor( ringSpinner.getEditor().getComponent( 0 ) );
  }

  /**
   * Shows the ring settings of the given connection, or hides this panel when
   * the connection is missing or not a ring connection.
   */
  public final void setTarget( Connection2 target )
  {
    this.target = target;
    // A null target, or one whose spec is not RING, hides the panel and leaves the model
    // untouched.
    boolean shouldShow =
      (this.target != null)
        && this.target.getSpec().equals( wmt.common.framework.ConnectionType.RING );

    if (shouldShow)
      try
      {
        // Detached while values are pushed in from the connection, so these programmatic changes
        // do not reach the listener; the finally block always reattaches it, even on an exception.
        ringModel.removeChangeListener( modelListener );

        setVisible( true );

        BigDecimal newRingValue = DecimalFactory.fromInt( ConnectableComponentsPanel.selectionLimitOf( owner ) );
        BigDecimal currentRingValue = (BigDecimal)ringModel.getComparableValue();
        // Setting only on a real difference avoids needless change events and editor updates.
        if (valuesDiffer( currentRingValue, newRingValue ))
          ringModel.setComparableValue( newRingValue );

        BigDecimal newMax = DecimalFactory.fromInt( ConnectableComponentsPanel.bindingOf( owner, target ).getItems2() );
        BigDecimal currentMax = (BigDecimal)ringModel.getMaximum();
        if (valuesDiffer( currentMax, newMax ))
          ringModel.setMaximum( newMax );

        BigDecimal newRatio = DecimalFactory.fromInt( ConnectableComponentsPanel.bindingOf( owner, target ).reset() );
        BigDecimal currentRatio = (BigDecimal)ringModel.getValue();
        if (valuesDiffer( currentRatio, newRatio ))
          ringModel.setValue( newRatio );
      }
      finally
      {
        ringModel.addChangeListener( modelListener );
      }
    else
      setVisible( false );
  }

  /**
   * Compares integer parts only, so 2.7 and 2 count as equal. Both arguments must be non-null.
   */
  private static boolean valuesDiffer( BigDecimal a, BigDecimal b )
  {
    return a.intValue() != b.intValue();
  }

  /** the ConnectableComponentsPanel which this options panel depends on */
  final ConnectableComponentsPanel owner;

  private final JLabel ringLabel;
  final BigDecimalSpinnerModel ringModel;

  /** current selected connection for which details are displayed */
  Connection2 target;

  /**
   * Listener for changes to the ring connections spinner.
   */
  private ChangeListener modelListener = new SpinnerChangeListener( this );
}
