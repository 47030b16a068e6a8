/*
 * Opens a class diagram wizard, built from the given diagram options and Java element, inside a
 * standard JFace wizard dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramWizardDialog extends WizardDialog {

	public ClassDiagramWizardDialog(Shell shell,
			ClassDiagramOptions diagramOptions, IJavaElement javaElement) {
		super(shell, new ClassDiagramWizard2(diagramOptions, javaElement));
	}

	public ClassDiagramWizardDialog(ClassDiagramOptions diagramOptions,
			IJavaElement javaElement) {
		// Uses the plugin's active shell as the parent.
		this(UMLPlugin.getActiveShell(), diagramOptions, javaElement);
	}

}
