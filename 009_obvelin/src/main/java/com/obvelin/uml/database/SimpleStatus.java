/*
 * Mutable single status with a severity and a message, and no children or exception. Each setter
 * changes both together, and clear returns it to OK with no message.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.util.Assert;

public class SimpleStatus implements IStatus
{
	private String message;
	private int severity;

	public SimpleStatus()
	{
		this(IStatus.OK, null);
	}

	public SimpleStatus(int severity, String message)
	{
		this.message = message;
		this.severity = severity;
	}

	public boolean isOK()
	{
		return severity == IStatus.OK;
	}

	public boolean isWarning()
	{
		return severity == IStatus.WARNING;
	}

	public boolean isInfo()
	{
		return severity == IStatus.INFO;
	}

	public boolean isError()
	{
		return severity == IStatus.ERROR;
	}

	public String getMessage()
	{
		return message;
	}

	public void setError(String message)
	{
		// A status that is not OK needs a message, and Assert fails on null.
		Assert.isNotNull(message);
		this.message = message;
		this.severity = IStatus.ERROR;
	}

	public void setWarning(String message)
	{
		Assert.isNotNull(message);
		this.message = message;
		this.severity = IStatus.WARNING;
	}

	public void setInfo(String message)
	{
		Assert.isNotNull(message);
		this.message = message;
		this.severity = IStatus.INFO;
	}

	public void clear()
	{
		this.message = null;
		this.severity = IStatus.OK;
	}

	/**
	 * Severities are bit flags, so a mask such as ERROR | WARNING matches either; an OK status,
	 * with severity 0, matches no mask.
	 */
	public boolean matches(int severityMask)
	{
		return (severity & severityMask) != 0;
	}

	public boolean isMultiStatus()
	{
		return false;
	}

	public int getSeverity()
	{
		return severity;
	}

	public String getPlugin()
	{
		return DatabasePlugin.DATABASE_PLUGIN_ID;
	}

	public Throwable getException()
	{
		return null;
	}

	public int getCode()
	{
		// The code is the severity itself.
		return severity;
	}

	public IStatus[] getChildren()
	{
		return new IStatus[0];
	}
}
