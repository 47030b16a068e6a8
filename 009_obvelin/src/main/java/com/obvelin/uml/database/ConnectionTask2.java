/*
 * Runnable that marks a connection connected when shouldConnect allows it, and reports this
 * through a shared one-element array.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseConnection;

public class ConnectionTask2 implements Runnable {

	public ConnectionTask2(DatabaseConnection databaseconnection, boolean ar[])
    {
		connection = databaseconnection;
		connectedFlag = ar;
	}

	public void run()
    {
        boolean flag = DatabaseConnection.shouldConnect(connection);
		if(flag)
        {
			DatabaseConnection.setConnected(connection, true);
			// Only index 0 is written, and only ever to true.
			connectedFlag[0] = true;
		}
	}

	final DatabaseConnection connection;
	private final boolean connectedFlag[];

}
