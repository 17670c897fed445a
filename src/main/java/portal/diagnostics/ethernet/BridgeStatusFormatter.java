/*
 * Turns five bound values into an HTML status sentence about the local bridge and its topology
 * changes. When the first value is false, it hides the owner's panel and returns only a disabled
 * message.
 */
package portal.diagnostics.ethernet;

import unnamed.ArrayValue;
import unnamed.BigNumber;
import unnamed.Evaluator;
import unnamed.Messages;

final class BridgeStatusFormatter implements Evaluator
{
   /** Reference to client object. */
   private ChannelSelectorPanel owner;

   /**
    * Constructor.
    *
    * @param client Client object.
    */
   BridgeStatusFormatter(ChannelSelectorPanel client)
   {
      owner = client;
   }

   /**
    * Method that performs the evaluation.
    *
    * @param values The values to evaluate.
    *
    * @return The evaluated value.
    */
   public final Object evaluate(ArrayValue[] values)
   {
      // Values must arrive in this order: enabled flag, name, root flag, last-change text and
      // change count. A non-Boolean at index 0 throws ClassCastException.
      boolean enabled = ((Boolean) values[0].getValues()).booleanValue();
      if (!enabled)
      {
         owner.panel.setVisible(false);
         return Messages.getText("RWPR_DISABLE");
      }

      owner.panel.setVisible(true);

      String name = (String) values[1].getValues();
      boolean root = ((Boolean) values[2].getValues()).booleanValue();
      String lastChange = (String) values[3].getValues();
      BigNumber total = (BigNumber) values[4].getValues();

      StringBuffer buf = new StringBuffer();
      buf.append("<html>"); // NOI18N
      if (root)
         buf.append("<b>" + Messages.getText("RWPR_ROOT_BRIDGE") + "</b> "); // NOI18N

      buf.append(Messages.getText("RWPR_LOCAL_BRG")); // NOI18N
      buf.append(name);
      buf.append(". "); // NOI18N
      buf.append(Messages.getText("COMMON_THERE"));
      buf.append(" ");

      // Only a count of exactly 1 takes the singular verb; for example, 0 or 3 take the plural.
      if (total.intValue() == 1)
         buf.append(Messages.getText("COMMON_HAS"));
      else
         buf.append(Messages.getText("COMMON_HAVE"));

      buf.append(" ");
      buf.append(Messages.getText("COMMON_BEEN"));

      buf.append(" ");
      buf.append(total);
      buf.append(" ");
      buf.append(Messages.getText("RWPR_TOPOLOGY"));

      // The "last ... ago" clause is added only for a positive count, so lastChange is ignored
      // when there have been no changes.
      if (total.intValue() > 0)
      {
         buf.append(" ");
         buf.append(Messages.getText("RWPR_LAST"));
         buf.append(" ");
         buf.append(lastChange);
         buf.append(" ");
         buf.append(Messages.getText("RWPR_AGO"));
      }

      buf.append("</html>"); // NOI18N

      return buf.toString();
   }
}
