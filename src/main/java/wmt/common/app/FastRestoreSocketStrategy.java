/*
 * Runs a restore over the connection's socket with two threads: a monitor that reads replies and a
 * sender that streams the config archive. Both threads share expectedCount, ackCount and stopped
 * through this object. The sender blocks on lock in awaitSwitch.
 */
package wmt.common.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FastRestoreSocketStrategy
{
	final RestoreClient connection;
	final Object lock;
	int switchId;
	int expectedCount;
	int ackCount;
	boolean active;
	boolean sending;
	boolean stopped;
	
	public FastRestoreSocketStrategy(RestoreClient connection)
	{
		this.connection = connection;
		lock = new Object();
	}
	
	public final void start(ConfigArchive cfgArchive) throws IOException
	{
		// switchId holds the cfg-active line count, or -1 when it cannot be read.
		switchId = cfgArchive.readVersion();
		
		BufferedReader fastTransferInput = new BufferedReader(
			new InputStreamReader(connection.socket.getInputStream()));
		
		Thread receiver = new Thread(new RestoreProgressReader(this, fastTransferInput), "FastRestoreSocketStrategy-Monitor");
		receiver.start();

		Thread sender = new Thread(new RestoreSenderTask(this, cfgArchive), FastRestoreSocketStrategy.class.getSimpleName() + "-Sender");
		sender.start();
	}
	
	public final void stop()
	{
		stopped = true;
		synchronized(lock)
		{
			lock.notifyAll();
		}
	}

	/**
	 * Called from sender task. Waits for ack.
	 */
	final void awaitSwitch() throws InterruptedException {
		synchronized (lock) {
			// A loop rather than a single wait, so every wakeup re-checks the condition; whichever
			// code raises ackCount or sets stopped must notify lock for this to return.
			while (ackCount < expectedCount && !stopped)
			{
				String message = "Waiting for switch: "+ackCount +" "+expectedCount;
				new StringBuffer().append(message).toString();
				lock.wait();
			}
		}
	}
}
