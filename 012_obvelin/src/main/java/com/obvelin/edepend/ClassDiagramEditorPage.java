/*
 * Builds a color preference page for class diagrams on the UML plugin's store. It holds a
 * fill-gradient checkbox, color pickers for packages, classes, interfaces, enumerations and
 * primitives, and a background color picker. createContents makes one single-column composite,
 * adds the gradient, class and background groups to it in that order, each handing its editors to
 * addEditor, then calls loadEditors and updateValidity. The constructor and doGetPreferenceStore
 * both take the store from UMLPlugin, so both paths use one store. The label strings are public
 * static constants resolved from Messages when the class is initialized.
 */
package com.obvelin.edepend;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.wizard.ConfigurablePage;
import com.obvelin.uml.wizard.PreferenceStoreHolder;
import com.obvelin.uml.wizard.PreferenceStoreProvider;
import com.obvelin.uml.obf.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ClassDiagramEditorPage extends ObvelinPreferencePage implements
		IWorkbenchPreferencePage, ConfigurablePage, PreferenceStoreProvider,
		PreferenceStoreHolder {

	public static final String gradientGroupTitle = Messages.getMessage(1493);
	public static final String classDiagramGroupTitle = Messages.getMessage(1492);
	public static final String fillGradientLabel = Messages.getMessage(1496);
	public static final String backgroundGroupTitle = Messages.getMessage(1519);
	public static final String extraTitle = Messages.getMessage(1520);
	public static final String backgroundColor = Messages.getMessage(1521);
	public static final String fillColorLabel = Messages.getMessage(1494);
	public static final String lineColorLabel = Messages.getMessage(1495);
	public static final String classColor = Messages.getMessage(1497);
	public static final String packageColor = Messages.getMessage(1498);
	public static final String interfaceColor = Messages.getMessage(1499);
	public static final String enumerationColor = Messages.getMessage(1500);
	public static final String primitiveColor = Messages.getMessage(1501);

	public ClassDiagramEditorPage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		// A dedicated composite with one column stacks the three groups vertically, and this
		// composite, not parent, is what the method returns.
		Composite colorPage = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		colorPage.setLayout(layout);
		createGradientGroup(colorPage);
		createClassGroup(colorPage);
		createBackgroundGroup(colorPage);
		loadEditors();
		updateValidity();
		return colorPage;
	}

	/**
	 * Each picker's first argument is its store key. These underscore-style keys differ in form
	 * from the dotted background key, so code that reads them elsewhere must copy them exactly.
	 */
	private void createClassGroup(Composite colorPage) {
		Group group = new Group(colorPage, SWT.NONE);
		group.setText(classDiagramGroupTitle);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The editors go into page rather than directly into group, because a JFace field editor
		// sets a GridLayout on its parent; this keeps the group's own layout with its left margin
		// of 3.
		Composite page = new Composite(group, SWT.NONE);

		ColorFieldEditor pkgEditor = new ColorFieldEditor(
				"edepend_class_diagram_package", packageColor, page);
		addEditor(pkgEditor);
		ColorFieldEditor clsEditor = new ColorFieldEditor(
				"edepend_class_diagram_class", classColor, page);
		addEditor(clsEditor);
		ColorFieldEditor iftEditor = new ColorFieldEditor(
				"edepend_class_diagram_interface", interfaceColor, page);
		addEditor(iftEditor);
		ColorFieldEditor etmEditor = new ColorFieldEditor(
				"edepend_class_diagram_enumeration", enumerationColor, page);
		addEditor(etmEditor);
		ColorFieldEditor pmtEditor = new ColorFieldEditor(
				"edepend_class_diagram_primitive", primitiveColor, page);
		addEditor(pmtEditor);
	}

	private void createBackgroundGroup(Composite colorPage) {
		Group group = new Group(colorPage, SWT.NONE);
		group.setText(backgroundGroupTitle);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite page = new Composite(group, SWT.NONE);
		// Adds a single color picker for the diagram background, stored under a dotted key.
		ColorFieldEditor bgEditor = new ColorFieldEditor(
				"color.edepend.class.diagram.back", backgroundColor, page);
		addEditor(bgEditor);

	}

	/**
	 * Holds only one checkbox, and createContents builds this group first so it sits above the
	 * color groups.
	 */
	private void createGradientGroup(Composite colorPage) {
		Group group = new Group(colorPage, SWT.NONE);
		group.setText(gradientGroupTitle);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite page = new Composite(group, SWT.NONE);
		BooleanFieldEditor gradientEditor = new BooleanFieldEditor(
				"UMLPreference.edepend.fillgradientcolor", fillGradientLabel,
				page);
		addEditor(gradientEditor);
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Returns the same plugin store set in the constructor, so a caller going through this method
	 * sees the keys this page edits.
	 */
	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

}
