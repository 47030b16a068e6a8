/*
 * Preference page for database diagram colours, built on DiagramPreferencePage through three
 * content hooks. addOptionContents binds four colour editors to the table, index, primary key and
 * foreign key keys. addHeaderContents adds a gradient fill checkbox inside a group unless a
 * feature check fails, and addBasicContents adds the background colour editor. Every editor goes
 * through addEditor, and the keys match those given defaults in
 * CorePreferencesInitializer.setDatabaseColorDefaults.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.dialogs.ColorPageListener;
import com.obvelin.uml.dialogs.DiagramPreferencePage;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DatabaseDiagramColorSelectionPage extends DiagramPreferencePage implements ColorPageListener {

	/**
	 * Label texts of the four colour editors; their store keys are the literals in addOptionContents.
	 */
	public static final String TABLE_COLOR_TEXT = Messages.getString(1502);
	public static final String TABLE_INDEX_COLOR_TEXT = Messages.getString(1503);
	public static final String PRIMARY_KEY_COLOR_TEXT = Messages.getString(1504);
	public static final String FOREIGN_KEY_COLOR_TEXT = Messages.getString(1505);

	@Override
	protected void addOptionContents(Composite parent) {

		// These key literals must stay equal to the keys set in setDatabaseColorDefaults, which
		// supply the values used by Restore Defaults.
		ColorFieldEditor databaseColorEditor = new ColorFieldEditor("database_diagram_table", TABLE_COLOR_TEXT, parent);
		addEditor(databaseColorEditor);

		ColorFieldEditor databaseIndexColorEditor = new ColorFieldEditor("database_diagram_table_index", TABLE_INDEX_COLOR_TEXT, parent);
		addEditor(databaseIndexColorEditor);

		ColorFieldEditor primaryKeyColorEditor = new ColorFieldEditor("database_diagram_table_primaryKey", PRIMARY_KEY_COLOR_TEXT, parent);
		addEditor(primaryKeyColorEditor);

		ColorFieldEditor foreignKeyColorEditor = new ColorFieldEditor("database_diagram_table_foreignKey", FOREIGN_KEY_COLOR_TEXT, parent);
		addEditor(foreignKeyColorEditor);
	}

	@Override
	protected void addHeaderContents(Composite composite) {
		// When the feature check returns false, the method returns before creating anything, so
		// the page has neither the header group nor the gradient editor.
		if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 24, true)) {
			return;
		}
		Group appearanceCategory = new Group(composite, SWT.NONE);
		appearanceCategory.setText(PRIMARY_GROUP_TEXT);
		GridData appearanceCatgroyLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		appearanceCategory.setLayoutData(appearanceCatgroyLayoutData);
		GridLayout layoutThree = new GridLayout();
		// Gives the group's contents a three-pixel left margin.
		layoutThree.marginLeft = 3;
		appearanceCategory.setLayout(layoutThree);
		appearanceCategory.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// A field editor sets the layout of the composite it is given, so the checkbox gets its
		// own composite instead of replacing the group's layout.
		Composite colorComposite = new Composite(appearanceCategory, SWT.NONE);
		addEditor(new BooleanFieldEditor("database.diagram.fillgradientcolor", TERTIARY_GROUP_TEXT, colorComposite));
	}

	@Override
	protected void addBasicContents(Composite composite) {
		// The background editor uses the key whose default is 250,248,238 in the initializer.
		ColorFieldEditor editor = new ColorFieldEditor("color.database.diagram.back", EXTRA_GROUP_TEXT, composite);
		addEditor(editor);
	}
}
