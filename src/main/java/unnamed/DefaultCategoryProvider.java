/*
 * Returns ContextId.PROT0 as the renderer on every call and holds no state.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Named;

final class DefaultCategoryProvider implements HasRenderer
{
	public final Named getRenderer()
	{
		return ContextId.PROT0;
	}
}
