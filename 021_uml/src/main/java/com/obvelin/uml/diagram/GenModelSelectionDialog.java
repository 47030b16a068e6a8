/*
 * Shows a list of gen models to pick from and adds a button that generates a new GenModel for the
 * given EPackage. A click opens GenModelOptionsDialog on the package's resource. If that dialog
 * ends with OK, GenModelGenerator builds the model from the chosen folder, prefix and name, and
 * the result is appended to the list. The elements field mirrors the array given to setElements,
 * so setElements must run before the button is used, because generateGenModel reads
 * elements.length.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class GenModelSelectionDialog extends ElementListSelectionDialog {

	/**
	 * Holds the array last passed to setElements; generateGenModel replaces it with a copy one
	 * element longer and shows that copy.
	 */
	public Object[] elements;
	public IProject project;
	public EPackage ePackage;

	public GenModelSelectionDialog(Shell shell, ILabelProvider renderer,
			IProject project, EPackage ePackage) {
		super(shell, renderer);
		setMessage(Messages.getMessage(565)); 
		setTitle(Messages.getMessage(564)); 
		this.project = project;
		this.ePackage = ePackage;
	}

    public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		addGenModelButton(composite);
		getShell().setText(Messages.getMessage(902)); 
		return composite;
	}

	public void setElements(Object[] elements) {
		super.setElements(elements);
		this.elements = elements;
	}

	public void addGenModelButton(Composite c) {
		Button button = new Button(c, SWT.NONE);
		button.setText(Messages.getMessage(563)); 
		// Only a normal selection starts generation; default selection is ignored.
		button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				generateGenModel();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});
	}

	public void generateGenModel() {
		Resource resource = ePackage.eResource();
		GenModelOptionsDialog dialog = new GenModelOptionsDialog(UMLPlugin.getActiveShell(),
				project, resource);
		// Any result other than OK leaves the list unchanged.
		if (dialog.open() == IDialogConstants.OK_ID) {
			GenModelGenerator builder = new GenModelGenerator();
			GenModel genModel = builder.createGenModel(ePackage, dialog
					.getModelFolder(), dialog.getPackagePrefix(), dialog
					.getModelName(), null);
			// Example: with 2 elements the new array has 3 slots, the old entries keep indexes 0
			// and 1, and the generated model goes at index 2. Because the field is reassigned, a
			// second generation appends after the first one.
			Object[] newElements = new Object[elements.length + 1];
			for (int i = 0; i < elements.length; i++) {
				newElements[i] = elements[i];
			}
			newElements[elements.length] = genModel;
			elements = newElements;
			setListElements(elements);
		}
	}

}
