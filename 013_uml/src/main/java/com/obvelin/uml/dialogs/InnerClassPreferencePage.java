/*
 * Builds a tab of five check boxes keyed by inner-class visibility and static, using the same
 * group and vertical FillLayout arrangement as the attribute page but with no separator.
 * FieldEditorPage.createControl calls createFieldEditors, then binds the registered editors to the
 * parent page's store and loads them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.Preferences2;
import com.obvelin.uml.diagram.PreferenceKeys;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class InnerClassPreferencePage extends FieldEditorPage implements
		Preferences2, PreferenceKeys {

	public InnerClassPreferencePage(PreferencePage page, String title,
			int layoutStyle) {
		super(page, title, layoutStyle);
	}

	public InnerClassPreferencePage(PreferencePage page, String title,
			ImageDescriptor image, int layoutStyle) {
		super(page, title, image, layoutStyle);
	}

	protected void createFieldEditors() {
		// With LAYOUT_NONE this is a fresh child of the tab container; with any other style it is
		// the container itself, so the group lands directly in its three-column grid.
		Composite content = getContentComposite();
		Composite group = new Composite(content, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		group.setLayout(layout);
		Composite fieldComposite = new Composite(group, SWT.NONE);
		fieldComposite.setLayout(new FillLayout(SWT.VERTICAL));
		// Each editor is only registered here; its store is attached and its value loaded later by
		// loadEditors.
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.public", Messages.getString(279),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.protected", Messages.getString(280),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.private", Messages.getString(281),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.package", Messages.getString(282),
				fieldComposite));
		addEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.classDiagram.innerclass.static", Messages.getString(283),
				fieldComposite));
	}

}
