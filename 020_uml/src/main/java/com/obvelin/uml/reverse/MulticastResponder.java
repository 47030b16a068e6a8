/*
 * Runs a background thread that listens on the multicast group for discovery messages and, for
 * each one carrying this responder's request id, opens a TCP connection to the host and port named
 * in the message and writes the local license response. start only creates a thread when the
 * recorded one is absent or finished.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Responds to UML multicast discovery messages with a {@link Response}
 * associated with this host.
 * 
 */
public class MulticastResponder implements Runnable {
	public static Thread thread = null;

	public static void start(IBridge bridge, long requestId) {
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new MulticastResponder(bridge, requestId));
			thread.start();
			try {
				// Polls every 100 ms until the new thread reports alive.
				while (!thread.isAlive())
					Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	protected long requestId;
	protected IBridge bridge;

	public MulticastResponder(IBridge bridge, long requestId) {
		this.bridge = bridge;
		this.requestId = requestId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		InetAddress group = null;
		MulticastSocket socket = null;
		try {
			group = InetAddress.getByName(MulticastConfig.multicastHost);
			socket = new MulticastSocket(MulticastConfig.multicastPort);
			socket.joinGroup(group);
			byte[] in = new byte[65536];
			while (true) {
				DatagramPacket packet = new DatagramPacket(in, in.length);
				socket.receive(packet);
				try {
					DiscoveryMessage msg = new DiscoveryMessage(packet
							.getData());
					// Messages with another request id are ignored and malformed ones are dropped
					// by the empty catch, but a failure connecting back ends the loop through the
					// outer handler.
					if (msg.getRequestId() == requestId) {
						Socket response = new Socket(msg.getHost(), msg
								.getPort());
						OutputStream out = response.getOutputStream();
						out.write(LocalLicenseInfo.getLocalResponse(bridge)
								.getRequestData());
						out.flush();
						response.close();
					}
				} catch (MessageFormatException e) {
				}
			}

		} catch (UnknownHostException e) {
			// Clearing the thread lets a later start try again when the group name cannot be
			// resolved.
			thread = null;
		} catch (Exception e) {
			bridge.error(e);
		} finally {
			try {
				if (socket != null) {
					socket.leaveGroup(group);
					socket.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
