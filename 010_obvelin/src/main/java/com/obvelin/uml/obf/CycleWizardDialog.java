/*
 * Modal wizard dialog, parented on the plugin shell, that hosts a CycleExplorerWizard for the
 * given element and cycle type.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;

public class CycleWizardDialog extends WizardDialog {

	static final String PERSPECTIVE_ID = "com.obvelin.edepend.perspective";

	public CycleWizardDialog(IJavaElement jElement, CycleType type) {
		super(UMLPlugin.getShell(), new CycleExplorerWizard(jElement,
				type));
	}

}
