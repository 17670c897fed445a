/*
 * Marker interface that declares nothing beyond Component2.
 */
package unnamed;

public interface SettingsSource2 extends Component2 {
}
