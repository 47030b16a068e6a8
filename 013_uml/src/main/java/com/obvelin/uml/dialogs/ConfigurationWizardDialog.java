/*
 * Wizard dialog that wraps a ConfigurationWizard for the given options and Java element.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ConfigurationWizardDialog extends WizardDialog {

	public ConfigurationWizardDialog(Shell parentShell,ClassDiagramOptions options,IJavaElement element) {
		super(parentShell, new ConfigurationWizard(options,element));
	}
    public ConfigurationWizardDialog(ClassDiagramOptions options,IJavaElement element) {
		// Parents the dialog on the shell UMLPlugin reports as active.
		this(UMLPlugin.getActiveShell(),options,element);
    }
	
}
