/*
 * Wizard dialog on the active shell that hosts a cycle data wizard for the given explorer view,
 * which may be null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.wizard.WizardDialog;

/**
 * The Cycle wizard dialog.
 */
public class CycleDataWizardDialog extends WizardDialog {
	public CycleDataWizardDialog(CycleExplorerView view) {
		super(UMLPlugin.getActiveShell(), new CycleDataWizard(view));
	}
}
