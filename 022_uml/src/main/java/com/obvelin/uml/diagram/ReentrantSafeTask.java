/*
 * Runnable that will not re-enter. run calls execute only when no task is executing. A blocked
 * call logs the label if logging is on, rethrows a stored error if one was set, and otherwise
 * returns. The flag is cleared in finally, so an execute that throws does not block later runs.
 */
package com.obvelin.uml.diagram;

public abstract class ReentrantSafeTask implements Runnable {
	/**
	 * The flag is static, so it is shared by every instance of every subclass, not just one task.
	 */
	private static boolean running = false;
	private String name;
	private String label;
	private boolean logEnabled;
	private RuntimeException error;

	public ReentrantSafeTask(String name, String label) {
		this(name, label, true);
	}

	public ReentrantSafeTask(String name, String label, boolean logEnabled) {
		this.name = name;
		this.label = label;
		this.logEnabled = logEnabled;
	}

	public final void run() {
		if (running) {
			if (isLogEnabled()) {
				PluginLog.logDebug(getLabel());
			}
			if (getError() != null) {
				throw getError();
			}
			return;
		}
		running = true;
		try {
			execute();
		} finally {
			running = false;
		}
	}

	abstract public void execute();

	public RuntimeException getError() {
		return error;
	}

	public void setError(RuntimeException error) {
		this.error = error;
	}

	public boolean isLogEnabled() {
		return logEnabled;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
