package com.obvelin.uml.dialogs;

public interface TraceOptions {

	TraceOption MODEL_MAPPER_TRACE = new TraceOption(
			"ModelMapper: ",
			"com.obvelin.uml.std/trace/module/modelMapper");

	TraceOption JAVA_EVENT_TRACE = new TraceOption("JavaEvent: ",
			"com.obvelin.uml.std/trace/module/modelJavaEvent");

	/**
	 * Options the tracer reports. A new TraceOption is reported only once it is listed here.
	 */
	TraceOption[] ALL_TRACES = new TraceOption[] {
			CommonTraceOptions.GENERAL,
			CommonTraceOptions.DEBUG,
			TraceOptions.MODEL_MAPPER_TRACE,
			TraceOptions.JAVA_EVENT_TRACE};

}
