/*
 * Wizard page showing a stereotype editor panel filled with the stereotypes StereotypeSupport
 * offers for a project, namespace and classifier type, and handing back the edited values as a
 * map. The constructor only stores its arguments; createControl builds the panel. Since
 * getProperties reads from that panel, it must be called only after createControl, when
 * propertiesPanel is no longer null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.dialogs.StereotypeEditorPanel;
import com.obvelin.uml.dialogs.StereotypeSupport;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Namespace;

public class StereotypePropertiesWizardPage extends WizardPage implements
		StereotypeKeywords {

	private boolean dirty;
	private StereotypeEditorPanel propertiesPanel;
	private Namespace namespace;
	private EClass classifierType;
	private IProject project;

	/**
	 * Constructor for StereotypePropertiesWizardPage.
	 * 
	 * @param pageName
	 *            the page title
	 */
	public StereotypePropertiesWizardPage(String pageName, IProject project,
			Namespace namespace, EClass classifierType) {
		// The internal page name is fixed and the pageName argument becomes the title; no image is
		// given.
		super("NewClassifierUMLPropertiesWizardPage", pageName, null); //$NON-NLS-1$
		this.namespace = namespace;
		this.classifierType = classifierType;
		this.project = project;
		setDescription(Messages.getMessage(960));
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// Dialog units are set up from the parent's font before any controls are created.
		initializeDialogUnits(parent);
		final int numColumns = 4;

		Composite composite = new Composite(parent, SWT.NONE);

		// The GridLayout keeps its default single column, whatever numColumns holds.
		composite.setLayout(new GridLayout());

		createPropertyControls(composite, numColumns);

		setControl(composite);

		// Attaches the JDT new-class wizard page help context to the page's composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"org.eclipse.jdt.ui.new_class_wizard_page_context");
	}

	/**
	 * Creates the properties panel.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param nColumns
	 *            the number of columns
	 * 
	 */
	private void createPropertyControls(Composite parent, int nColumns) {
		// create the properties control
		propertiesPanel = new StereotypeEditorPanel(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// FILL_BOTH lets the panel take all the space the grid gives it in both directions.
		propertiesPanel.setLayoutData(gd);

		propertiesPanel.setStereotypes(StereotypeSupport
				.forNamespace(project, namespace, classifierType));
	}

	/**
	 * @return the properties
	 */
	public Map getProperties() {
		// Builds a new value map from the panel's current stereotypes on each call, so it reflects
		// edits made up to that moment.
		return StereotypeSupport
				.toValueMap(propertiesPanel.getStereotypes());
	}

}
