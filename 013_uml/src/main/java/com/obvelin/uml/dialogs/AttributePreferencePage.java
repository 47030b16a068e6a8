/*
 * Builds a settings tab of seven check boxes for class diagram attributes and associations.
 * FieldEditorPage.createControl calls createFieldEditors, which creates each BooleanFieldEditor
 * and registers it with addEditor. Afterwards loadEditors binds every registered editor to the
 * parent page's preference store and loads its value, and FieldEditorPage.performOk stores them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.Preferences2;
import com.obvelin.uml.diagram.PreferenceKeys;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class AttributePreferencePage extends FieldEditorPage implements
		Preferences2, PreferenceKeys {

	public AttributePreferencePage(PreferencePage page, String title,
			int layoutStyle) {
		super(page, title, layoutStyle);
	}

	public AttributePreferencePage(PreferencePage page, String title,
			ImageDescriptor image, int layoutStyle) {
		super(page, title, image, layoutStyle);
	}

	/**
	 * Runs from FieldEditorPage.createControl before any editor has a store, so editors built here
	 * are only registered, never loaded.
	 */
	protected void createFieldEditors() {
		Composite content = getContentComposite();
		Composite group = new Composite(content, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A vertical FillLayout gives each child the same height, stacking the check boxes one per
		// row inside a 6-pixel margin.
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		group.setLayout(layout);
		Composite fieldComposite = new Composite(group, SWT.NONE);
		fieldComposite.setLayout(new FillLayout(SWT.VERTICAL));
		// Registration order is the order in which updateValidity checks the editors and in which
		// they are loaded and stored.
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.public", Messages.getString(264),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.protected", Messages.getString(269),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.private", Messages.getString(268),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.package", Messages.getString(267),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.static", Messages.getString(266),
				fieldComposite));

		// The separator sits between the five visibility and static keys and the last two keys,
		// and takes a row like any editor.
		Label label = new Label(fieldComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.property", Messages.getString(1126),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.association.member",
				Messages.getString(1128), fieldComposite));
	}
}
