/*
 * Binds a UDP socket and runs a BeaconSender, handed this object, on its own thread. The running
 * flag, socket, address and broadcast address are package-visible fields shared with that sender.
 * start must come before stop; stop clears the flag, interrupts and joins the thread, then closes
 * the socket.
 */
package wmt.common.app;

import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Binds a UDP socket on the first free port from 26006 to 26099 and runs a
 * "Route Message" thread on it.
 */
public final class MessageRouter {
	boolean running = true;
	DatagramSocket socket;
	final InetAddress address;
	private Thread thread;
	String broadcastAddress = "255.255.255.255";

	public MessageRouter(final InetAddress address) {
		this.address = address;
	}

	private void bindSocket() throws SocketException {
		// Only a BindException moves on to the next port; when 26099 is taken too, it is rethrown
		// and start prints it, so no thread starts. Any other SocketException leaves the loop at
		// once.
		for (int port = 26006; true; port++) {
			try {
				socket = new DatagramSocket(
				    new InetSocketAddress(port));
				break;
			} catch (BindException bindExc) {
				if (port == 26099) {
					throw bindExc; // No more retry
				}
			}
		}
	}

	public final void start() {
		try {
			// stop leaves running false, so calling start after stop trips this assertion when
			// assertions are enabled.
			assert running;
			bindSocket();
			Runnable target = new BeaconSender(this);
			thread = new Thread(target, "Route Message");
			thread.start();

		} catch (SocketException socExc) {
			socExc.printStackTrace();
		}
	}

	public final void stop() {
		// The flag is cleared before the interrupt, and the join waits for the thread to end
		// before the socket is closed.
		running = false;
		if (thread != null) {
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException intExc) {
				intExc.printStackTrace();
			}
		}
		if (socket != null) {
			socket.close();
		}
	}
}
