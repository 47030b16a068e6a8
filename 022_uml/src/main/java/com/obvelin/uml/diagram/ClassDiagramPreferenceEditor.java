/*
 * Builds a class-diagram preference section out of JFace field editors. createFieldEditors sets up
 * a grid composite that fills its space and places an inner composite in it. It then adds three
 * parts in order: a group of stereotype-visibility checkboxes, a radio group for the package name
 * format, and a radio group for package display. Each editor is registered through the inherited
 * addFieldEditor. Each has a literal preference key and a label looked up in Messages by number.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ClassDiagramPreferenceEditor extends FieldEditorSection implements
		Preferences2, PreferenceKeys {

	public ClassDiagramPreferenceEditor(PreferencePage page, String label,
			int style) {
		super(page, label, style);
	}

	public ClassDiagramPreferenceEditor(PreferencePage page, String title,
			ImageDescriptor image, int style) {
		super(page, title, image, style);
	}

	@Override
	public void createFieldEditors() {
		// The parent comes from the superclass, and its layout is replaced here with a one-column
		// grid that has a 3-pixel left margin.
		final Composite composite = getFieldEditorParent();
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// All three parts go into this inner composite, so they stack in a single column and
		// stretch to fill the available space.
		final Composite contentComposite = new Composite(composite,
				SWT.NONE);
		contentComposite.setLayout(new GridLayout());
		contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The order of these calls sets the order on screen: stereotype checkboxes first, then
		// name format, then package display.
		addStereotypeOptions(contentComposite);
		addPackageNameFormat(contentComposite);
		addPackageDisplayOptions(contentComposite);
	}

	private void addPackageNameFormat(Composite parent) {
		// Each row is a label and a stored value, so the editor saves either "shortName" or
		// "longName" under its key.
		String[][] values = new String[][] {
				{ Messages.getMessage(822), "shortName" }, //$NON-NLS-1$
				{ Messages.getMessage(821), "longName" } }; //$NON-NLS-1$
		// The 1 gives a single column of radio buttons, and the final true puts them inside a
		// group box titled with message 823.
		addFieldEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.packageProperties.nameFormat", //$NON-NLS-1$
				Messages.getMessage(823), 1, values, parent, true)); //$NON-NLS-1$
	}

	private void addStereotypeOptions(Composite parent) {
		// The checkboxes sit in a titled group whose FillLayout leaves a 6-pixel margin on every
		// side.
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getMessage(654));

		FillLayout layout = new FillLayout();
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		group.setLayout(layout);

		// A vertical FillLayout gives each checkbox an equal share of the height, stacked in the
		// order they are added.
		Composite stereotypeComposite = new Composite(
				group, SWT.NONE);
		stereotypeComposite.setLayout(new FillLayout(SWT.VERTICAL));

		// Each BooleanFieldEditor stores true or false under its own key, covering class,
		// interface, enumeration, package and dependency stereotypes.
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.class.show", //$NON-NLS-1$
				Messages.getMessage(655), stereotypeComposite)); //$NON-NLS-1$

		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.interface.show", //$NON-NLS-1$
				Messages.getMessage(656), stereotypeComposite)); //$NON-NLS-1$

		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.enumeration.show", //$NON-NLS-1$
				Messages.getMessage(1333), stereotypeComposite)); //$NON-NLS-1$

		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.packageProperties.stereotype.show", //$NON-NLS-1$
				Messages.getMessage(820), stereotypeComposite)); //$NON-NLS-1$

		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.stereotype.show", //$NON-NLS-1$
				Messages.getMessage(289), stereotypeComposite)); //$NON-NLS-1$
	}

	private void addPackageDisplayOptions(Composite parent) {
		// The stored values are "none", "java", "prefixed" and "subtitle". PackageDisplayAction
		// uses the same four message numbers but maps them to its modes in a different order.
		String[][] values = new String[][] {
				{ Messages.getMessage(258), "none" }, //$NON-NLS-1$
				{ Messages.getMessage(259), "java" }, //$NON-NLS-1$
				{ Messages.getMessage(260), "prefixed" }, //$NON-NLS-1$
				{ Messages.getMessage(261), "subtitle" } }; //$NON-NLS-1$
		addFieldEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.classDiagram.package", //$NON-NLS-1$
				Messages.getMessage(262), 1, values, parent, true)); //$NON-NLS-1$
	}

}
