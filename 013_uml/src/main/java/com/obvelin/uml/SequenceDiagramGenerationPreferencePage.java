/*
 * Builds a preference page for sequence diagram generation: two checkboxes and a comma-separated
 * list editor inside one titled group, all backed by the plugin's preference store. createContents
 * lays out the page and registers the three editors through createGenerationGroup. It then loads
 * them and recomputes validity, and the base class later stores or resets all three together.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.OptionCommand;
import com.obvelin.uml.dialogs.SeparatedListFieldEditor;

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

public class SequenceDiagramGenerationPreferencePage extends
		ObvelinPreferencePage implements OptionCommand, IWorkbenchPreferencePage {

	public SequenceDiagramGenerationPreferencePage() {
		// The store is bound in the constructor so that loadEditors, called from createContents,
		// can hand it to each editor.
		IPreferenceStore store = UMLPlugin.d().getPreferenceStore();
		setPreferenceStore(store);
	}

	protected Control createContents(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		top.setLayout(layout);

		createGenerationGroup(top);

		loadEditors();
		updateValidity();
		return top;
	}

	private void createGenerationGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData5);
		group.setText(Messages.getString(1358));
		// The two checkboxes share a two-column composite nested in the group, while the list
		// editor below is parented directly on the group, outside that grid.
		Composite composite = new Composite(group, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		composite.setLayout(layout);
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation",
				Messages.getString(1063), composite));
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.returnArrow.generation",
				Messages.getString(1342), composite));
		// The separator argument is a comma, so the list is kept in the store under this key as
		// one comma-joined string.
		addEditor(new SeparatedListFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.filters.active.list",
				Messages.getString(1359), group, ","));
	}

	public void init(IWorkbench workbench) {
	}
}
