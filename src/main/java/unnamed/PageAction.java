/*
 * Callback that tells the ResultsPresenter to begin execution.
 */
package unnamed;

final class PageAction
   implements Callback2 {

   private ResultsPresenter database;

   PageAction(ResultsPresenter p3evaluationpresenter) {
      database = p3evaluationpresenter;
   }

   public final void getItems2() {
      database.beginExecution();
   }
}
