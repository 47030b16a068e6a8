/*
 * Finds peers by multicasting a discovery message that carries this host's name, a free local TCP
 * port and the session id, then accepting TCP replies on that port and parsing each into a
 * Response. discover() clears the response list, picks the port, starts a listener thread, waits
 * until it listens, sends one datagram, then waits up to ten seconds for the thread to end. The
 * listener thread and closeServerSocket share the serverSocket field, so either one can stop the
 * accepting, and getResponses returns the same list the listener fills.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a multicast discovery request and collects the responses received over TCP.
 */
public class DiscoveryClient {
	public IBridge bridge;
	public String hostName;
	public List responses = new ArrayList();
	public long sessionId;
	public int port;
	/**
	 * Accept timeout in milliseconds; it is set only after the first reply, so each later reply
	 * must arrive within 500 ms of the one before.
	 */
	public int timeout = 500;
	public ServerSocket serverSocket = null;
	/**
	 * Set only by getInstance, so the first bridge and session id passed there are kept and later
	 * arguments are ignored.
	 */
	public static DiscoveryClient instance;

	public static DiscoveryClient getInstance(IBridge bridge, long sessionId) {
		if (instance == null) {
			instance = new DiscoveryClient(bridge, sessionId);
		}
		return instance;
	}

	public DiscoveryClient(IBridge bridge, long sessionId) {
		this.bridge = bridge;
		hostName = bridge.getSystem().getLocalHostName();
		this.sessionId = sessionId;
	}

	/**
	 * Discovery and collect Responses.
	 */
	public boolean discover() {
		responses.clear();
		InetAddress address = null;
		try {
			address = InetAddress.getByName("all-systems.mcast.net");
		} catch (UnknownHostException e) {
			return true;
		} catch (Exception e) {
			bridge.error(e);
			return false;
		}
		port = PortFinder.findFreePort(bridge, hostName);
		if (port == -1) {
			return false;
		}
		closeServerSocket();
		class Listener implements Runnable {
			public boolean listening = false;
			public boolean received = false;

			public void run() {
				try {
					serverSocket = new ServerSocket(port);
					listening = true;

					while (true) {
						Socket clientSocket = serverSocket.accept();

						byte[] buf = new byte[65536];
						InputStream is = clientSocket.getInputStream();
						// Only one read call is made, so the parser sees whatever that read
						// returned, followed by zeros up to 65536 bytes.
						is.read(buf);
						received = true;
						try {
							Response response = new Response(buf);
							// Replies equal to this system's own license, and replies already
							// collected (by equals), are dropped.
							if (!response.equals(SystemLicense.getLicense(bridge)) && !responses.contains(response)) {
								responses.add(response);
							}
						} catch (ResponseParseException ex) {
							ex.printStackTrace();
						}
						clientSocket.close();
						serverSocket.setSoTimeout(timeout);
					}
				} catch (SocketTimeoutException ex) {
				} catch (Exception ioException) {
				} finally {
					closeServerSocket();
				}
			}
		}
		Listener r = new Listener();
		// Start listening. The thread exits once the socket times out or is closed.
		Thread thread = new Thread(r);
		thread.start();
		try {
			// Polls so the datagram is not sent before the server socket exists, since a reply
			// arriving earlier would find no listener.
			while (!r.listening) {
				Thread.sleep(100);
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Send multicast request
		try {
			DiscoveryMessage msg = new DiscoveryMessage(hostName, port, sessionId);
			byte[] buf = msg.toBytes();

			DatagramPacket dgram = new DatagramPacket(buf, buf.length, address, 5000);
			MulticastSocket s = new MulticastSocket();
			// A time-to-live of 1 keeps the request on the local network segment.
			s.setTimeToLive(1);
			s.send(dgram);
			s.close();

			thread.join(10000);
			// True once any reply was read, even one that failed to parse or was dropped;
			// otherwise the socket is closed so an accept that is still blocked ends.
			if (r.received) {
				return true;
			}
			closeServerSocket();
		} catch (Exception e) {
			bridge.error(e);
			return false;
		}
		return false;
	}

	public void closeServerSocket() {
		if (serverSocket != null && !serverSocket.isClosed()) {
			try {
				serverSocket.close();
			} catch (IOException e2) {
			}
		}

	}

	public List getResponses() {
		return responses;
	}
}
