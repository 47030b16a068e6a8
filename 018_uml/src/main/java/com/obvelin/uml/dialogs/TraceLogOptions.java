package com.obvelin.uml.dialogs;

/* package */class TraceLogOptions extends AbstractTracer {

	public String getPluginId() {
		return "com.obvelin.additional";
	}

	/**
	 * Hands every option in TraceOptions.ALL_TRACES to the tracer base class.
	 */
	public TraceOption[] getTraceOptions() {
		return TraceOptions.ALL_TRACES;
	}
	
}
