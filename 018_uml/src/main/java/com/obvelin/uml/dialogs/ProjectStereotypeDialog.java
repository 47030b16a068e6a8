package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Represents a dialog box opened on a project.
 */
public abstract class ProjectStereotypeDialog extends StereotypeTabDialog {
	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param parentShell
	 * @param stereotypableElement
	 */
	public ProjectStereotypeDialog(Shell parentShell,
			IProject stereotypableElement) {
		// The project itself is handed to the stereotype tab dialog as the stereotypable element.
		super(parentShell, stereotypableElement, 1);
	}
}
