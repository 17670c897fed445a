/*
 * A marker interface that adds nothing to ComboSource.
 */
package unnamed;

public interface SourceAware extends ComboSource
{
    
}
