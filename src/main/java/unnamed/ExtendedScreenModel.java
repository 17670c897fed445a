/*
 * Marker subtype of DeviceScreenModel that declares no methods of its own.
 */
package unnamed;

public interface ExtendedScreenModel extends DeviceScreenModel {
}
