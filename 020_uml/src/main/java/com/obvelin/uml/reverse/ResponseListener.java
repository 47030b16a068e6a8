/*
 * Listens on the owner's port for TCP responses, records each new one that is not this machine's
 * own, and closes the owner's server socket when waiting ends.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.license.Response;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

//establish listening socket for responses
class ResponseListener  implements Runnable {
	
	protected boolean started;
	
	protected boolean received;
		
	final LicenseDiscovery owner;
	
	ResponseListener(LicenseDiscovery owner){
		this.owner = owner;
		started = false;
		received = false;
	}
	
	public void run() {
		Socket s = null;
		try {
			owner.serverSocket = new ServerSocket(owner.port);
			// LicenseDiscovery.discover polls this flag before sending its query, so the socket
			// exists before any reply.
			started = true;
			while (true) {
				
				s = owner.serverSocket.accept();
				byte[] b = new byte[65536];
				s.getInputStream().read(b);
				// Set after any connection, even one whose bytes fail to parse.
				received = true;
				try {
					Response response = new Response(b);
					if (!response.equals(LocalLicenseInfo
							.getLocalResponse(owner.bridge))
							&& !owner.responses.contains(response))
						owner.responses.add(response);
				} catch (MessageFormatException e) {
					e.printStackTrace();
				}
				s.close();
				// The first accept waits without limit; after a reply, a gap of soTimeout (500 ms)
				// ends the loop.
				owner.serverSocket.setSoTimeout(owner.soTimeout);
			}
		} catch (SocketTimeoutException e){
			owner.closeServerSocket(); // we timed out, close the socket
		} catch (Exception e){ // something went wrong
			owner.closeServerSocket();
		} catch (Throwable e) {
			owner.closeServerSocket();
			throw e;
		}
	}
}
