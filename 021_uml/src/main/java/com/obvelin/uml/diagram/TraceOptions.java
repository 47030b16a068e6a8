/*
 * Declares two debug trace options, each with a label prefix and an option path, and the traces
 * array that lists both.
 */
package com.obvelin.uml.diagram;

public interface TraceOptions {
	public static final DebugOption viewTrace = new DebugOption("View: ", "com.obvelin.uml.core/trace/module/viewEvent");
	public static final DebugOption pluginTrace = new DebugOption("UMLPlugin: ", "com.obvelin.uml.core/trace/module/UMLPlugin");

	public static final DebugOption[] traces = { viewTrace, pluginTrace };
}
