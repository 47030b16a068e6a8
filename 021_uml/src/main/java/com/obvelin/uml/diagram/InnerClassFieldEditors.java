/*
 * Preference field group showing five check boxes for inner class settings, one per visibility
 * (public, protected, private, package) plus static, each bound to its own preference key and
 * labelled from the message bundle.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Display inner class field editors.
 * 
 */
public class InnerClassFieldEditors extends FieldEditorGroup implements
		PrintPreferenceListener, PreferenceFieldListener {

	/**
	 * Both constructors pass straight through to FieldEditorGroup, handing doWhat on unchanged.
	 */
	public InnerClassFieldEditors(PreferencePage page, String groupText,
			int doWhat) {
		super(page, groupText, doWhat);
	}

	public InnerClassFieldEditors(PreferencePage page, String groupText,
			ImageDescriptor img, int doWhat) {
		super(page, groupText, img, doWhat);
	}

	public void createFieldEditors() {
		Composite composite = getFieldEditorParent();
		// An extra composite with a vertical fill layout and 6-pixel margins spans the parent's
		// grid horizontally, so the check boxes sit inset from the group's edges.
		Composite parent = new Composite(composite, SWT.NONE);
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		parent.setLayout(layout);

		// The boxes go into a nested composite stacked vertically; every editor below receives
		// innerComposite as its parent.
		Composite innerComposite = new Composite(parent, SWT.NONE);
		innerComposite.setLayout(new FillLayout(SWT.VERTICAL));

		// public
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.public",
				Messages.getString(279),
				innerComposite));

		// protected
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.protected",
				Messages.getString(280),
				innerComposite));

		// private
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.private",
				Messages.getString(281),
				innerComposite));

		// default
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.package", Messages
						.getString(282),
				innerComposite));

		// static
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.static",
				Messages.getString(283),
				innerComposite));

	}
}
