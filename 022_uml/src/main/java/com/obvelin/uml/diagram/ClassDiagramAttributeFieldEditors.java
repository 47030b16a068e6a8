/*
 * Builds a preference section of check boxes that choose which class-diagram attributes are shown,
 * by visibility and by kind, plus two more options below a separator. Each check box is a
 * BooleanFieldEditor bound to its own preference key and registered through addFieldEditor, so the
 * base section can load and store them together. Both constructors only pass their arguments on to
 * that base class.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A set of field editors for the class attribute.
 */
public class ClassDiagramAttributeFieldEditors extends FieldEditorSection
		implements Preferences2, PreferenceKeys {

	/**
	 * Constructor.
	 * 
	 * @param page
	 *            parent page
	 * @param title
	 *            title name
	 * @param columns
	 *            column number
	 */
	public ClassDiagramAttributeFieldEditors(PreferencePage page, String title,
			int columns) {
		super(page, title, columns);
	}

	/**
	 * Constructor.
	 * 
	 * @param page
	 *            parent page
	 * @param title
	 *            title name
	 * @param sectionTitleImage
	 *            image descriptor
	 * @param columns
	 *            column number
	 */
	public ClassDiagramAttributeFieldEditors(PreferencePage page, String title,
			ImageDescriptor sectionTitleImage, int columns) {
		super(page, title, sectionTitleImage, columns);
	}

	/**
	 * <code>createFieldEditors</code> create a set of field editors.
	 */
	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		// An inner composite with a vertical FillLayout and 6-pixel margins stretches across the
		// parent's width, so the editors stack in one column with space around them.
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		c.setLayout(layout);
		// The editors go into a second nested composite inside the margined one, not into the
		// field editor parent, so each takes one row of the vertical fill.
		Composite parent2 = new Composite(c, SWT.NONE);
		parent2.setLayout(new FillLayout(SWT.VERTICAL));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.public",
				Messages.getMessage(264), parent2));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.protected",
				Messages.getMessage(269), parent2));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.private",
				Messages.getMessage(268), parent2));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.package",
				Messages.getMessage(267), parent2));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.static",
				Messages.getMessage(266), parent2));
		// The separator is a plain SWT label, not a field editor, so it is not registered and
		// stores nothing; it splits the visibility and static boxes from the last two options.
		new Label(parent2, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.attribute.property",
				Messages.getMessage(1126), parent2));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.association.member",
				Messages.getMessage(1128), parent2));
	}
}
