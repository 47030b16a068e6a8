package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.ProfileRegistry;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the element property dialogs (class, interface, enumeration, attribute, association,
 * dependency, package, component, node). Besides their own tabs they show the tabs of the
 * project's standard profiles.
 */
public abstract class AbstractDialogBase extends StereotypeTabDialog {

	protected AbstractDialogBase(Shell shell, IProject project) {
		super(shell, project, ProfileRegistry.PROFILE_KIND_STANDARD);
	}
}
