/*
 * Builds a preference page on the UML plugin's preference store that edits a set of dependency
 * keys, and offers static methods that read or write those same keys without a page instance.
 * createContents builds four groups, each passing its field editors to addEditor, then calls
 * loadEditors and updateValidity. The checkbox editors are also recorded in editors, so
 * propertyChange can tell when one of them fires. That sets dependencyChanged, and performOk then
 * calls UMLPreferences.resetStyles after the base save. The static accessors reach the store
 * through UMLPlugin.getDefault() and use the same key strings as the editors.
 */
package com.obvelin.edepend;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.StringListFieldEditor;
import com.obvelin.uml.wizard.ConfigurablePage;
import com.obvelin.uml.obf.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramDependencyPreferencePage extends
		ObvelinPreferencePage implements ConfigurablePage {

	/**
	 * Starts false for each new page instance and is only ever raised, by propertyChange;
	 * performOk reads it after the base save.
	 */
	private boolean dependencyChanged = false;
	/**
	 * Holds the checkbox editors whose change events should set dependencyChanged. The string-list
	 * editor from createPriorityGroup is not put here, so editing only the priority list leaves
	 * the flag false. It is filled during createContents and emptied in dispose.
	 */
	private List editors = new ArrayList();

	public ClassDiagramDependencyPreferencePage() {
		super();
		// The static accessors below read this same store through UMLPlugin.getDefault(), using
		// the same key strings as the editors.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) {
	}

	public boolean performOk() {
		// The base save runs first, and its result is returned unchanged whether or not the style
		// reset runs.
		boolean ok = super.performOk();
		if (dependencyChanged) {
			UMLPreferences.resetStyles();
		}
		return ok;
	}

	public Control createContents(Composite parent) {
		// The groups are created top to bottom in this order as direct children of parent, which
		// is also what is returned. loadEditors and updateValidity run only after all four groups
		// have called addEditor.
		createPriorityGroup(parent);
		createDefinitionGroup(parent);
		createPackageGroup(parent);
		createMergedGroup(parent);
		loadEditors();
		updateValidity();
		return parent;
	}

	/**
	 * Builds a group with a vertical FillLayout and a 6-pixel margin holding one
	 * StringListFieldEditor. Its ";" argument is the separator that parseTokens later splits on,
	 * so the two must stay the same.
	 */
	private void createPriorityGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout fillLayout = new FillLayout(SWT.VERTICAL);
		fillLayout.marginHeight = fillLayout.marginWidth = 6;
		group.setLayout(fillLayout);
		Composite inner = new Composite(group, SWT.NONE);
		inner.setLayout(new FillLayout(SWT.VERTICAL));
		group.setText(Messages.getMessage(288));
		StringListFieldEditor editor = new StringListFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities",
				";", Messages.getMessage(290), inner);
		addEditor(editor);
	}

	/**
	 * Stacks four checkboxes vertically in inner. Each is both passed to addEditor and recorded in
	 * editors, so any of them can set dependencyChanged.
	 */
	private void createDefinitionGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout fillLayout = new FillLayout(SWT.VERTICAL);
		fillLayout.marginHeight = fillLayout.marginWidth = 6;
		group.setLayout(fillLayout);
		Composite inner = new Composite(group, SWT.NONE);
		inner.setLayout(new FillLayout(SWT.VERTICAL));
		group.setText(Messages.getMessage(291));
		BooleanFieldEditor booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.classReference",
				Messages.getMessage(292), inner);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
		booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.attribute",
				Messages.getMessage(323), inner);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
		booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.method",
				Messages.getMessage(324), inner);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
		booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.inheritance",
				Messages.getMessage(330), inner);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
	}

	/**
	 * Puts the class checkbox in inner, then nests a two-column GridLayout composite under inner
	 * for the package and complete-package checkboxes.
	 */
	private void createPackageGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout fillLayout = new FillLayout(SWT.VERTICAL);
		fillLayout.marginHeight = fillLayout.marginWidth = 6;
		group.setLayout(fillLayout);
		Composite inner = new Composite(group, SWT.NONE);
		inner.setLayout(new FillLayout(SWT.VERTICAL));
		group.setText(Messages.getMessage(227));
		BooleanFieldEditor booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.class",
				Messages.getMessage(255), inner);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
		// inner is reassigned to a child of the old inner, so the next editors go into the
		// two-column grid rather than the vertical stack.
		inner = new Composite(inner, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		inner.setLayout(gridLayout);
		// Each of the two checkboxes gets its own composite, so they occupy separate grid cells
		// side by side, aligned to the top.
		Composite packageComposite = new Composite(inner, SWT.NONE);
		packageComposite
				.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING));
		booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.package",
				Messages.getMessage(341), packageComposite);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
		packageComposite = new Composite(inner, SWT.NONE);
		packageComposite
				.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING));
		booleanFieldEditor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.definition.completePackage",
				Messages.getMessage(342), packageComposite);
		addEditor(booleanFieldEditor);
		editors.add(booleanFieldEditor);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Base handling runs first. The membership test then compares the event source, which
		// JFace field editors set to themselves, against the stored editor references.
		super.propertyChange(event);
		// Once any listed editor changes, the flag stays set so performOk refreshes.
		dependencyChanged = dependencyChanged || editors.contains(event.getSource());
	}

	/**
	 * Builds a three-column group with one checkbox in its first cell. Its key lives under
	 * linkProperties rather than dependencyProperties, yet it is tracked in editors like the other
	 * checkboxes.
	 */
	private void createMergedGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.getMessage(458));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);
		Composite c = new Composite(group, SWT.NONE);
		c.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING));
		BooleanFieldEditor editor = new BooleanFieldEditor(
				"UMLClassDiagramPreference.linkProperties.merged.dependency",
				Messages.getMessage(1390), c);
		addEditor(editor);
		editors.add(editor);
	}

	/**
	 * Splits on ';' with StringTokenizer, which drops empty tokens: "a;;b;" yields {"a", "b"}, and
	 * an empty string yields a zero-length array. countTokens sizes the array before the loop, so
	 * counter never runs past its length.
	 */
	private static String[] parseTokens(String tokenedString) {
		StringTokenizer t = new StringTokenizer(tokenedString, ";");
		String[] result = new String[t.countTokens()];
		int counter = 0;
		while (t.hasMoreTokens()) {
			result[counter] = t.nextToken();
			counter++;
		}
		return result;
	}

	/**
	 * Reads the key the priority editor writes and splits it with parseTokens, keeping the entries
	 * in their stored order.
	 */
	public static String[] getClassPriorities() {
		return parseTokens(UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getString(
						"UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities"));
	}

	public static boolean isClassReferenceDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.classReference");
	}

	public static boolean isAttributeDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.attribute");
	}

	public static boolean isMethodDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.method");
	}

	public static boolean isInheritanceDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.inheritance");
	}

	/**
	 * No editor on this page writes this key; it is only read here.
	 */
	public static boolean isPropertyDetection() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.property.detection");
	}

	public static boolean isClassDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.class");
	}

	/**
	 * Writes straight to the plugin store without going through the page's checkbox for the same
	 * key.
	 */
	public static void setClassDefinition(boolean value) {
		UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.setValue(
						"UMLClassDiagramPreference.dependencyProperties.definition.class",
						value);
	}

	public static boolean isPackageDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.package");
	}

	/**
	 * Makes the same direct store write as setClassDefinition, but for the package key.
	 */
	public static void setPackageDefinition(boolean value) {
		UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.setValue(
						"UMLClassDiagramPreference.dependencyProperties.definition.package",
						value);
	}

	public static boolean isCompletePackageDefinition() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.definition.completePackage");
	}

	public static boolean isMergedDependency() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.linkProperties.merged.dependency");
	}

	/**
	 * Gets the preference dependency router type.
	 */
	public static RouterType getRouterType() {
		// Reads the stored router string and converts it with parseRouterType; no editor on this
		// page writes this key.
		return parseRouterType(UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getString(
						"UMLClassDiagramPreference.linkProperties.router.dependency"));
	}

	/**
	 * Only that exact stored string is rewritten to the MANUAL literal's text; any other value is
	 * passed to RouterType.get as it is.
	 */
	private static RouterType parseRouterType(String type) {
		// stored label of the manual router is mapped to its literal
		if (type.equals("Ma&nual")) {
			type = RouterType.MANUAL_LITERAL.toString();
		}
		return RouterType.get(type);
	}

	public void dispose() {
		// Empties the tracked list before the base dispose, so the page stops referring to its
		// editors once it is disposed.
		editors.clear();
		super.dispose();
	}
}
