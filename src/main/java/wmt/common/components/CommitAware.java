/*
 * Declares two no-argument callbacks, onOk and hasAllDependantsAvailable, that every implementer
 * must provide.
 */
package wmt.common.components;

public interface CommitAware {

   void onOk();

   void hasAllDependantsAvailable();
}
