/*
 * Builds a tab for package and stereotype display in class diagrams: a group of five stereotype
 * check boxes, then two radio groups choosing the package name format and how the diagram shows
 * packages. All seven editors are registered through addEditor, so FieldEditorPage loads,
 * validates and stores them together against the parent page's store.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.Preferences2;
import com.obvelin.uml.diagram.PreferenceKeys;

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

public class PackagePreferencePage extends FieldEditorPage implements
		Preferences2, PreferenceKeys {
	public PackagePreferencePage(PreferencePage page, String title,
			int layoutStyle) {
		super(page, title, layoutStyle);
	}

	public PackagePreferencePage(PreferencePage page, String title,
			ImageDescriptor image, int layoutStyle) {
		super(page, title, image, layoutStyle);
	}

	protected void createFieldEditors() {
		Composite content = getContentComposite();
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		// When the layout style is not LAYOUT_NONE, content is the tab container itself, and this
		// replaces FieldEditorPage's three equal-column grid with a single-column grid.
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite composite = new Composite(content, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Call order fixes the top-to-bottom order of the three sections in the one-column grid.
		createStereotypeGroup(composite);
		createNameFormatEditor(composite);
		createDiagramPackageEditor(composite);
	}

	private void createNameFormatEditor(Composite parent) {
		// Each pair is a label and the value written to the store; picking the first button stores
		// "shortName", the second "longName".
		String[][] labelAndValues = new String[][] {
				{ Messages.getString(822), "shortName" },
				{ Messages.getString(821),
						"longName" } };
		// The 1 and true arguments give one column of buttons inside a surrounding group box.
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.packageProperties.nameFormat",
				Messages.getString(823), 1, labelAndValues, parent, true));
	}

	private void createStereotypeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getString(654));
		// This FillLayout keeps its default horizontal type, but it holds only fieldComposite,
		// whose vertical layout stacks the five check boxes.
		FillLayout layout = new FillLayout();
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		group.setLayout(layout);
		Composite fieldComposite = new Composite(group, SWT.NONE);
		fieldComposite.setLayout(new FillLayout(SWT.VERTICAL));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.class.show", 
				Messages.getString(655), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.interface.show",
				Messages.getString(656), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.stereotypeProperties.enumeration.show",
				Messages.getString(1333), fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.packageProperties.stereotype.show",
				Messages.getString(820),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.dependencyProperties.stereotype.show",
				Messages.getString(289), fieldComposite));
	}

	private void createDiagramPackageEditor(Composite parent) {
		// Four choices; the trailing comma after the last pair is legal Java and adds no fifth
		// entry. Choosing the third button, for example, stores "prefixed".
		String[][] labelAndValues = new String[][] {
				{ Messages.getString(258), "none" },
				{ Messages.getString(259), "java" },
				{ Messages.getString(260),
						"prefixed" },
				{ Messages.getString(261),
						"subtitle" }, };
		addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.classDiagram.package",
				Messages.getString(262), 1, labelAndValues, parent, true));
	}
}
