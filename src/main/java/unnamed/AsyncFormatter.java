package unnamed;

import java.awt.EventQueue;
import java.text.Format;
import java.text.ParseException;

public abstract class AsyncFormatter extends Format {
    String pendingText;
    boolean working;
    
    protected AsyncFormatter() {}
    
    abstract boolean accepts(String text);
    
    /**
     * Keeps only the newest text; a worker starts only when none is running, so one worker
     * handles a burst of calls.
     */
    public final void parseAsync(String value, ValueSink sink) {
        boolean raised;
        
        synchronized(this) {
            raised = !working;
            working = true;
            pendingText = value;
        }
        // start a worker only if no worker is running yet
        if(raised) {
            Thread th = new Thread(new AsyncFormatterWorker(this, sink));
            
            th.start();
        }
    }
    
    // Worker loop: parses pending text until none is left and reports each result on the event thread
    void processPending(ValueSink sink) {
        // Exits only while holding the lock when nothing is left, so text set after the check
        // starts a new worker through parseAsync.
        while(true) {
            String text;
            
            synchronized(this) {
                if(pendingText == null) {
                    working = false;
                    return;
                }
                text = pendingText;
                pendingText = null;
            }
            try {
                Object parsed = parseObject(text);
                
                // Results are delivered on the event thread, in order of parsing.
                EventQueue.invokeLater(new ParsedValueDelivery(this, sink, text, parsed));
            } catch(ParseException e) {
                EventQueue.invokeLater(new ParseErrorDelivery(this, sink, text));
            }
        }
    }
}
