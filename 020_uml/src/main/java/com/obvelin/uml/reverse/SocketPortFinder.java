package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Finds an open socket between two ports.
 * 
 */
public class SocketPortFinder {

	private static final String portStartKey = "%socket_port_start"; //$NON-NLS-1$
	private static final String portEndKey = "%socket_port_end"; //$NON-NLS-1$
	private static final int UNSET = -254;
	
	private static int cachedPort = UNSET;
	
	/**
	 * Checks the local host for a free port on the range specified in the
	 * plugin.properties.  The result is cached; the constant UNSET marks that
	 * no search has been done yet.
	 * @param bridge the IBridge to be used to get information about the local system
	 * @param host the name of the local host
	 * @return a valid, open port or -1 if a valid port could not be found. 
	 */
	public static int findPort(IBridge bridge, String host){
		if (cachedPort != UNSET) return cachedPort;
		int portStart = 0;
		int portEnd = 65535;
		Bundle bundle = bridge.getSystem().getPluginBundle();
		String temp = Platform.getResourceString(bundle,portStartKey);
		if(!temp.startsWith("%")){//$NON-NLS-1$
			try{
				portStart = Integer.parseInt(temp);
			} catch (NumberFormatException e){
				bridge.error(portStartKey + " = " + temp + " has a wrong format in plugin.properties");//$NON-NLS-1$ //$NON-NLS-2$
				e.printStackTrace();
			}
		}
		temp = Platform.getResourceString(bundle,portEndKey);
		if(!temp.startsWith("%")){//$NON-NLS-1$
			try{
				portEnd = Integer.parseInt(temp);
			} catch (NumberFormatException e){
				bridge.error(portEndKey + " = " + temp + " has a wrong format in plugin.properties");//$NON-NLS-1$//$NON-NLS-2$
				e.printStackTrace();
			}
		}
		
		cachedPort = probePort(host,portStart,portEnd);
		
		return cachedPort;
	}
	
	public static int probePort(String host, int fromPort, int toPort){
		for(int i=fromPort; i<=toPort; i++){
			if(isPortFree(host,i,0))
				return i;
		}
		return -1;
	}
	
	/**
	 * Determines if we can open a socket on the given port.
	 * @param host host address to check
	 * @param port port to test for
	 * @return true for a valid, open port.
	 */
	public static boolean isPortFree(String host, int port, int retry){
		ServerSocket listenerSocket = null;
		Thread listenerThread = null;
		Socket testSocket = null;
		ConnectionProbe listener = null;
		try {
			listenerSocket = new ServerSocket(port);
			listener = new ConnectionProbe(listenerSocket);
			listenerThread = new Thread(listener);
			listenerThread.start();
			while(!listener.started)
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) { }
			testSocket = new Socket(host,port);
			testSocket.close();
		} catch (IOException e) {
			return false;
		} finally {
			if (listenerThread != null && listenerThread.isAlive()){
				try {
					listenerThread.join(10000);
				} catch (InterruptedException e) {
				}
			}
			if(listenerSocket!=null && !listenerSocket.isClosed())
				try {
					listenerSocket.close();
				} catch (IOException e) {
				}
		}
		if (listener!=null && listener.isAccepted()){
			return true;
		}else{
			retry++;
			if(retry < 2){//retry the port only twice at most.
				return isPortFree(host,port,retry);
			}else{
				return false;//can not connect this port
			}
		}
	}

}
