/*
 * Two trace modules are created when this interface initializes and listed in modules for
 * DefaultLogger.getModules. Their names end in ": " because logModuleEvent prepends the name to
 * the message.
 */
package com.obvelin.uml.dialogs;

public abstract interface TraceModules
{
  public static final TraceModule viewEvents = new TraceModule("View: ", "com.obvelin.uml.core/trace/module/viewEvent");
  public static final TraceModule umlPluginEvents = new TraceModule("UMLPlugin: ", "com.obvelin.uml.core/trace/module/UMLPlugin");
  public static final TraceModule[] modules = { viewEvents, umlPluginEvents };
}
