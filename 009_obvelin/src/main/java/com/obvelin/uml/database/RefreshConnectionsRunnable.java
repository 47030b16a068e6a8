/*
 * Works in two passes over the selection: the first maps each selected connection, aggregate or
 * schema to its connection in a parallel array at the same index, and the second applies default
 * settings to each collected entry. Loaded or connected items are reloaded and kept only when the
 * reload returns true; unloaded items are kept without reloading when they exist or are ready. Any
 * other element type leaves a null slot, which the second pass skips.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.view.RefreshAction;

/**
 * Reloads the selected connections and schemas, then gives the default connection settings to
 * those that ended up refreshed.
 */
public class RefreshConnectionsRunnable implements Runnable {

	final RefreshAction action;

	private final Object[] objects;

	public RefreshConnectionsRunnable(RefreshAction action, Object[] objects) {
		this.action=action;
		this.objects=objects;
	}

	public void run() {
		// Same length as the selection so index i always refers to objects[i]; slots with no match
		// stay null.
		DatabaseConnection[] connections = new DatabaseConnection[objects.length];

		for (int i = 0; i < objects.length; ++i) {
			Object element = objects[i];
			if (element instanceof DatabaseConnection) {
			    // Example: a connected connection whose reload(false) returns false is left out,
			    // while a disconnected one that exists is kept without any reload.
			    if (((DatabaseConnection) element).isConnected()) {
			        if (((DatabaseConnection) element).reload(false)) {
			            connections[i] = (DatabaseConnection) element;
			        }
			    } else if (((DatabaseConnection) element).exists()) {
			        connections[i] = (DatabaseConnection) element;
			    }
			} else if (element instanceof DatabaseAggregate) {
			    // An aggregate is handled through its schema, in the same way as a selected schema
			    // below.
			    if (((DatabaseAggregate) element).getSchema().isLoaded()) {
			        if (((DatabaseAggregate) element).getSchema().reloadSchema(false)) {
			            connections[i] = ((DatabaseAggregate) element).getSchema().getConnection();
			        }
			    } else if (((DatabaseAggregate) element).getSchema().isReady()) {
			        connections[i] = ((DatabaseAggregate) element).getSchema().getConnection();
			    }
			} else if (element instanceof DatabaseSchema) {
			    if (((DatabaseSchema) element).isLoaded()) {
			        if (((DatabaseSchema) element).reloadSchema(false)) {
			            connections[i] = ((DatabaseSchema) element).getConnection();
			        }
			    } else if (((DatabaseSchema) element).isReady()) {
			        connections[i] = ((DatabaseSchema) element).getConnection();
			    }
			}
       }

		if (connections==null) {
		    return;
		}
	   
        for (int i = 0; i < connections.length; ++i) {
            // Default settings go only to connections whose parent is an EclipseDatabase. A
            // connection reached through several selected objects gets them once per object.
            if (connections[i] != null && connections[i].getParent() instanceof EclipseDatabase) {
                DefaultSettings.applyTo(connections[i]);
            }
       }	
	}
}
