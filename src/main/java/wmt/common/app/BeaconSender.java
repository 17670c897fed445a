/*
 * Broadcasts the router's host address over UDP once per second, reusing the router's socket,
 * until the router's running flag turns false or the thread is interrupted.
 */
package wmt.common.app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * A thread to send heartbeats via the UDP socket.
 */
final class BeaconSender implements Runnable {

	private MessageRouter beacon;

	BeaconSender(final MessageRouter router) { 
		this.beacon = router;
	}

	@Override
	public final void run() {
		try {
			// Payload is the textual address ended by a NUL character, built once before the loop
			// since it never changes.
			String message = new StringBuffer()
			.append("").append(beacon.address.getHostAddress())
			.append((char) 0).toString();

			final byte[] payload = message.getBytes();

			while (beacon.running) {
				beacon.socket.send(new DatagramPacket(payload, payload.length, 
						new InetSocketAddress(beacon.broadcastAddress, 26005)));
				Thread.sleep(1000);
			}
		} catch (SocketException se) { 
			se.printStackTrace();
		} catch (IOException ie) { 
			ie.printStackTrace();
		} catch (InterruptedException e) { 
			// Terminating
		}
	}

}
