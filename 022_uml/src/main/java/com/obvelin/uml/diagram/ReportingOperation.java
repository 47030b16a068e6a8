package com.obvelin.uml.diagram;

/**
 * Display message box with message, optionally log it.
 */
public class ReportingOperation extends ReentrantSafeTask {

	/**
	 * Constructor.
	 * 
	 * @param title Title of message box.
	 * @param message Actual message.
	 */
	public ReportingOperation(String title, String message) {
		this (title, message, true);
	}

	/**
	 * Constructor.
	 * 
	 * @param title Title of message box.
	 * @param message Actual message.
	 * @param enableLog Ignored; logging is always enabled.
	 */
	public ReportingOperation(String title, String message, 
			boolean enableLog) {
		// enableLog is dropped; true is always passed on.
		super (title, message, true);
	}

	@Override
	public void execute() {
		// The user sees the message first, then it is logged, and any stored error is rethrown
		// last.
		LinkMessageDialog.showInfo(getName(), getLabel());
		if (isLogEnabled()) {
			PluginLog.logDebug(getLabel());
		}
		if (getError() != null) {
			throw getError();
		}
	}
}
