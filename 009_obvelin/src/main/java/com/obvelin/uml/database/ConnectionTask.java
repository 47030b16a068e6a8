/*
 * A Runnable that checks a database connection's stored state. When readState returns true, it
 * writes true back and sets the first element of a caller-supplied array, so the caller can read
 * the outcome after run finishes.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseConnection;

public class ConnectionTask implements Runnable
{
    final DatabaseConnection connection;

    /**
     * Shared with the creator; only index 0 is written, and only to true.
     */
    private final boolean[] connectedFlag;

    public ConnectionTask(DatabaseConnection connection,
            final boolean connectedFlag[])
    {
        this.connection = connection;
        this.connectedFlag = connectedFlag;
    }

    public void run()
    {
        if (DatabaseConnection.readState(connection))
        {
            DatabaseConnection.writeState(connection, true);
            connectedFlag[0] = true;
        }
    }
}
