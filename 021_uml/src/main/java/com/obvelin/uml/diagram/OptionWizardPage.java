/*
 * Diagram options wizard page that adds one check box spanning five grid columns; the page counts
 * as having a selection when either the inherited options or the box are selected, and toggling
 * the box runs enforceLicense and refreshes the wizard buttons.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OptionWizardPage extends DiagramOptionsWizardPage {
	private Button checkbox;

	@Override
	public boolean hasSelection() {
		// False only when both the inherited selection and the check box are empty.
		if (!super.hasSelection() && !checkbox.getSelection()) {
			return false;
		}
		return true;
	}

	public boolean refreshSelection() {
		return checkbox.getSelection();
	}

	@Override
	public void disableOptions() {
		super.disableOptions();

		checkbox.setSelection(false);
		checkbox.setEnabled(false);
	}

	@Override
	public void addOptions(Composite composite) {
		checkbox = new Button(composite, SWT.CHECK);
		checkbox.setText(Messages.getString(1603));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 5;
		checkbox.setLayoutData(gd);

		checkbox.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				enforceLicense();
				getWizard().getContainer().updateButtons();
			}
		});
	}
}
