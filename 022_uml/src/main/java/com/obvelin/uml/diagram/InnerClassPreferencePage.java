/*
 * Preference section with five check boxes that store boolean inner-class settings: four by
 * visibility (public, protected, private, package) and one for static. createFieldEditors nests an
 * outer composite, which fills the width with a 6-pixel margin, around an inner composite that
 * stacks the editors vertically.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class InnerClassPreferencePage extends FieldEditorSection implements
		Preferences2, PreferenceKeys {

	public InnerClassPreferencePage(PreferencePage parent, String name, int style) {
		super(parent, name, style);
	}

	public InnerClassPreferencePage(PreferencePage parent, String title, ImageDescriptor image, int style) {
		super(parent, title, image, style);
	}

	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		Composite bottomComposite = new Composite(parent, SWT.NONE);
		// FILL_HORIZONTAL stretches the section across the page width, provided the parent uses a
		// GridLayout.
		bottomComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout bottomLayout = new FillLayout(SWT.VERTICAL);

		bottomLayout.marginWidth = 6;
		bottomLayout.marginHeight = 6;
		bottomComposite.setLayout(bottomLayout);
		// The editors are parented to this inner composite, so its vertical FillLayout gives each
		// check box an equal-height row.
		Composite visibilityComposite = new Composite(bottomComposite, SWT.NONE);
		FillLayout visibilityLayout = new FillLayout(SWT.VERTICAL);
		visibilityComposite.setLayout(visibilityLayout);
		
		// The first argument is the preference key the value is stored under, and the numbered
		// message supplies the check box label.
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.public", Messages.getMessage(279),
				visibilityComposite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.protected", Messages.getMessage(280),
				visibilityComposite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.private", Messages.getMessage(281),
				visibilityComposite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.package", Messages.getMessage(282),
				visibilityComposite));
		// Unlike the four visibility keys, this key records whether static inner classes are
		// shown.
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.static", Messages.getMessage(283),
				visibilityComposite));
	}	
}
