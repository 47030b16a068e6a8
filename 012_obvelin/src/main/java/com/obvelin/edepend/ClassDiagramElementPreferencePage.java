/*
 * Builds a preference page on the UML plugin's store for how class-diagram elements are shown. It
 * contains an information panel, a group of stereotype visibility checkboxes, a radio choice of
 * package name format and a radio choice of package style. createContents builds these in that
 * order directly on parent and passes each editor to addEditor. It then calls loadEditors and
 * updateValidity and returns parent.
 */
package com.obvelin.edepend;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.InfoPanelBuilder;
import com.obvelin.uml.wizard.ConfigurablePage;
import com.obvelin.uml.obf.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramElementPreferencePage extends ObvelinPreferencePage
		implements ConfigurablePage {
	public ClassDiagramElementPreferencePage() {
		super();
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) {
	}

	public Control createContents(Composite parent) {
		// The information panel comes first, then this page's own groups in the order shown.
		InfoPanelBuilder.buildInfoPanel(parent);
		createStereotypeGroup(parent);
		createNameFormatField(parent);
		createPackageStyleField(parent);
		loadEditors();
		updateValidity();
		return parent;
	}

	/**
	 * Each label row is {display text, stored value}, so picking the first option stores
	 * "shortName" under the nameFormat key. The options are shown in one column inside a
	 * surrounding group box.
	 */
	private void createNameFormatField(Composite parent) {
		String[][] labels = new String[][] {
				new String[] { Messages.getMessage(822), "shortName" },
				new String[] { Messages.getMessage(821), "longName" } };
		RadioGroupFieldEditor packageNameFormatMode = new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.packageProperties.edepend.nameFormat",
				Messages.getMessage(823), 1, labels, parent, true);
		addEditor(packageNameFormatMode);
	}

	/**
	 * Stacks five checkboxes vertically in inner: class, interface and enumeration stereotype
	 * keys, plus the package and dependency stereotype keys. The outer group's FillLayout adds
	 * 6-pixel margins.
	 */
	private void createStereotypeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getMessage(654));
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = fillLayout.marginWidth = 6;
		group.setLayout(fillLayout);
		Composite inner = new Composite(group, SWT.NONE);
		inner.setLayout(new FillLayout(SWT.VERTICAL));

		BooleanFieldEditor editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.edepend.class.show",
				Messages.getMessage(655), inner);
		addEditor(editor);

		editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show",
				Messages.getMessage(656), inner);
		addEditor(editor);

		editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show",
				Messages.getMessage(1333), inner);
		addEditor(editor);

		editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.packageProperties.edepend.stereotype.show",
				Messages.getMessage(820), inner);
		addEditor(editor);

		editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show",
				Messages.getMessage(289), inner);
		addEditor(editor);

	}

	/**
	 * Offers four options in one column inside a group box. The stored value is the second string
	 * of the chosen row, so the third option stores "prefixed", and code reading this key must
	 * expect one of none, java, prefixed or subtitle.
	 */
	private void createPackageStyleField(Composite parent) {
		String[][] labels = new String[][] {
				new String[] { Messages.getMessage(258), "none" },
				new String[] { Messages.getMessage(259), "java" },
				new String[] { Messages.getMessage(260), "prefixed" },
				new String[] { Messages.getMessage(261), "subtitle" } };

		RadioGroupFieldEditor radioGroup = new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.edepend.classDiagram.package",
				Messages.getMessage(262), 1, labels, parent, true);
		addEditor(radioGroup);
	}
}
