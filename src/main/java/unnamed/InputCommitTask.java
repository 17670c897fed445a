/*
 * Each document change sends the current text to parseAsync with this task as the sink; the result
 * comes back through setValue or clearValue together with the text it was parsed from.
 */
package unnamed;

import java.awt.Color;

/**
 * Hands every text change to the asynchronous format; a result is committed only while the text it
 * was parsed from is still the text being edited, and text that does not parse cancels the edit.
 */
final class InputCommitTask extends DocumentChangeAdapter implements ValueSink {

  private FormattedCellEditor owner;
  private AsyncFormatter format;

  InputCommitTask(FormattedCellEditor owner, AsyncFormatter format) {
    this.owner = owner;
    this.format = format;
  }

  public final void onDocumentChanged() {
    format.parseAsync(owner.textField.getText(), this);
  }

  public final void setValue(String text, Object value) {
    // A late result is dropped: typing "12" then "123" ignores a result for "12" that arrives
    // after the second change.
    if (text.equals(owner.textField.getText())) {
      owner.setEditorValue(value, Color.black);
    }
  }

  public final void clearValue(String text) {
    if (text.equals(owner.textField.getText())) {
      owner.cancelEdit();
    }
  }
}
