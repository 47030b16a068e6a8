/*
 * Writes messages to the Eclipse log of the bundle named by getLogName, filtered by a trace level
 * that each instance reads once at construction. Errors and stack traces from logError are also
 * printed to standard error. Resource messages are looked up through Messages and logged as
 * warnings, and a child debug option produces output only when it is enabled.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Logger whose trace level is read from the core plug-in's "trace/level" debug option: 1 = error, 2 = warning,
 * 3 = info, 4 = debug.
 */
public abstract class TraceLogger implements MessageLog {
	/**
	 * Current trace level
	 */
	private int traceLevel = 1;

	private static TraceLogger instance;

	private boolean verbose = false;

	private boolean tracing = false;

	public TraceLogger() {
		initTraceLevel();
	}

	private void initTraceLevel() {
		// An unset option or any value other than info, debug, warn or warning leaves the level at
		// 1; matching is case-sensitive, so "INFO" also gives 1.
		String levelStr = Platform.getDebugOption("com.obvelin.uml.core/trace/level"); //$NON-NLS-1$
		if (levelStr == null) {
			traceLevel = 1;
		} else if (levelStr.equals("info")) { //$NON-NLS-1$
			traceLevel = 3;
		} else if (levelStr.equals("debug")) { //$NON-NLS-1$
			traceLevel = 4;
		} else if (levelStr.equals("warn") || levelStr.equals("warning")) { //$NON-NLS-1$//$NON-NLS-2$
			traceLevel = 2;
		} else {
			traceLevel = 1;
		}
	}

	public void error(String errMsg) {
		if (traceLevel >= 1) {
			getLog().log(new Status(IStatus.ERROR, getLogName(), 0, errMsg, null));
		}
	}

	public void logError(String errMsg, Throwable t) {
		if (traceLevel >= 1) {
			// A null or empty message is not printed, and null is replaced by an empty string
			// before the Status is built.
			if ((errMsg != null) && (!errMsg.equals(""))) { //$NON-NLS-1$
				System.err.println(errMsg);
			}
			if (t != null) {
				t.printStackTrace();
			}
			if (errMsg == null) {
				errMsg = ""; //$NON-NLS-1$
			}
			getLog().log(new Status(IStatus.ERROR, getLogName(), 0, errMsg, t));
		}
	}

	public void logException(Throwable t) {
		this.logError(t.getMessage(), t);
	}

	public void warn(String warnMsg) {
		logError(warnMsg, null);
	}

	public void logResourceError(int resKey) {
		logResourceMessage(resKey, null);
	}

	public ILog getLog() {
		return Platform.getLog(Platform.getBundle(getLogName()));
	}

	public void logResourceMessage(int resKey, String message) {
		// Resource messages need level 2 or above, and the optional text is appended straight to
		// the looked-up message with no separator.
		if (!(traceLevel >= 2)) {
			return;
		}
		String errStr = Messages.getMessage(resKey);
		if (message != null) {
			errStr = errStr + message;
		}
		getLog().log(new Status(IStatus.WARNING, getLogName(), 0, errStr, null));
	}

	public void info(String msg) {
		if (traceLevel >= 3) {
			getLog().log(new Status(IStatus.INFO, getLogName(), 0, msg, null));
		}
	}

	public void debug(String msg) {
		// Debug output needs level 4 and is logged with INFO severity.
		if (traceLevel >= 4) {
			getLog().log(new Status(IStatus.INFO, getLogName(), 0, msg, null));
		}
	}

	/**
	 * Check to see if the particular child option is turned on. If it is, then issue the message.
	 */
	public void logChildMessage(DebugOption option, String msg) {
		// Options are matched by identity, and only the first matching enabled child logs, with
		// its name placed directly before msg.
		DebugOption[] childs = getChildren();
		for (int i = 0; i < childs.length; i++) {
			if (option == childs[i] && childs[i].isEnabled()) {
				debug(childs[i].getName() + msg);
				break;
			}
		}
	}
}
