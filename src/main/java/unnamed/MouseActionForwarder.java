/*
 * A mouse adapter that hands press and release events, unchanged, to one handler together with a
 * fixed source and an optional ReferenceMap. No other mouse events are forwarded.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import wmt.common.framework.Component2;
import wmt.common.framework.FrameworkMarker;

/**
 * Mouse adapter that forwards press and release events to a
 * MouseActionHandler together with the source view and menu context.
 */
public final class MouseActionForwarder extends MouseAdapter {
  public MouseActionForwarder(final FrameworkMarker view,
                    final MouseActionHandler listener) {
    // The menu context stays null with this constructor.
    source = view;
    handler = listener;
  }

  /**
   * A Component2 can be stored in the FrameworkMarker source field, so Component2 must be a
   * FrameworkMarker type.
   */
  public MouseActionForwarder(final Component2 source, final MouseActionHandler handler, final ReferenceMap context) {
    this.source = source;
    this.handler = handler;
    this.context = context;
  }

  public final void mousePressed(final MouseEvent mouseEvent) {
    // With no handler, press and release events are ignored.
    if (handler != null) {
      handler.handle(source, mouseEvent, context);
    }
  }

  /**
   * A release is forwarded exactly like a press, so the handler must tell the two apart from the
   * event itself.
   */
  public final void mouseReleased(final MouseEvent mouseEvent) {
    if (handler != null) {
      handler.handle(source, mouseEvent, context);
    }
  }

  private final MouseActionHandler handler;
  private final FrameworkMarker source;
  /**
   * Not final because the first constructor never assigns it, and a final field would have to be
   * assigned in both.
   */
  private ReferenceMap context;
}
