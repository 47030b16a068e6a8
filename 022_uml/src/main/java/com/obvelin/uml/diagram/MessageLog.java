/*
 * Logging contract that extends MessageLogger with a log name, child debug options, and methods
 * for errors, exceptions, resource-level messages, warnings and messages tied to a debug option.
 */
package com.obvelin.uml.diagram;

public interface MessageLog extends MessageLogger{
	public String getLogName();
	public DebugOption[] getChildren();
	public void logError(String string, Throwable e);
	public void logException(Throwable e);
	public void logResourceError(int level);
	public void logResourceMessage(int level, String debugtText);
	public void warn(String name);
	void logChildMessage(DebugOption option, String debugtText);
}
