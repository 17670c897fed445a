/*
 * Reads packets from a terminal input stream on its own thread and hands each one to the session
 * registered under the packet's version. Packets with no registered session are skipped byte by
 * byte. The loop runs until any exception; handleFailure then prints the failure, unless close was
 * called, and notifies on the Swing event thread through NotifyRunnable, waiting for that to
 * finish. Listeners go through enqueue before start, and getCount reports how many packets the
 * loop has finished.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public final class IncomingConnectionHandler
{
    private final TerminalInputStream input;
    /**
     * Package-visible list of the listeners queued through enqueue.
     */
    final List pending = new ArrayList();
    /**
     * Once close sets this, failures are no longer printed, but the event-thread notification in
     * handleFailure still runs.
     */
    private boolean closed = false;
    private final SessionRegistry registry;
    /**
     * Counts packets the loop finished, whether a session read them or they were skipped; only the
     * reader thread increments it.
     */
    private int count;
    private final Thread thread;

    public IncomingConnectionHandler( TerminalInputStream input, SessionRegistry registry )
    {
        this.input = input;
        this.registry = registry;
        // The thread is created here but only started by start, which leaves room for enqueue
        // calls in between.
        this.thread = new Thread( new RunnableTask( this ), "IncomingConnection" ); //$NON-NLS-1$
    }

    public final void start()
    {
        thread.start();
    }

    public final void run()
    {
        Packet packet;
        SnmpStatus status;
        packet = new Packet( registry );
        while( true )
        {
            try
            {
                input.setFlag( false );
                // Marks the start of each packet so that skipBytes and dumpTransaction can reset
                // back to it. Under the InputStream mark contract, reset is only guaranteed while
                // no more than 1600 bytes have been read since this mark.
                input.mark( 1600 );
                packet.readHeader( input );
                final Integer id;
                // The boxed version read from the header serves as the session key.
                if( registry.containsSession( id = packet.getVersionBoxed() ) )
                {
                    Packet session;
                    ( session = registry.getSession( id ) ).copyFrom( packet );
                    if( ( status = session.read( new DataInputStream( input ),
                            session.getSessionId() ) ).isSessionTerminated() )
                    {
                        // A session whose read reports termination is removed, so later packets
                        // with its id fall into the skip branch.
                        registry.removeSession( session );
                    }
                }
                else
                {
                    input.setFlag( false );
                    // The skip starts again from the marked packet start, so the header just read
                    // counts as part of the skipped packet length.
                    skipBytes( packet.getPacketLength() );
                }
                count++;
            }
            catch( SocketException e )
            {
                // Any failure ends the loop and so ends the thread; nothing is retried.
                handleFailure( e );
                return;
            }
            catch( Exception e )
            {
                handleFailure( e );
                return;
            }
        }
    }

    private void handleFailure( Exception e )
    {
        ConnectionStatus status = ConnectionStatus.fromException( e );
        if( !this.closed )
        {
            if( status.isCorrupt() )
            {
                reportProtocolError( e );
            }
            else
            {
                System.out.println( ( new StringBuffer( "Connection Lost: " ) ).append( status.toString() ).toString() ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        try
        {
            // invokeAndWait blocks the reader thread until the notification has run on the event
            // thread; an interruption or an exception thrown by the notifier is only printed.
            EventQueue.invokeAndWait( new NotifyRunnable( this, status ) );
        }
        catch( InterruptedException ex )
        {
            ex.printStackTrace();
        }
        catch( InvocationTargetException ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Rewinds to the mark and skips i bytes. skip may return 0 before the stream ends, so a single
     * read tells a real end of stream, which throws EOFException, from a stall, which counts as
     * one byte. For example, with i = 10, skip returns 6 and then 0, the read gets a byte, and pos
     * goes 10, 4, 3 before the loop continues.
     */
    private void skipBytes( int i ) throws IOException
    {
        long val;
        input.reset();
        int pos = i;
        do
        {
            if( ( val = input.skip( pos ) ) > 0L )
            {
                pos -= val;
            }
            else if( input.read() == -1 )
            {
                throw new EOFException();
            }
            else
            {
                pos--;
            }
        }
        while( pos > 0 );
    }

    private void reportProtocolError( Exception e )
    {
        System.out.println( ( new StringBuffer( "Protocol Error: " ) ).append( e.getMessage() )
                .toString() );
        try
        {
            dumpTransaction();
        }
        catch( IOException e1 )
        {
            System.out.println( " -- Failed to dump current transation --" ); //$NON-NLS-1$
        }
        e.printStackTrace( System.out );
    }

    private void dumpTransaction() throws IOException
    {
        input.reset();
        // Prints up to 1000 bytes from the packet start as two-digit hex: 255 becomes "ff", and 10
        // becomes "a", which is padded to "0a".
        int read = input.read();
        int count = 0;
        while( read != -1 && count < 1000 )
        {
            final int value = read;
            read = read & 0xff;
            final String str = ( ( new StringBuffer() ).append( read ) ).toString();
            final BigInteger bigInt = new BigInteger( str );
            final String hex = bigInt.toString( 16 );
            System.out.print( StringUtils.padLeft( hex, 2, '0', true ) + " " ); //$NON-NLS-1$
            read = input.read();
            // Breaks the line after every 32nd byte, since count & 31 is 0 exactly when count is a
            // multiple of 32.
            if( ( ++count & 31 ) == 0 )
            {
                System.out.println();
            }
        }
    }

    public final void enqueue( AlarmChangeListener listener )
    {
        // Listeners may only be queued before the thread starts; the assert checks this only when
        // assertions are enabled.
        assert !thread.isAlive();
        pending.add( listener );
    }

    public final void close()
    {
        closed = true;
    }

    public final int getCount()
    {
        return count;
    }
}
