package unnamed;

import wmt.common.framework.Component2;
import wmt.common.framework.ContextId;

/**
 * Gives the label of the terminal for a context, or "TERMINAL" when there
 * is none.
 */
final class TerminalNameResolver implements Formatter3
   {
   private SystemFunctionsScreen owner;

   TerminalNameResolver(final SystemFunctionsScreen owner)
      {
      this.owner = owner;
      } // TerminalNameResolver()

   /**
    * Look up the label of the terminal for the given context.
    */
   public final Object apply(final Object instant)
      {
      // Input that is not a ContextId throws ClassCastException.
      ContextId id = (ContextId)instant;
      Component2 terminal = SystemFunctionsScreen.access$1200(owner, id);
      if (terminal == null)
         {
         // This fixed label is used when no terminal matches the context.
         return "TERMINAL";
         }
      return terminal.getLabel();
      } // apply()
   } // final class TerminalNameResolver
