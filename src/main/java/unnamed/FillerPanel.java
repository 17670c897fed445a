package unnamed;

/**
 * The empty, see-through panel that takes the spare room of a grid, under the name the dialogs use.
 */
public class FillerPanel extends SpacerPanel {
}
