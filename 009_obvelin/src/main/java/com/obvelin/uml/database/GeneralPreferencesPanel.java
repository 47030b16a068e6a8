/*
 * Builds a preference panel of three titled groups for a DatabasePreferencePage: one group of
 * three radio buttons for the modes, and two groups holding one checkbox each. createContents
 * creates the buttons and then fills them from the static DatabasePreferences getters through
 * load. save copies the selections into the plugin's DatabasePreferences and persists them with
 * saveGeneral, while loadDefaults resets only the widgets from the default getters. load, save and
 * loadDefaults use the button fields, so they must run after createContents.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabasePreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class GeneralPreferencesPanel {
	private DatabasePreferencePage page;
	private Button secondModeButton;
	private Button firstModeButton;
	private Button thirdModeButton;
	private Button firstOptionButton;
	private Button secondOptionButton;
	public GeneralPreferencesPanel(DatabasePreferencePage page) {
		super();
		this.page = page;
	}
	public void init(IWorkbench workbench) {
		page.setPreferenceStore(DatabasePlugin.getPlugin().getPreferenceStore());
	}

	/**
	 * The root composite has zero margins while each group gets a 5-pixel margin, so only the
	 * groups add inner spacing.
	 */
	public Control createContents(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		root.setLayout(layout);
		// The root grabs spare horizontal space, and each group fills that width through
		// FILL_HORIZONTAL.
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.grabExcessHorizontalSpace = true;
		root.setLayoutData(data);
		root.setFont(parent.getFont());

		Group group = new Group(root, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages4.getString(389));
		group.setFont(parent.getFont());

		// The three radio buttons share one Group, so a user click in SWT leaves only one of them
		// selected.
		firstModeButton = new Button(group, SWT.RADIO | SWT.LEFT);
		firstModeButton.setText(Messages4.getString(387));
		firstModeButton.setFont(parent.getFont());

		secondModeButton = new Button(group, SWT.RADIO | SWT.LEFT);
		secondModeButton.setText(Messages4.getString(388));
		secondModeButton.setFont(parent.getFont());

		thirdModeButton = new Button(group, SWT.RADIO | SWT.LEFT);
		thirdModeButton.setText(Messages4.getString(1521));
		thirdModeButton.setFont(parent.getFont());

		// The group and layout variables are reused for the second and third groups; widgets made
		// earlier keep their own parent.
		group = new Group(root, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages4.getString(521));
		group.setFont(parent.getFont());

		firstOptionButton = new Button(group, SWT.CHECK | SWT.LEFT);
		firstOptionButton.setText(Messages4.getString(522));
		firstOptionButton.setFont(parent.getFont());

		group = new Group(root, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages4.getString(1273));
		group.setFont(parent.getFont());

		secondOptionButton = new Button(group, SWT.CHECK | SWT.LEFT);
		secondOptionButton.setText(Messages4.getString(1274));
		secondOptionButton.setFont(parent.getFont());

		// The page opens showing the stored values, because load runs as soon as every button
		// exists.
		load();

		return root;
	}
	public void load() {
		// Each mode button is set from its own getter; setSelection does not clear sibling radio
		// buttons, so the shown state is exactly what the three getters return.
		secondModeButton.setSelection(DatabasePreferences.isSecondMode());
		firstModeButton.setSelection(DatabasePreferences.isFirstMode());
		thirdModeButton.setSelection(DatabasePreferences.isThirdMode());
		// The first checkbox is read through isOpenGeneratedFiles but written back through
		// setFirstOption in save.
		firstOptionButton.setSelection(DatabasePreferences.isOpenGeneratedFiles());
		secondOptionButton.setSelection(DatabasePreferences.isSecondOption());
	}
	public void save() {
		// Writes go to the plugin's DatabasePreferences object, and saveGeneral comes last so all
		// five values are set before they are persisted.
		DatabasePreferences preferences = DatabasePlugin.getPlugin().getPreferences();

		preferences.setSecondMode(secondModeButton.getSelection());
		preferences.setFirstMode(firstModeButton.getSelection());
		preferences.setThirdMode(thirdModeButton.getSelection());
		preferences.setFirstOption(firstOptionButton.getSelection());
		preferences.setSecondOption(secondOptionButton.getSelection());

		preferences.saveGeneral();
	}
	public void loadDefaults() {
		// Only the widgets change here; nothing is stored until save is called.
		DatabasePreferences preferences = DatabasePreferences.getInstance();
		secondModeButton.setSelection(preferences.getDefaultSecondMode());
		firstModeButton.setSelection(preferences.getDefaultFirstMode());
		thirdModeButton.setSelection(preferences.getDefaultThirdMode());
		firstOptionButton.setSelection(preferences.getDefaultFirstOption());
		secondOptionButton.setSelection(preferences.getDefaultSecondOption());
	}
}
