/*
 * Picks which card owner's card panel shows from the state of owner.connection whenever getItems2
 * is called back: a loading card until the connection is active, then a show or hide card chosen
 * by its Boolean value.
 */
package unnamed;

final class CardVisibilityAction
  implements Callback2
{
  CardVisibilityAction(CardSwitchPanel panel)
  {
    owner = panel;
  }
  


  public final void getItems2()
  {
    // An inactive connection is checked first, so getValues is only read, and cast to Boolean,
    // once the connection is active.
    if (!owner.connection.isActive4()) {
      owner.cards.show(owner.cardContainer, "LOAD");
    } else if (((Boolean)owner.connection.getValues()).booleanValue()) {
      owner.cards.show(owner.cardContainer, "SHOW");
    } else {
      owner.cards.show(owner.cardContainer, "HIDE");
    }
  }
  
  private CardSwitchPanel owner;
}
