/*
 * A wizard dialog on the plugin's active shell whose wizard is built from the given cycle explorer
 * view.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.wizard.WizardDialog;

public class CycleExplorerWizardDialog extends WizardDialog {

	public CycleExplorerWizardDialog(final CycleExplorerView explorerView) {
		super(UMLPlugin.getActiveShell(), new CycleWizardModel(explorerView));
	}

}
