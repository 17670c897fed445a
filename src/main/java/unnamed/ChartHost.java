/*
 * BaseView subtype that declares no members of its own.
 */
package unnamed;

public interface ChartHost
    extends wmt.common.framework.BaseView
{
}
