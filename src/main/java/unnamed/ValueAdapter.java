/*
 * Value source that returns the controller's items on each call; the screen argument is not kept.
 */
package unnamed;

final class ValueAdapter implements ValueSource5 {

  private IduPartnerController controller;

  ValueAdapter(ProtectionTab screen, IduPartnerController controller) {
    this.controller = controller;
  }

  public final Object getValue() {
    return this.controller.getItems2();
  }
}
