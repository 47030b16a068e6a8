/*
 * Builds a grid-style field editor page on the UML plugin's store. It has a checkbox for opening
 * the perspective automatically and a text field for the cycle view file name. It replaces the
 * inherited createContents, so it adds the two fields itself and then calls initialize and
 * checkState. createFieldEditors stays empty because no field is created there.
 */
package com.obvelin.edepend;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.wizard.PreferenceStoreProvider;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DependPreferencesPage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage, PreferenceStoreProvider {
	private static final String showPerspectiveLabel = "Show perspective page automatically when open cycle explorer view .";

	private static final String cycleFileNameLabel = "Cycle view persistant file name :";

	/**
	 * Each field sits in its own one-column composite, so each editor lays out its controls within
	 * that composite. The file name composite fills horizontally so the text box can stretch.
	 */
	public Control createContents(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		page.setLayout(pageLayout);
		page.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		Composite showGroup = new Composite(page, SWT.NONE);
		GridLayout showLayout = new GridLayout();
		showLayout.numColumns = 1;
		showGroup.setLayout(showLayout);
		addField(new BooleanFieldEditor(
				"edepend.show.perspective.automatically",
				showPerspectiveLabel, showGroup));

		Composite fileNameGroup = new Composite(page, SWT.NONE);
		GridLayout fileNameLayout = new GridLayout();
		fileNameLayout.numColumns = 1;
		fileNameGroup.setLayout(fileNameLayout);
		fileNameGroup
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addField(new StringFieldEditor(
				"edepend.cycle.save.filename",
				cycleFileNameLabel, fileNameGroup));

		// initialize loads the store values into the fields added above, so it must come after
		// both addField calls; checkState then sets the page's valid state from those fields.
		initialize();
		checkState();
		return page;
	}

	public DependPreferencesPage() {
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(getPluginPreferenceStore());
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	public void createFieldEditors() {
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Do nothing.
	}

	/**
	 * Static, so the constructor can call it before the page is fully built. It returns the same
	 * plugin store that the other pages in this package use.
	 */
	public static IPreferenceStore getPluginPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

}
