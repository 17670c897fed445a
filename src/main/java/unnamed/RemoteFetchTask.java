/*
 * Lifecycle component that fetches a named resource from the session host over HTTP with a worker
 * controller and keeps its text for export. startExport sets loading, clears the previous result
 * and starts a worker on an http URL built from the host name and remote name. clearRegistrations
 * stops any worker, clears loading and notifies listeners. onOk reports whether a result is
 * present, and writeTo writes the content field in the platform default charset.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import wmt.common.components.WorkerController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class RemoteFetchTask extends LifecycleComponent implements Exportable {
   private final String remoteName;
   private String title;
   private final SessionPanel host;
   private ComponentProvider factory;
   private WorkerController loader;
   String content;
   boolean loading;
   String result;

   public RemoteFetchTask(Descriptor k, String m, SessionPanel l, ComponentProvider q) {
      this(k, m, m, l, q);
   }

   public RemoteFetchTask(Descriptor k, String x, String n, SessionPanel l, ComponentProvider d) {
      super(k);
      this.remoteName = x;
      this.title = n;
      this.host = l;
      this.factory = d;
      this.addDependant((ConnectionHandler)l);
   }

   final public void startExport() {
      this.loading = true;
      this.result = null;
      this.loader = this.factory.getComponent();
      this.loader.start("http://" + this.host.getHostName() + "/" + this.remoteName, new EditListener(this));
   }

   final public void clearRegistrations() {
      if (this.loader != null) {
         this.loader.stop();
      }

      this.loading = false;
      this.notifyUpdate();
   }

   final public boolean describe() {
      return this.loading;
   }

   final public boolean onOk() {
      return this.result != null;
   }

   final public String getItems2() {
      return this.result;
   }

   final public void writeTo(OutputStream o) throws IOException {
      o.write(this.content.getBytes());
   }

   final public String reset() {
      return this.title;
   }

   /**
    * Clears the loading flag and always returns false; the boolean argument is not read.
    */
   static boolean clearLoading(RemoteFetchTask task, boolean z) {
      task.loading = false;
      return false;
   }
}
