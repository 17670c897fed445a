/*
 * Commits the editor's text field content on each document change, and cancels the edit if the
 * commit throws anything.
 */
package unnamed;

final class TextCommitAction extends DocumentChangeAdapter {

  private FormattedCellEditor owner;

  TextCommitAction(FormattedCellEditor formattedCellEditor) {
    owner = formattedCellEditor;
  }

  @Override
  public final void onDocumentChanged() {
    try {
      owner.commitValue(owner.textField.getText());
    } catch (Throwable rex) {
      owner.cancelEdit();
    }
  }
}
