package unnamed;

/**
 * A marker type adding no members to ScreenHandler.
 */
public interface TributaryMarker extends ScreenHandler {}
