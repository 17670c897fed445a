package unnamed;

/**
 * Marker interface extending DeviceChannels.
 */
public interface SettingsMarker extends DeviceChannels
{
}
