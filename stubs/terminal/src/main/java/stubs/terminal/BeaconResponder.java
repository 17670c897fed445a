/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's answer to the
 * program's discovery beacons. A beacon is a UDP datagram of an address and a zero byte; the
 * terminal answers the sender with its own address and name, each ended by a zero byte.
 */
package stubs.terminal;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

final class BeaconResponder implements Runnable {

    private final DatagramSocket socket;
    private final String name;
    private final StandInLog log;

    BeaconResponder(DatagramSocket socket, String name, StandInLog log) {
        this.socket = socket;
        this.name = name;
        this.log = log;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[512];
        byte[] answer = (socket.getLocalAddress().getHostAddress() + '\0' + name + '\0').getBytes(StandardCharsets.US_ASCII);
        while (!socket.isClosed()) {
            try {
                DatagramPacket beacon = new DatagramPacket(buffer, buffer.length);
                socket.receive(beacon);
                String named = new String(beacon.getData(), 0, beacon.getLength(), StandardCharsets.US_ASCII);
                int end = named.indexOf('\0');
                log.println("beacon from " + beacon.getSocketAddress() + " for " + (end < 0 ? named : named.substring(0, end)));
                socket.send(new DatagramPacket(answer, answer.length, beacon.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    log.println("discovery: " + e);
                }
            }
        }
    }
}
