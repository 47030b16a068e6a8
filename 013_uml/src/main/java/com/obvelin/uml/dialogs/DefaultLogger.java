/*
 * A concrete logger with a fixed plugin id and the TraceModules list.
 */
package com.obvelin.uml.dialogs;

class DefaultLogger extends AbstractLogger {
    public String getPluginId() {
	return "com.obvelin.core";
    }

    public TraceModule[] getModules() {
	return TraceModules.modules;
    }
}
