/*
 * Preference section that sets a two-column grid and fills it with a group of three toolbar check
 * boxes, followed by a radio group that picks the diagram style. Each editor is added through
 * addFieldEditor under its own preference key.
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

public class ClassDiagramPreferenceTab extends FieldEditorSection implements Preferences2 {

	/**
	 * Same as the four-argument constructor, with no image.
	 */
	public ClassDiagramPreferenceTab(PreferencePage containingPage, String text, int flag) {
		super(containingPage, text, null, flag);
	}

	public ClassDiagramPreferenceTab(PreferencePage containingPage, String text, ImageDescriptor image, int flag) {
		super(containingPage, text, image, flag);
	}

	/**
	 * Sets a two-column GridLayout on the editor parent, then adds the toolbar group and then the
	 * style editor; this order fixes their grid positions.
	 */
	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parent.setLayout(layout);

		this.createToolBarGroup(parent);
		this.createStyleGroup(parent);
	}

	/**
	 * The group fills horizontally with 6-pixel margins. An inner composite with a FillLayout
	 * holds the boolean editors for the flat, image and text toolbar keys in one row.
	 */
	private void createToolBarGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getMessage(972));
			
			FillLayout layout = new FillLayout();
			layout.marginWidth = 6; layout.marginHeight = 6;
			group.setLayout(layout);
			
		Composite composite = new Composite(group, SWT.NONE);
		composite.setLayout(new FillLayout());
		
		this.addFieldEditor(new BooleanFieldEditor("UMLClassDiagramPreference.toolBar.flat", Messages
				.getMessage(256), composite));
		this.addFieldEditor(new BooleanFieldEditor("UMLClassDiagramPreference.toolBar.image", Messages
				.getMessage(257), composite));

		this.addFieldEditor(new BooleanFieldEditor("UMLClassDiagramPreference.toolBar.text", Messages
				.getMessage(254), composite));

	}

	private void createStartupGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getMessage(439));
		group.setLayout(new FillLayout());

		this.addFieldEditor(new BooleanFieldEditor("UMLPreference.startup.splashscreen",
				Messages.getMessage(440), group));
	}

	private void createStyleGroup(Composite parent) {

		// In each pair the first string is the label shown and the second is the value stored
		// under UMLPreference.style; the choices sit in one column inside their own group.
		this.addFieldEditor(new RadioGroupFieldEditor("UMLPreference.style", resourceKey4, 1,
				new String[][] { { resourceKey5, "UML Standard" }, { resourceKey6, "Obvelin" }, { resourceKey7, "Eclipse" } }, parent,
				true));

	}

}
