/*
 * Builds the preference page for project diagram colors and display options, stored in the
 * UMLPlugin preference store. createGroupContents adds color editors for projects, three kinds of
 * dependency and extensions. createSecondGroupContents adds the background color editor.
 * createTopControls adds two on/off options, but only when the license check passes.
 * setDefaultColors registers a default for every key these editors use, and init calls it so that
 * each editor has a default to fall back on.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.diagram.AbstractDiagramPreferencePage;
import com.obvelin.uml.editor.DiagramPreferenceKeys;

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

public class ProjectDiagramColorPreferencePage extends AbstractDiagramPreferencePage
		implements DiagramPreferenceKeys {

	/**
	 * Labels are looked up in MessageBundle by numeric id; being static, they are resolved once
	 * when the class loads.
	 */
	private static final String projectColor = MessageBundle
	.getString(1527);
	private static final String dependencyColor = MessageBundle.getString(1528);
	private static final String exportedDependencyColor = MessageBundle.getString(1529);
	private static final String unusedDependencyColor = MessageBundle.getString(1546);
	private static final String antiAliasKey = MessageBundle
	.getString(1534);
	private static final String extensionColor = MessageBundle.getString(1530);

	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Editors appear in the parent in the order they are added: project, the three dependency
	 * colors, then extension.
	 */
	public void createGroupContents(Composite parent) {
		addEditor(new ColorFieldEditor("project_diagram_project",
                projectColor, parent));
		addDependencyColorEditors(parent);
        addEditor(new ColorFieldEditor("project_diagram_extension",
                extensionColor, parent));
	}

	private void addDependencyColorEditors(Composite parent) {
		addEditor(new ColorFieldEditor("project_diagram_dependency",
                dependencyColor, parent));
		addEditor(new ColorFieldEditor(
                "project_diagram_exported_dependency",
                exportedDependencyColor, parent));
		addEditor(new ColorFieldEditor(
                "project_diagram_unused_dependency",
                unusedDependencyColor, parent));
	}

	/**
	 * When the feature check fails, the method returns before any group exists, so neither boolean
	 * option can be edited, though setDefaultColors still gives both keys their defaults.
	 */
	public void createTopControls(Composite composite) {
		// The options group is only shown when the feature is licensed.
		boolean featureEnable = HiddenLicenseManager.isFeatureEnable(
				DiagramKind.instance, 24, true);
		if (!featureEnable) {
			return;
		}
		
		Group group = new Group(composite, SWT.NONE);
		group.setText(optionLabel);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginLeft = 3;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The gradient editor goes straight into the group, while the anti-alias editor goes into
		// this nested composite.
		Composite optionsComposite = new Composite(group, SWT.NONE);
        addEditor(new BooleanFieldEditor(
                "project.diagram.fillgradientcolor", secondaryLabel,
                group));
		addEditor(new BooleanFieldEditor("Global.enableAntiAlias", antiAliasKey,
                optionsComposite));
	}

	@Override
	public void createSecondGroupContents(Composite parent) {
        addEditor(new ColorFieldEditor(
                "color.project.diagram.back",
                hintLabel, parent));
	}

	/**
	 * The method is static, so it can run without a page instance. Because it only sets defaults,
	 * values the user has already stored stay in effect.
	 */
	public static void setDefaultColors() {
		Color value = ColorConstants.blue;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "project_diagram_project", value.getRGB());

		// The background defaults to a fixed light, warm tint rather than a ColorConstants value.
		RGB bgRGB = new RGB(250, 248, 238);
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "color.project.diagram.back", bgRGB);
		UMLPlugin.getDefault().getPreferenceStore().setDefault(
                "project.diagram.fillgradientcolor",
				true);
		UMLPlugin.getDefault().getPreferenceStore().setDefault(
                "Global.enableAntiAlias", true);

		Color dependencyColor = ColorConstants.gray;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "project_diagram_dependency",
				dependencyColor.getRGB());

		// Exported dependencies get the same gray default as plain dependencies, so the two look
		// alike until the user changes one.
		Color exportedDependencyColor = ColorConstants.gray;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "project_diagram_exported_dependency",
				exportedDependencyColor.getRGB());

		Color unusedDependencyColor = ColorConstants.red;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "project_diagram_unused_dependency",
				unusedDependencyColor.getRGB());

		Color extensionColor = ThemeColors.EXTENSION_COLOR;
		PreferenceConverter.setDefault(UMLPlugin.getDefault()
				.getPreferenceStore(),
                "project_diagram_extension",
				extensionColor.getRGB());
	}

	/**
	 * Running the defaults here ensures they are registered before the page's editors load their
	 * values.
	 */
	public void init(IWorkbench workbench) {
		setDefaultColors();
	}
}
