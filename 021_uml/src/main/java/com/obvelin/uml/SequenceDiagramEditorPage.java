/*
 * Preference page with four checkboxes that control what the sequence diagram shows: message
 * sequence numbers, method names, user labels and conditions. Each checkbox is a field editor
 * bound to the plug-in's preference store. SequenceDiagramEditor relays out the diagram when the
 * sequence-number option changes and disables its edit model when any of the other three changes.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ImageLabelHelper;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceAction;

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
 * Preference page with the display options of the sequence diagram editor.
 */
public class SequenceDiagramEditorPage extends ObvelinPreferencePage implements IWorkbenchPreferencePage, PreferenceAction {
	private static final String SEPARATOR = ","; //$NON-NLS-1$

	/**
	 * Sets the plug-in store that loadEditors later passes to each editor; doGetPreferenceStore
	 * returns the same store.
	 */
	public SequenceDiagramEditorPage() {
		super();
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		parent.setLayout(new GridLayout());
		ImageLabelHelper.addImageLabelRow(parent);
		Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		container.setLayout(gridLayout);
		addGeneralOptions(container);
		// This call must follow addGeneralOptions, because loadEditors binds only the editors
		// already in the list to this page, its listener and the store, then loads their values.
		// checkState then sets the page's valid flag from those editors.
		loadEditors();
		checkState();
		return container;
	}

	/**
	 * Add general options
	 */
	private void addGeneralOptions(Composite container) {
		// All four checkboxes share this titled group, so they appear as one block under the image
		// label row.
		Group displayGroup = new Group(container, SWT.NONE);
		displayGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String displayGoup = Messages.getMessage(604);
		displayGroup.setText(displayGoup);
		//message sequence number
		String messageSeql = Messages.getMessage(605);
		// This is one of the sequence-number keys that make SequenceDiagramEditor relay out its
		// model.
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show", messageSeql, displayGroup)); //$NON-NLS-1$
		//message name
		String messageN = Messages.getMessage(606);
		// Changing this key, or either of the two below, makes an open SequenceDiagramEditor
		// disable its edit model.
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.methodName.show", messageN, displayGroup)); //$NON-NLS-1$
		//user Label
		String userLabelLabel = Messages.getMessage(607);
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.userLabel.show", userLabelLabel, displayGroup)); //$NON-NLS-1$
		// condition
		String conditionLabel = Messages.getMessage(608);
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.condition.show", conditionLabel, displayGroup)); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#doGetPreferenceStore()
	 */
	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}
}
