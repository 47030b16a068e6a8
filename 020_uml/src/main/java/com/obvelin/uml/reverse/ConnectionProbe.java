package com.obvelin.uml.reverse;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

//Accepts one connection on the given server socket; used by SocketPortFinder to test a port.
class ConnectionProbe implements Runnable {

	protected ServerSocket socket;

	protected boolean accepted;

	protected boolean started;

	public ConnectionProbe(ServerSocket socket) {
		this.socket = socket;
		accepted = false;
		started = false;
	}

	public void run() {
		try {
			started = true;
			Socket client = socket.accept();
			accepted = true;
			try {
				client.close();
			} catch (IOException e) {
				// the connection was accepted; a failure while closing it does not change that
			}
		} catch (IOException e) {
			accepted = false;
		}
	}

	public boolean isAccepted() {
		return accepted;
	}
}
