/*
 * Forwards LevelSink calls to the ZoomablePanel given at construction: setLevel goes to scrollBy,
 * and setLevelScaled goes to zoomAt with the factor.
 */
package unnamed;

final class ValueSetter
    implements LevelSink {

    ValueSetter(ZoomablePanel zoomablepanel) {
        panel = zoomablepanel;
    }


    public final void setLevel(int i) {
        ZoomablePanel.scrollBy(this.panel, i);
    }

    public final void setLevelScaled(int i, float f) {
        ZoomablePanel.zoomAt(this.panel, i, f);
    }

    private ZoomablePanel panel;
}
