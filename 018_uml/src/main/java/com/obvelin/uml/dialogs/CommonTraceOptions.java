package com.obvelin.uml.dialogs;

/**
 * Trace switches shared by every module of the plug-in; TraceOptions lists them with its own.
 */
public interface CommonTraceOptions {

	TraceModule GENERAL = new TraceModule("General: ",
			"com.obvelin.uml.std/trace/module/general");

	TraceModule DEBUG = new TraceModule("Debug: ",
			"com.obvelin.uml.std/trace/module/debug");
}
