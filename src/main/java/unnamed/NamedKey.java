/*
 * Key that pairs a numeric code with a name; equality and hash depend only on the name, so two
 * keys with the same name but different codes are equal.
 */
package unnamed;

public final class NamedKey {
  int code;
  String name;
  
  public NamedKey(int code, String name) {
    this.code = code;
    this.name = name;
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    else if (obj != null && this.getClass() == obj.getClass()) {
      NamedKey other = (NamedKey)obj;
      if (this.name != null ? !this.name.equals(other.name) : other.name != null)
        return false;
      return true;
    } else
      return false;
  }

  public final int hashCode() {
    return this.name != null ? this.name.hashCode() : 0;
  }

  public final String getName() {
    return this.name;
  }
}
