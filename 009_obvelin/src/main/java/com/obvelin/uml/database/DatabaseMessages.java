package com.obvelin.uml.database;

/**
 * Another name of the plug-in's message table: every lookup goes to {@link Messages}.
 */
public class DatabaseMessages extends Messages {

	private DatabaseMessages() {
	}
}
