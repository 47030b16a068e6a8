/*
 * Declares two shared trace loggers, each with a message prefix and a trace option path, and lists
 * both in allTraces.
 */
package com.obvelin.uml.diagram;

public interface TraceOptions {
    // tracing values
    TraceChildLogger viewTrace =

    new TraceChildLogger("View: ", //$NON-NLS-1$
            "com.obvelin.uml.core/trace/module/viewEvent");

    TraceChildLogger pluginTrace =

    new TraceChildLogger("UMLPlugin: ", //$NON-NLS-1$
            "com.obvelin.uml.core/trace/module/UMLPlugin");

    TraceChildLogger allTraces[] = { viewTrace, pluginTrace };
}
