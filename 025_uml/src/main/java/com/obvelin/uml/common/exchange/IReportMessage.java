/*
 * Pairs a message text with its status.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.core.runtime.IStatus;

public interface IReportMessage {
	public IStatus getStatus();

	public String getMessage();
}
