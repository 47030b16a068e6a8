/*
 * Adds a pair of check buttons, each spanning five grid columns, and an empty spacer label below
 * the type selection area built by the superclass. After either button changes, its listener keeps
 * at least one choice checked, calls enforceLicense and asks the wizard container to update its
 * buttons, so the wizard's buttons can follow the choices. The buttons exist only once
 * createTypeSelection has run.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramWizard;
import com.obvelin.uml.diagram.DiagramOptionsWizardPage;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Diagram options page with two choice buttons under the type list. Subclasses decide through
 * isElementSelectionAllowed whether the choices apply to the selected element.
 */
public abstract class SourcePage extends DiagramOptionsWizardPage {

	private Button firstChoice;

	private Button secondChoice;

	public Composite createTypeSelection(Composite composite) {
		super.createTypeSelection(composite);
		createChoiceButtons(composite);
		return composite;
	}

	private void createChoiceButtons(Composite parent) {
		firstChoice = new Button(parent, SWT.CHECK);
		firstChoice.setText(Messages.getString(1666));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		firstChoice.setLayoutData(data);
		firstChoice.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Unchecking one choice checks the other, so at least one stays selected.
				if (!firstChoice.getSelection()) {
					secondChoice.setSelection(true);
				}
				// This runs after the other button may have been checked, so it sees the final
				// pair of selections.
				enforceLicense();
				getWizard().getContainer().updateButtons();
			}
		});

		secondChoice = new Button(parent, SWT.CHECK);
		secondChoice.setText(Messages.getString(1667));
		// The second choice starts checked and the first unchecked.
		secondChoice.setSelection(true);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 5;
		secondChoice.setLayoutData(data2);
		secondChoice.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (!secondChoice.getSelection()) {
					firstChoice.setSelection(true);
				}
				enforceLicense();
				getWizard().getContainer().updateButtons();
			}
		});

		// This empty label fills its own five-column row and leaves a gap below the buttons.
		Label space = new Label(parent, SWT.NONE);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 5;
		space.setLayoutData(data3);
	}

	protected abstract boolean isElementSelectionAllowed();

	/**
	 * Both buttons are created in createTypeSelection; until then these fields are null and this
	 * call throws NullPointerException.
	 */
	public void enableChoiceButtons() {
		firstChoice.setEnabled(true);
		secondChoice.setEnabled(true);
	}

	public void disableChoiceButtons() {
		firstChoice.setEnabled(false);
		secondChoice.setEnabled(false);
	}

	public boolean isFirstChoiceSelected() {
		return firstChoice.getSelection();
	}

	public boolean isSecondChoiceSelected() {
		return secondChoice.getSelection();
	}

	/**
	 * The Java element the wizard works on.
	 */
	public IJavaElement getSelectedElement() {
		// If the page sits in a wizard that is not a ClassDiagramWizard, this cast throws
		// ClassCastException.
		return ((ClassDiagramWizard) getWizard()).getJavaElement();
	}
}
