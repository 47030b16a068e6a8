/*
 * Label that shows a status message with a severity icon on the error background colour. It goes
 * blank on its original background for an OK status, null or an empty message.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;

public class StatusLabel extends CLabel
{
	private Color defaultBackground;

	public StatusLabel(Composite parent)
	{
		this(parent, SWT.LEFT);
	}

	public StatusLabel(Composite parent, int flags)
	{
		super(parent, flags);
		// Saved before any status changes it, so the blank states can restore it.
		defaultBackground = getBackground();
	}

	private ImageDescriptor getStatusImage(IStatus status)
	{
		if (status.isOK())
			return null;
		// Checked in the order error, warning, info; a severity matching none of them, such as
		// CANCEL, gets no icon.
		if (status.matches(IStatus.ERROR))
			return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(331));
		if (status.matches(IStatus.WARNING))
			return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(332));
		if (status.matches(IStatus.INFO))
			return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(333));

		return null;
	}

	public void setStatus(IStatus status)
	{
		if (status == null || status.isOK())
		{
			setText("");
			setImage(null);
			setBackground(defaultBackground);
		} else
		{
			String message = status.getMessage();
			if (message == null || message.length() == 0)
			{
				setText("");
				super.setImage(null);
				setBackground(defaultBackground);
			} else
			{
				setText(message);
				super.setImage(ImageUtil.createImage(getStatusImage(status)));
				// Every message that is shown uses the error background colour, whatever its
				// severity.
				setBackground(JFaceColors.getErrorBackground(getDisplay()));
			}
		}

	}
}
