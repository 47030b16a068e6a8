/*
 * Preference page for the colours and appearance settings of the project diagram, stored in the
 * UML plugin's preference store. Colour editors are added for projects, for three kinds of
 * dependency and for extensions, along with a background colour editor. Two boolean editors, for
 * gradient fill and anti-aliasing, are added only when a license check passes.
 * setDefaultPreferences registers a default for each of these keys, and init calls it so the
 * defaults exist before the editors read the store. The key strings in the editors must match the
 * ones in setDefaultPreferences exactly.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.support.ColorPreferenceBase;
import com.obvelin.uml.diagram.support.ColorPreferenceFieldListener;
import com.obvelin.uml.diagram.support.LicenseFeature;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.diagram.support.WorkbenchPreferenceInit;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ProjectDiagramColorPreferencePage extends ColorPreferenceBase
		implements ColorPreferenceFieldListener, WorkbenchPreferenceInit {
	/**
	 * Each label text is looked up once, when the class loads.
	 */
	private static final String projectColorLabel = MessageBundle.getString(1527);

	private static final String dependencyColorLabel = MessageBundle.getString(1528);

	private static final String exportedDependencyColorLabel = MessageBundle
			.getString(1529);

	private static final String unusedDependencyColorLabel = MessageBundle
			.getString(1546);

	private static final String antiAliasLabel = MessageBundle.getString(1534);

	private static final String extensionColorLabel = MessageBundle
			.getString(1530);

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		// The editors and setDefaultPreferences use the same plugin store, so the defaults
		// registered there are the values these editors fall back to.
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	@Override
	protected void createFieldEditors(Composite parent) {
		// project color
		addField(new ColorFieldEditor(
				"project_diagram_project",
				projectColorLabel, parent));
		// Adding the dependency editors here places them between the project and extension colours
		// on the page.
		createDependencyColorEditors(parent);
		addField(new ColorFieldEditor(
				"project_diagram_extension",
				extensionColorLabel, parent));
	}

	private void createDependencyColorEditors(Composite parent) {
		addField(new ColorFieldEditor(
				"project_diagram_dependency",
				dependencyColorLabel, parent));
		addField(new ColorFieldEditor(
				"project_diagram_exported_dependency",
				exportedDependencyColorLabel, parent));
		addField(new ColorFieldEditor(
				"project_diagram_unused_dependency",
				unusedDependencyColorLabel, parent));
	}

	@Override
	protected void createAppearanceEditors(Composite parent) {
		// Without the licensed feature the method returns before building anything, so neither the
		// gradient nor the anti-alias editor appears on the page.
		if (!HiddenLicenseManager.isFeatureEnable(LicenseFeature.PRODUCT, 24, true))
			return;
		Group group = new Group(parent, SWT.NONE);
		group.setText(groupTitle);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout gl = new GridLayout();
		gl.marginLeft = 3;
		group.setLayout(gl);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite c = new Composite(group, SWT.NONE);

		// The gradient check box goes straight into the group, while the anti-alias check box goes
		// into the inner composite c.
		addField(new BooleanFieldEditor(
				"project.diagram.fillgradientcolor",
				fillGradientLabel, group));

		addField(new BooleanFieldEditor("Global.enableAntiAlias",
				antiAliasLabel, c));
	}

	@Override
	protected void createBackgroundColorEditor(Composite parent) {
		addField(new ColorFieldEditor("color.project.diagram.back",
				backgroundColorLabel, parent));
	}

	/**
	 * Registers a default for every key the page edits, both colours and booleans. setDefault
	 * changes only the default, so a value the user has already stored still takes precedence.
	 * Because the method is static, it can run without a page instance.
	 */
	public static void setDefaultPreferences() {
		Color c = ColorConstants.blue;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"project_diagram_project",
				c.getRGB());

		RGB rgb = new RGB(250, 248, 238);
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"color.project.diagram.back", rgb);
		
		UMLPlugin.getDefault().getPreferenceStore()
				.setDefault("project.diagram.fillgradientcolor", true);
		UMLPlugin.getDefault().getPreferenceStore()
				.setDefault("Global.enableAntiAlias", true);

		// Plain and exported dependencies share the same gray default, so they look alike until
		// the user changes one; unused dependencies default to red.
		c = ColorConstants.gray;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"project_diagram_dependency",
				c.getRGB());
		c = ColorConstants.gray;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"project_diagram_exported_dependency",
				c.getRGB());
		c = ColorConstants.red;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"project_diagram_unused_dependency",
				c.getRGB());

		c = ThemeColors.EXTENSION_COLOR;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
				"project_diagram_extension",
				c.getRGB());
	}

	@Override
	public void init(IWorkbench workbench) {
		// Registering defaults here means that unset keys and Restore Defaults both have values
		// before the field editors load.
		setDefaultPreferences();
	}
}
