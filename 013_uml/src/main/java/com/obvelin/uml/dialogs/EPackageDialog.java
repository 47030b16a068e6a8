/*
 * Shows the annotations of one EPackage in a title area dialog and applies the edits when OK is
 * pressed. createDialogArea places an AnnotationDetailsPanel inside a padded grid composite and
 * keeps the panel's model as packageEditor. It then calls the empty initializeEditor hook, which
 * subclasses can override to work on that editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogs used to present the annotations to a package.
 * 
 */
public class EPackageDialog extends TitleAreaDialog {

	protected AnnotationCopy packageEditor;
	private EPackage ePackage;

	public EPackageDialog(Shell shell, EPackage aPackage) {
		super(shell);
		ePackage = aPackage;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		// Create the properties grid layout
		Composite gridLayout = new Composite(result, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 10;
		gl.marginWidth = 10;
		gl.verticalSpacing = 5;
		gl.horizontalSpacing = 5;
		gridLayout.setLayout(gl);
		gridLayout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL));

		// Create the main panel
		AnnotationDetailsPanel panel = new AnnotationDetailsPanel(gridLayout,
				SWT.NONE, ePackage, false);

		panel.getGroup().setLayoutData(
				new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		packageEditor = panel.getModel();

		// Runs after packageEditor is assigned, so an override can rely on it being set.
		initializeEditor();
		setTitle(Messages.getString(540));
		setMessage(Messages.getString(543));
		getShell().setText(Messages.getString(540));
		return result;
	}

	protected void initializeEditor() {
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog
	 */
	@Override
	protected void okPressed() {
		// Annotations are applied before super.okPressed closes the dialog; nothing is applied
		// when no editor was obtained from the panel.
		if (packageEditor != null) {
			packageEditor.applyAnnotations();
		}
		super.okPressed();
	}

}
