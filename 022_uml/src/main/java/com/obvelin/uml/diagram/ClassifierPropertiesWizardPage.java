/*
 * Wizard page with a single editable combo from which the user picks a stereotype for a new
 * classifier; subclasses supply the choices through getItems. createControl builds a four-column
 * grid holding the combo and attaches a JDT help context to it. It must run before applyStereotype
 * or getSelectedStereotype, because both read the combo's text. applyStereotype passes that text
 * to DescriptionUtil along with the given project and classifier.
 */
package com.obvelin.uml.diagram;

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

/**
 * The wizard page allowing setting the classifier properties when creating a new classifier.
 *  
 */
public abstract class ClassifierPropertiesWizardPage extends WizardPage implements StereotypeKeywords{
	/**
	 * Set only in createControl, so the text readers throw NullPointerException if they are called
	 * before the page's control exists.
	 */
	private ComboDialogField comboField;
		
	private IProject project;

	/**
	 * Constructor for ClassifierPropertiesWizardPage.
	 */
	public ClassifierPropertiesWizardPage(String name, IProject project) {
		super("NewClassifierUMLPropertiesWizardPage", name, null);
		setDescription(Messages.getMessage(960));
		this.project = project;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite= new Composite(parent,SWT.NULL);
		// The combo's label and control are laid out to span all four columns of this grid.
		int nColumns= 4;

		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);


		createComboField(composite,nColumns);
		setControl(composite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.jdt.ui.new_class_wizard_page_context");
	}

	/**
	 * Creates controls for the combo field.
	 * @param parent the parent composite
	 * @param nColumns number of columns to span
	 */
	private void createComboField(Composite parent, int nColumns) {
		comboField= new ComboDialogField(SWT.NONE);
		comboField.setLabelText(Messages.getMessage(961));
		comboField.setItems(getItems());	
		comboField.doFillIntoGrid(parent, nColumns);
		// Lets the combo widget take the extra horizontal space when the page is widened.
		LayoutUtil.setHorizontalGrabbing(comboField.getComboControl(null));
	}
	
	/**
	 * Supplies the stereotype choices; it is read once, when the combo is created.
	 */
	public abstract String[] getItems();
	
	public void applyStereotype(IProject project, Classifier classifier) {
		// Uses the project passed in here, not the one given to the constructor.
		DescriptionUtil.applyStereotypes(project, classifier, comboField.getText());
	}
	
	public String getSelectedStereotype() {
		return comboField.getText();
	}

}
