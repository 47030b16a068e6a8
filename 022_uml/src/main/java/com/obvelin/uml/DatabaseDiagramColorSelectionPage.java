/*
 * Builds the database-diagram color preference editors, each bound through addEditor to a key
 * whose default CorePreferencesInitializer registers. It overrides three hooks of
 * AbstractDiagramPreferencePage. One adds four element color editors, one optionally adds a
 * gradient checkbox in its own group, and one adds the background color editor.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AbstractDiagramPreferencePage;
import com.obvelin.uml.diagram.ColorPalette;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Color preferences for database diagram elements.
 */
public class DatabaseDiagramColorSelectionPage extends AbstractDiagramPreferencePage implements
		ColorPalette {

	/**
	 * These labels are loaded once, when the class initializes, from numbered messages.
	 */
	public final static String tableDescription = Messages
			.getMessage(1502);

	public final static String tableIndexDescription = Messages.getMessage(1503);

	public final static String tablePrimaryKeyDescription = Messages.getMessage(1504);

	public final static String tableForeignKeyDescription = Messages.getMessage(1505);

	@Override
	public void createGroupContents(Composite parent) {
		addEditor(new ColorFieldEditor(
				"database_diagram_table",
				tableDescription, parent));
		addEditor(new ColorFieldEditor(
				"database_diagram_table_index",
				tableIndexDescription, parent));
		addEditor(new ColorFieldEditor(
				"database_diagram_table_primaryKey",
				tablePrimaryKeyDescription, parent));
		addEditor(new ColorFieldEditor(
				"database_diagram_table_foreignKey",
				tableForeignKeyDescription, parent));
	}

	@Override
	public void createTopControls(Composite parent) {
		// The group and the gradient editor are built only when this check returns true. Otherwise
		// the page has no top controls and the gradient key keeps its stored or default value.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				24, true)) {
			Group newParent = new Group(parent, SWT.NONE);
			newParent.setText(sectionTitle);
			newParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout layout = new GridLayout();
			layout.marginLeft = 3;
			newParent.setLayout(layout);
			newParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// The inner composite gives BooleanFieldEditor a parent of its own inside the group to
			// lay its checkbox into.
			Composite parent_ = new Composite(newParent, SWT.NONE);
			addEditor(new BooleanFieldEditor(
					"database.diagram.fillgradientcolor",
					secondaryLabel, parent_));
		}
	}

	@Override
	public void createSecondGroupContents(Composite parent) {
		addEditor(new ColorFieldEditor(
				"color.database.diagram.back", hintLabel,
				parent));
	}

}
