/*
 * Shows the annotation details of one EPackage in a title-area dialog and applies the panel's
 * annotations when OK is pressed. createDialogArea builds the panel, stores its model in
 * selectionPanel and calls configure, then sets the titles.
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

public class PackageSelectionDialog extends TitleAreaDialog {

	/**
	 * Null until createDialogArea runs, which is why okPressed checks it.
	 */
	public AnnotationCopy selectionPanel;
	
	private EPackage ePackage;

	public PackageSelectionDialog(Shell parent, EPackage ePackage) {
		super(parent);
		this.ePackage = ePackage;
	}

	@Override
	public Control createDialogArea(Composite parent) {

		Composite composite = (Composite)super.createDialogArea(parent);
		
		Composite area = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		area.setLayout(gridLayout);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The panel's group is stretched to fill the padded area.
		AnnotationDetailsPanel adp = new AnnotationDetailsPanel(area, SWT.NONE, this.ePackage, false);
		adp.getGroup().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		selectionPanel = adp.getModel();
		
		configure();

		this.setTitle(Messages.getMessage(540));
		this.setMessage(Messages.getMessage(543));
		getShell().setText(Messages.getMessage(540));

		return composite;
	}
		
	/**
	 * Hook called after the panel exists and before the titles are set; it is empty here.
	 */
	public void configure() {
		;
	}
	
	@Override
	public void okPressed() {
		if (selectionPanel != null) {
			selectionPanel.applyAnnotations();
		}
		// Annotations are applied before the superclass closes the dialog.
		super.okPressed();
	}

}
