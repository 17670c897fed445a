/*
 * ViewOptions variant whose describe returns the word Missing, plain when the owner's options are
 * hidden and in bold HTML otherwise.
 */
package unnamed;

final class MissingLabel
  extends ViewOptions
{
  private RowRendererFactory owner;
  
  MissingLabel(RowRendererFactory paramRowRendererFactory, ViewOptions paramViewOptions)
  {
    super(paramViewOptions);
    owner = paramRowRendererFactory;
  }
  
  public final String describe()
  {
    if (owner.options.hidden) {
      return "Missing";
    }
    return "<html><b>Missing</b></html>";
  }
}
