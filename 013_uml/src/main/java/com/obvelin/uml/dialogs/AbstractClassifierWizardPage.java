/*
 * Builds a wizard page with one labelled combo whose choices the subclass supplies through
 * getItems, and applies the chosen text to a UML classifier through ClassifierPropertyApplier.
 * createControl must run before getText or applyToClassifier, because the combo is created there
 * and is null until then.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;

public abstract class AbstractClassifierWizardPage extends WizardPage implements StereotypeKeywords {
	private ComboDialogField combo;
	private IProject project;
	protected abstract String[] getItems();
	public AbstractClassifierWizardPage(String pageName,IProject project) {
		// The page name is fixed, the pageName argument becomes the page title, and no image is
		// set.
		super("NewClassifierUMLPropertiesWizardPage", pageName, null); //$NON-NLS-1$
		this.setDescription(Messages.getString(960));
		this.project = project;
				
	}
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite= new Composite(parent, SWT.NONE);
		int nColumns= 4;
		
		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;		
		composite.setLayout(layout);

		// createCombo gets the same column count, so the field spans the whole grid row.
		createCombo(composite, nColumns);

		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.jdt.ui.new_class_wizard_page_context"); //$NON-NLS-1$
	}
	private void createCombo(Composite parent,int nColumns){
		combo  = new ComboDialogField(SWT.NONE);
		combo.setLabelText(Messages.getString(961));
		combo.setItems(getItems());
		combo.doFillIntoGrid(parent, nColumns);
		LayoutUtil.setHorizontalGrabbing(combo.getComboControl(null));
	}

	public void applyToClassifier(IProject project,Classifier classifier){
		// Uses the combo text as it is at the time of the call, whether typed or picked from the
		// list.
		ClassifierPropertyApplier.apply(project, classifier, combo.getText());
	}
	public String getText(){
		return combo.getText();
	}
	
}
