package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog that hosts a NewClassWizard2 built from the given class diagram options and Java
 * element.
 */
public class NewClassWizardDialog2 extends WizardDialog {
	/**
	 * Creates a new class diagram wizard dialog.
	 * @param parentShell
	 * @param options
	 * @param jel
	 */
	public NewClassWizardDialog2(Shell parentShell, ClassDiagramOptions options, IJavaElement jel) {
		super(parentShell, new NewClassWizard2(options, jel));
	}
}
