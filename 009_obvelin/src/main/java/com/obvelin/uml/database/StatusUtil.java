/*
 * Static helpers that build statuses for the database plug-in, pick the more severe of several,
 * and map a status onto a DialogPage's message and error message.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;

public class StatusUtil
{
	/**
	 * A status of the database plug-in with the given severity, message and cause.
	 */
	public static IStatus createStatus(int severity, String message, Throwable exception)
	{
		return new Status(severity, DatabasePlugin.DATABASE_PLUGIN_ID, severity, message == null ? "" : message, exception);
	}

	public static IStatus getMoreSevere(IStatus s1, IStatus s2)
	{
		// On equal severity, s2 is returned.
		if (s1.getSeverity() > s2.getSeverity())
			return s1;
		else
			return s2;
	}

	public static IStatus findMostSevere(IStatus[] status)
	{
		IStatus max = null;
		// Returns the first status matching ERROR without looking further. Otherwise it returns
		// the highest severity, the earlier one on ties, or null for an empty array.
		for (int i = 0; i < status.length; i++)
		{
			IStatus curr = status[i];
			if (curr.matches(IStatus.ERROR))
				return curr;
			if (max == null || curr.getSeverity() > max.getSeverity())
				max = curr;
		}
		return max;
	}

	public static void applyStatus(DialogPage p, IStatus status)
	{
		String message = status.getMessage();
		switch (status.getSeverity())
		{
			case IStatus.OK:
				p.setMessage(message, DialogPage.NONE);
				p.setErrorMessage(null);
				break;
			case IStatus.INFO:
				p.setMessage(message, DialogPage.INFORMATION);
				p.setErrorMessage(null);
				break;
			case IStatus.WARNING:
				p.setMessage(message, DialogPage.WARNING);
				p.setErrorMessage(null);
				break;
			// CANCEL and unknown severities are shown as errors; an empty message becomes null, so
			// the page clears its error text.
			case IStatus.CANCEL:
			case IStatus.ERROR:
			default:
				if (message.length() == 0)
					message = null;
				p.setMessage(null);
				p.setErrorMessage(message);
				break;
		}
	}

}
