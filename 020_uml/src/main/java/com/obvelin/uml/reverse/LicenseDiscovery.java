package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client class for multicast queries of license holders on the network.  This class sends a single multicast query naming a free local
 * response port and collects the responses for up to 10s.
 * 
 */
public class LicenseDiscovery {
	
	protected List responses = new ArrayList();
	
	protected long requestId;
	
	protected int port;
	
	protected int soTimeout = 500;
	
	protected String hostName;
	
	protected ServerSocket serverSocket = null;

	protected IBridge bridge;

	static LicenseDiscovery instance;
	
	/**
	 * Creates a discovery object
	 */
	protected LicenseDiscovery(IBridge bridge, long requestId){
		this.bridge=bridge;
		this.hostName=bridge.getSystem().getLocalHostName();
		this.requestId=requestId;
	}
	
	public static LicenseDiscovery getInstance(IBridge bridge, long requestId){
		if(instance==null){
			instance = new LicenseDiscovery(bridge,requestId);
		}
		return instance;
			
	}
	
	/**
	 * Sends the multicast request and waits for responses.
	 * @return true if a response was received or the multicast group cannot be resolved, false otherwise
	 */
	public boolean discover(){
		responses.clear();
		DatagramPacket packet = null;
		InetAddress groupAddress = null;
		try {
			groupAddress = InetAddress.getByName(MulticastConfig.multicastHost);
		} catch (UnknownHostException e){
			return true;
		} catch (Exception e) {
			bridge.error(e);
			return false;
		}
		port = SocketPortFinder.findPort(bridge,hostName);
		if(port == -1) return false;
		closeServerSocket();
		
		// establish listening socket for responses
		ResponseListener responseListener = new ResponseListener(this);
		Thread responseThread = new Thread(responseListener);
		responseThread.start();
		try {
			while (!responseListener.started)
					Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		try {
			byte[] discoveryMessage = (new DiscoveryMessage(hostName,
					port, requestId)).toBytes();
			packet = new DatagramPacket(
					discoveryMessage, discoveryMessage.length, groupAddress,
					MulticastConfig.multicastPort);
			MulticastSocket socket = new MulticastSocket();
			socket.setTimeToLive(1);
			socket.send(packet);
			socket.close();

			responseThread.join(10000);
			if (responseListener.received)
				return true;
			closeServerSocket();
						
			return false;
		} catch (Exception e) {
			bridge.error(e);
			return false;
		}
	}
	
	protected void closeServerSocket(){
		if (serverSocket != null && !serverSocket.isClosed())
			try {
				serverSocket.close();
			} catch (IOException e) {
			}
	}

	/**
	 * @return Returns the responses.
	 */
	public List getResponses() {
		return responses;
	}

}
