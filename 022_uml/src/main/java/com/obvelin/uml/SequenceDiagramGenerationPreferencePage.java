/*
 * A preference page for how sequence diagrams are generated. Checkboxes for automatic sequence
 * numbers and return arrows sit in a two-column inner composite. A list editor for active filters
 * is placed directly in the group. Values go to the plugin preference store.
 * SequenceDiagramEditor.propertyChange answers the auto-numbering key by redoing the layout.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.SeparatedListEditor;
import com.obvelin.uml.diagram.SequenceDiagramPreferenceKeys;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class provides the sequence diagram generation option page.
 */
public class SequenceDiagramGenerationPreferencePage extends
		ObvelinPreferencePage implements IWorkbenchPreferencePage,
		SequenceDiagramPreferenceKeys {

	public SequenceDiagramGenerationPreferencePage() {
		setPreferenceStore(UMLPlugin
				.getDefault().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		addGenerationOptions(composite);
		loadEditors();
		updateValidity();
		return composite;
	}

	private void addGenerationOptions(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages
				.getMessage(1358)); //$NON-NLS-1$
		Composite subComposite = new Composite(group, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The two checkboxes share this two-column composite, while the list editor is added
		// straight to the group.
		layout.numColumns = 2;
		subComposite.setLayout(layout);
		
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation",
				Messages.getMessage(1063), subComposite)); //$NON-NLS-1$
		
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.returnArrow.generation",
				Messages.getMessage(1342), //$NON-NLS-1$
				subComposite));
		
		// Passes ',' to the list editor as the separator between filter entries.
		addEditor(new SeparatedListEditor(
				"UMLSequenceDiagramPreference.generalProperties.filters.active.list",
				Messages.getMessage(1359), //$NON-NLS-1$
				group, ","));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
}
