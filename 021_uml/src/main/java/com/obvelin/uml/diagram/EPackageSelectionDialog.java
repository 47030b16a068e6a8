/*
 * Dialog that edits an EPackage through an EClassEditorComposite placed in a grid container with
 * margins. The composite's element wrapper is kept in panel, and pressing OK applies its
 * annotations before the dialog closes normally.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class EPackageSelectionDialog extends TitleAreaDialog {
	public TypeEditorPanel panel;
	
	private EPackage ePackage;

	public EPackageSelectionDialog(Shell parentShell, EPackage ePackage) {
		super(parentShell);
		this.ePackage = ePackage;
	}

	public Control createDialogArea(Composite parent) {

		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		EClassEditorComposite eClassSection = new EClassEditorComposite(container, SWT.NONE, ePackage, false);
		eClassSection.getGroup().setLayoutData(new GridData(GridData.FILL_BOTH));
		// panel stays null until the dialog area has been created, which is why okPressed checks
		// it before use.
		panel = eClassSection.getElementWrapper();
		
		populate();
		setTitle(Messages.getString(540));
		setMessage(Messages.getString(543));
		getShell().setText(Messages.getString(540));
		return area;
	}

	/**
	 * Empty hook that runs after the editor is built and before the titles are set; subclasses may
	 * override it.
	 */
	public void populate() {
	}

	public void okPressed() {
		if (panel != null) {
			panel.applyAnnotations();
		}
		super.okPressed();
	}
	
}
