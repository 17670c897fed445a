/*
 * One named setting read from a Properties object; it starts at its default and is replaced by
 * load.
 */
package wmt.common.app;

import java.util.Properties;

import unnamed.Preconditions;

final class PropertySetting implements PropertiesLoader {
  private final String key;
  private final String defaultValue;
  private String value;

  PropertySetting(String key, String defaultValue) {
    Preconditions.checkBothNotNull(key, defaultValue);
    this.key = key;
    this.defaultValue = defaultValue;
    this.value = this.defaultValue;
  }

  /**
   * A null Properties leaves the current value untouched. A missing key logs to standard output
   * and resets the value to the default, even if an earlier load had set it.
   */
  public final void load(Properties properties) {
    if(properties != null) {
      String property = properties.getProperty(this.key);
      if(property == null) {
        System.out.println("Could not find property '" + this.key + "' in properties file! " + "Defaulting to \'" + this.defaultValue + "\'");
        this.value = this.defaultValue;
      } else {
        this.value = property;
      }

    }
  }

  public final String getValue() {
    return this.value;
  }
}
