/*
 * Contract for building StereotypeSchema wizards for a shell and project in three modes, new, edit
 * and copy, each taking a trace flag.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public interface ProjectWizardFactory {

	StereotypeSchema createNewWizard(Shell shell, IProject project, boolean trace);
	
	StereotypeSchema createEditWizard(Shell shell, IProject project, boolean trace);

	StereotypeSchema createCopyWizard(Shell shell, IProject project, boolean trace);
	
}
