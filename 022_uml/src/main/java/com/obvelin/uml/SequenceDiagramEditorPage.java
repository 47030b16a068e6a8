/*
 * A preference page with four checkboxes for what sequence diagrams show: sequence numbers, method
 * names, user labels and conditions. All values use the plugin's preference store. createContents
 * builds an info panel and the option group, then calls loadEditors and updateValidity once every
 * editor has been added. The keys are the ones SequenceDiagramEditor.propertyChange reacts to,
 * either by disabling the edit model or by redoing the layout.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.InfoPanelBuilder;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.SequenceDiagramPreferenceKeys;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Provides the sequence diagram option page.
 */
public class SequenceDiagramEditorPage extends ObvelinPreferencePage
		implements IWorkbenchPreferencePage, SequenceDiagramPreferenceKeys {

	private static final String SEPARATOR2 = ","; //$NON-NLS-1$

	public SequenceDiagramEditorPage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		parent.setLayout(new GridLayout());
		InfoPanelBuilder.buildInfoPanel(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		
		addGeneralOptions(composite);
		
		// Runs after addGeneralOptions, so all four editors are registered before loading.
		loadEditors();
		updateValidity();
		return composite;
	}

	private void addGeneralOptions(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getMessage(604)); //$NON-NLS-1$
		
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show",
				Messages.getMessage(605), //$NON-NLS-1$
				group));
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.methodName.show",
				Messages.getMessage(606), //$NON-NLS-1$
				group));
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.userLabel.show", Messages
						.getMessage(607), //$NON-NLS-1$
				group));
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.condition.show",
				Messages.getMessage(608), //$NON-NLS-1$
				group));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Returns the same store the constructor sets.
	 */
	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}
}
