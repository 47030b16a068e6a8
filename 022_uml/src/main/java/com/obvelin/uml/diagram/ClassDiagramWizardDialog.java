/*
 * Wizard dialog hosting a diagram generation wizard built from the given class diagram options and
 * Java element; the two-argument constructor uses the plugin's active shell as the parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramGenerationWizard;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramWizardDialog extends WizardDialog {

	public ClassDiagramWizardDialog(Shell shell, ClassDiagramOptions options, IJavaElement javaElement) {
		super(shell, new DiagramGenerationWizard(options, javaElement));
	}

	public ClassDiagramWizardDialog(ClassDiagramOptions options, IJavaElement javaElement) {
		this(UMLPlugin.getActiveShell(), options, javaElement);
	}

}
