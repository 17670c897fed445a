package unnamed;

final class CompletionNotifier implements Runnable {

    CompletionNotifier(RestoreProgressListener restoreprogresslistener, int i) {
        onCompletion = restoreprogresslistener; //stores a reference to RestoreProgressListener parameter in member variable onCompletion
        progress = i; //stores int parameter in member variable progress
    }

    public final void run() {
        // Progress is shown first, so the value 100 is displayed before the restore is finished.
        RestoreConfigPanel.setProgress(onCompletion.restorer, progress);
        // Any value of 100 or more finishes the restore, so a value above 100 finishes it as well.
        if(progress >= 100) { //at 100 percent the restore is finished
            RestoreConfigPanel.showComplete(onCompletion.restorer);
            RestoreProgressListener.closeRestore(onCompletion);
        }
    }

    private RestoreProgressListener onCompletion;
    private int progress;
}
