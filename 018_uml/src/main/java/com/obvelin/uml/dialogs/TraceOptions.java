package com.obvelin.uml.dialogs;

public interface TraceOptions {

	TraceModule MODEL_MAPPER_TRACE = new TraceModule(
			"ModelMapper: ",
			"com.obvelin.uml.std/trace/module/modelMapper");

	TraceModule JAVA_EVENT_TRACE = new TraceModule("JavaEvent: ",
			"com.obvelin.uml.std/trace/module/modelJavaEvent");

	/**
	 * Options the tracer reports. A new TraceModule is reported only once it is listed here.
	 */
	TraceModule[] ALL_TRACES = new TraceModule[] {
			CommonTraceOptions.GENERAL,
			CommonTraceOptions.DEBUG,
			TraceOptions.MODEL_MAPPER_TRACE,
			TraceOptions.JAVA_EVENT_TRACE};

}
