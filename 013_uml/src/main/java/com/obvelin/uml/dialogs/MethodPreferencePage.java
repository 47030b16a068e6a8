/*
 * Builds a tab of nine check boxes for how class diagram methods are shown: five keyed by
 * visibility and static, and four by arguments, argument names, argument kinds and return type.
 * Editors are created and registered in createFieldEditors; FieldEditorPage.createControl then
 * binds them to the parent page's store and loads them, and performOk stores them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.diagram.Preferences2;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class MethodPreferencePage extends FieldEditorPage implements
		Preferences2, PreferenceKeys {

	public MethodPreferencePage(PreferencePage page, String title,
			int layoutStyle) {
		super(page, title, layoutStyle);
	}

	public MethodPreferencePage(PreferencePage page, String title,
			ImageDescriptor image, int layoutStyle) {
		super(page, title, image, layoutStyle);
	}

	protected void createFieldEditors() {
		Composite content = getContentComposite();
		Composite group = new Composite(content, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		group.setLayout(layout);
		Composite fieldComposite = new Composite(group, SWT.NONE);
		// Unlike the attribute and inner class pages, this FillLayout keeps its default horizontal
		// type, so the nine editors and the separator sit side by side in one row of equal-width
		// cells.
		fieldComposite.setLayout(new FillLayout());
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.public", Messages.getString(270),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.protected", Messages.getString(271),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.private", Messages.getString(272),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.package", Messages.getString(273),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.static", Messages.getString(274),
				fieldComposite));
		// The separator is a child of the same composite, so it takes its own cell between the
		// static and arguments editors.
		Label label = new Label(fieldComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The three argument keys share the method.arguments prefix, but each is a separate
		// preference with its own editor.
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.arguments",
				Messages.getString(275), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.arguments.name",
				Messages.getString(276), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.arguments.kind",
				Messages.getString(621), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.method.return", Messages.getString(277),
				fieldComposite));
	}

}
