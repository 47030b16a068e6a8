/*
 * Lists gen models for selection and adds a button that builds a new one from the given EPackage.
 * The button runs an import wizard over the package's resource and creates a GenModel with
 * GenModelSession from the wizard's choices. It then appends that model to the list. The elements
 * field mirrors the list contents so the array can be grown, so setElements must be called before
 * the button is used.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.GenModelSession;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class GenModelSelectionDialog extends ElementListSelectionDialog {
	protected Object[] elements;
	protected EPackage ePackage;
	IProject project;
	public GenModelSelectionDialog(Shell parent, ILabelProvider renderer, IProject project, EPackage ePackage) {
		super(parent, renderer);
		setMessage(Messages.getString(565));
		setTitle(Messages.getString(564));
		this.project = project;
		this.ePackage = ePackage;
	}
	
	/**
	 * The generate button is added to the area that the superclass builds.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		addGenerateButton(composite);
		getShell().setText(Messages.getString(902));
		return composite;
	}
	
	/**
	 * Keeps its own reference to the array so generateModel can extend it.
	 */
	@Override
	public void setElements(Object[] elements) {
		super.setElements(elements);
		this.elements = elements;
	}
	
	protected void addGenerateButton(Composite composite) {
		Button generate = new Button(composite, SWT.NULL);
		generate.setText(Messages.getString(563));
		generate.addSelectionListener(new GenModelButtonListener(this));
	}
	
	protected void generateModel() {
			Resource resource = ePackage.eResource();
			ImportWizardDialog dialog = new ImportWizardDialog(UMLPlugin.getActiveShell(), project, resource);
			int value = dialog.open();
			if (value == Window.OK) {
				GenModel gModel = new GenModelSession().createGenModelForFile(
						ePackage, 
						dialog.getPackages(),
						dialog.getSelectedPackages(), 
						dialog.getFile(), null);
				// Copies the list into an array one slot longer and puts the new model last: two
				// entries become three, with the model at index 2. The field then points at the
				// new array before the list is refreshed from it.
				Object[] elements2 = new Object[elements.length + 1];
				for (int j = 0; j < this.elements.length; j++) {
					elements2[j] = this.elements[j];
				}
				elements2[this.elements.length] = gModel;
				this.elements = elements2;
				setListElements(elements);
			}
	}
	
}
