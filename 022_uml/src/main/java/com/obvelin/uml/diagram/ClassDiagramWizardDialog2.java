package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.NewClassWizard2;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramWizardDialog2 extends WizardDialog {

	/**
	 * Hosts the class-cycle wizard NewClassWizard2 built from the given options and element.
	 */
	public ClassDiagramWizardDialog2(Shell parent, ClassDiagramOptions options,IJavaElement element) {
		super(parent, new NewClassWizard2(options, element));
	}

}
