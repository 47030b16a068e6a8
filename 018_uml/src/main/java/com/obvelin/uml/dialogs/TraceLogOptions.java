/*
 * Configures the logger behind TraceLog with a plugin id and the full trace module list from
 * TraceOptions.
 */
package com.obvelin.uml.dialogs;

/* package */class TraceLogOptions extends AbstractLogger {

	public String getPluginId() {
		return "com.obvelin.additional";
	}

	public TraceModule[] getModules() {
		return TraceOptions.ALL_TRACES;
	}
	
}
