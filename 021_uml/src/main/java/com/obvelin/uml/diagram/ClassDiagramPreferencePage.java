/*
 * Builds a preference page of class diagram display settings out of field editors: a titled group
 * of five checkboxes that control which stereotypes are shown, then a radio group for the package
 * name format and one for how packages are displayed. createPageContents lays out the field
 * parent, nests one composite in it, and fills that composite by calling the three add methods.
 * Each editor is registered through addFieldEditor under its own preference key, and for a radio
 * group the value stored is the second column of the chosen label/value row.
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

public class ClassDiagramPreferencePage extends FieldEditorGroup implements
		PrintPreferenceListener, PreferenceFieldListener {

	/**
	 * @param compositePage
	 * @param title
	 * @param numColumns
	 */
	public ClassDiagramPreferencePage(PreferencePage compositePage,
			String title, int numColumns) {
		super(compositePage, title, numColumns);
	}

	/**
	 * @param compositePage
	 * @param title
	 * @param image
	 * @param numColumns
	 */
	public ClassDiagramPreferencePage(PreferencePage compositePage,
			String title, ImageDescriptor image, int numColumns) {
		super(compositePage, title, image, numColumns);
	}

	/**
	 * Editors appear on the page in the order they are added, so the stereotype checkboxes come
	 * first, then the name format radios, then the package display radios.
	 */
	public void createPageContents() {
		Composite fieldParent = getFieldParent();

		GridLayout parentLayout = new GridLayout();
		parentLayout.marginLeft = 3;

		fieldParent.setLayout(parentLayout);

		// FILL_BOTH lets the field parent and the inner composite grow with the page instead of
		// staying at their preferred size.
		GridData dataFieldParent = new GridData(GridData.FILL_BOTH);
		fieldParent.setLayoutData(dataFieldParent);

		Composite compositePage = new Composite(fieldParent, SWT.NONE);

		GridLayout layout = new GridLayout();
		compositePage.setLayout(layout);
		GridData dataCompositePage = new GridData(GridData.FILL_BOTH);
		compositePage.setLayoutData(dataCompositePage);

		addStereotypeEditors(compositePage);

		addNameFormatEditor(compositePage);
		addPackageNameEditor(compositePage);

	}

	private void addNameFormatEditor(Composite parent) {
		// Each row pairs a shown label with the string stored under the nameFormat key; choosing
		// the first radio stores "shortName" and the second stores "longName".
		String labelsAndValues[][] = new String[2][2];
		labelsAndValues[0][0] = Messages.getString(822);
		labelsAndValues[0][1] = "shortName"; //$NON-NLS-1$
		labelsAndValues[1][0] = Messages.getString(821);
		labelsAndValues[1][1] = "longName"; //$NON-NLS-1$
		// The column count of 1 stacks the radios vertically, and the final true places them
		// inside a titled group.
		addFieldEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.packageProperties.nameFormat", //$NON-NLS-1$
				Messages.getString(823), 1, labelsAndValues,
				parent, true));
	}

	private void addStereotypeEditors(Composite parent) {
		// The group spans the page width, and the 6-pixel FillLayout margins keep the inner
		// composite off its border; the vertical FillLayout of that composite gives all five
		// checkboxes equal height, one below the other.
		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(Messages.getString(654));
		FillLayout layout1 = new FillLayout();
		layout1.marginWidth = 6;
		layout1.marginHeight = 6;
		group.setLayout(layout1);

		Composite bottom = new Composite(group, SWT.NONE);
		FillLayout layout2 = new FillLayout(SWT.VERTICAL);
		bottom.setLayout(layout2);
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.class.show", //$NON-NLS-1$
				Messages.getString(655), bottom));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.interface.show", //$NON-NLS-1$
				Messages.getString(656), bottom));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.enumeration.show", //$NON-NLS-1$
				Messages.getString(1333), bottom));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.packageProperties.stereotype.show", //$NON-NLS-1$
				Messages.getString(820), bottom));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.stereotype.show", //$NON-NLS-1$
				Messages.getString(289), bottom));
	}

	private void addPackageNameEditor(Composite parent) {
		// Four label/value rows, so the classDiagram.package key stores one of "none", "java",
		// "prefixed" or "subtitle".
		String labelsAndValues[][] = new String[4][2];
		labelsAndValues[0][0] = Messages.getString(258);
		labelsAndValues[0][1] = "none"; //$NON-NLS-1$
		labelsAndValues[1][0] = Messages.getString(259);
		labelsAndValues[1][1] = "java"; //$NON-NLS-1$
		labelsAndValues[2][0] = Messages.getString(260);
		labelsAndValues[2][1] = "prefixed"; //$NON-NLS-1$
		labelsAndValues[3][0] = Messages.getString(261);
		labelsAndValues[3][1] = "subtitle"; //$NON-NLS-1$

		addFieldEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.classDiagram.package", //$NON-NLS-1$
				Messages.getString(262), 1, labelsAndValues, parent,
				true));

	}

}
