package com.obvelin.uml.diagram;

/**
 * Named logger with a level and debug options as children.
 */
public interface MessageLog extends MessageLogger{
	public String getLogName();
	public DebugOption[] getChildren();
	public void error(String string, Throwable e);
	public void error(Throwable e);
	public void setLevel(int level);
	public void log(int level, String debugtText);
	public void setLogName(String name);
	void log(DebugOption option, String debugtText);
}
