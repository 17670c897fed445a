/*
 * Error for a model value whose encoding is unsupported; it carries a detail text that getResult
 * wraps in a result. For example, size 3 with encoding name "length" gives the detail "
 * unsupported length (3)". getResult() then yields "Unknown model  unsupported length (3)." with
 * two spaces.
 */
package unnamed;

import wmt.common.framework.DefaultResult;
import wmt.common.framework.Result;
import wmt.common.framework.ResultException;

public final class UnknownEncodingException extends ResultException {
  private String detail;
  private final String encodingName;

  public UnknownEncodingException(IntegerValue intVal, String encodingName) {
    super("Unknown MIB encoding");
    this.encodingName = encodingName;
    this.detail = new StringBuffer().append(intVal.getName()).append(" is using an unsupported ").append(this.encodingName).append(" (").append(intVal.getValue()).append(")").toString();
  }

  public UnknownEncodingException(int encSize, String encodingName) {
    super("Unknown MIB encoding");
    this.encodingName = encodingName;
    this.detail = new StringBuffer().append(" unsupported ").append(this.encodingName).append(" (").append(encSize).append(")").toString();
  }

  public final Result getResult() {
    return this.getResult("Unknown model");
  }

  public final Result getResult(String s) {
    return new DefaultResult(new StringBuffer().append(s).append(" ").append(this.detail).append(".").toString());
  }
}
