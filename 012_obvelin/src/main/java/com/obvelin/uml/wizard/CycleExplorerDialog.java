/*
 * Hosts a cycle explorer wizard for one Java element and cycle type on the active shell, and holds
 * the perspective id that wizard switches to.
 */
package com.obvelin.uml.wizard;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.WizardDialog;

public class CycleExplorerDialog extends WizardDialog {
    public static final String PERSPECTIVE_ID = "com.obvelin.edepend.perspective"; //$NON-NLS-1$
    
	public CycleExplorerDialog(IJavaElement selectedElement,CycleType type) {
		super(UMLPlugin.getActiveShell(), new CycleExplorerWizard(selectedElement,type));
	}
}
