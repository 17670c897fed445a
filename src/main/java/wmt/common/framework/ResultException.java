/*
 * Abstract checked exception whose subclasses produce a Result, optionally from a string.
 */
package wmt.common.framework;

public abstract class ResultException extends Exception {
  public ResultException(String reason) {
    super(reason);
  }

  public abstract Result getResult();

  public abstract Result getResult(String s);
}
