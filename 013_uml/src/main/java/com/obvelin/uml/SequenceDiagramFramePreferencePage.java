/*
 * Builds a preference page with one checkbox, backed by the plugin's preference store, inside a
 * titled group below a header image and text. The constructor binds the store first.
 * createContents then lays out a one-column composite and lets createFrameModeGroup register the
 * editor with the base class. Only after that does it load editor values and recompute validity,
 * so every editor must be added before loadEditors runs or it stays unloaded and unwired.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.OptionCommand;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SequenceDiagramFramePreferencePage extends ObvelinPreferencePage
		implements OptionCommand, IWorkbenchPreferencePage {

	private static final String labelText = Messages.getString(1609);
	private static final String editorLabel = Messages.getString(1608);
	private static final String groupTitle = Messages.getString(1610);

	public SequenceDiagramFramePreferencePage() {
		super();
		// loadEditors later passes getPreferenceStore() to every registered editor, so the store
		// is bound here, before any content is created.
		IPreferenceStore store = UMLPlugin.d().getPreferenceStore();
		setPreferenceStore(store);
	}

	protected Control createContents(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		top.setLayout(layout);

		createHeader(top);

		createFrameModeGroup(top);

		// Loading comes after both groups are built, because the editor only exists once
		// createFrameModeGroup has run.
		loadEditors();
		updateValidity();
		return top;
	}

	private void createHeader(Composite top) {
		Composite headerControl = new Composite(top, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		headerControl.setLayout(layout);

		Label imageLabel = new Label(headerControl, SWT.NONE);
		imageLabel.setImage(Images.get(Images.SEQUENCE_FRAME));
		Label label = new Label(headerControl, SWT.NONE);
		label.setText(labelText);
	}

	private void createFrameModeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData5);
		group.setText(groupTitle);
		// The checkbox is created inside the group now, but loadEditors in createContents attaches
		// it to this page, its listener and the store.
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.frameMode.automic", editorLabel,
				group));

	}

	public void init(IWorkbench workbench) {
	}
}
