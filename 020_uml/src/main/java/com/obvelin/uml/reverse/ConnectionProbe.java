package com.obvelin.uml.reverse;

import java.io.IOException;
import java.net.ServerSocket;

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
			socket.accept();
			accepted = true;
		} catch (IOException e) {
			accepted = false;
		}
	}

	public boolean isAccepted() {
		return accepted;
	}
}
