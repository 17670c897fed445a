/*
 * Plain text document that sends edits through a NumericDocumentFilter before they reach the
 * content.
 */
package unnamed;

import javax.swing.text.PlainDocument;

final class FilteredDocument extends PlainDocument {
  public FilteredDocument(final IpAddressField field) {
    setDocumentFilter(new NumericDocumentFilter());
  }
}
