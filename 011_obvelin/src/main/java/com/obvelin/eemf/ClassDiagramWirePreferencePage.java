/*
 * Builds a preference page that offers a choice between manual and Manhattan routing for three
 * kinds of class diagram link: inheritance, association and dependency. createContents builds one
 * group per link kind, in that order, and each group registers a radio field editor through
 * addEditor. Once the editors exist, it loads them and updates validity. The three router keys are
 * the same ones EEmfPreferencesPage edits, so both pages read and change the same stored values.
 */
package com.obvelin.eemf;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.IObvelinPreferencePage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramWirePreferencePage extends ObvelinPreferencePage
		implements IObvelinPreferencePage {

	public ClassDiagramWirePreferencePage() {
		super();
		// Editors registered later read and write their keys in this store.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Nothing needs the workbench, because the store is already set in the constructor.
	 */
	public void init(IWorkbench workbench) {

	}

	/**
	 * The groups are built before loadEditors is called, so every registered editor can be filled
	 * from the store, and updateValidity then runs once on the loaded values.
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		createInheritanceRouterGroup(composite);
		createAssociationRouterGroup(composite);
		createDependencyRouterGroup(composite);
		loadEditors();
		updateValidity();
		return composite;
	}

	private void createInheritanceRouterGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.getString(72));
		GridLayout layout = new GridLayout();
		// The group has two equal columns but only one child composite, so the radio editor takes
		// up the left half of the group.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);

		Composite defaultRouterGroup = new Composite(group, SWT.NONE);
		defaultRouterGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.GRAB_VERTICAL));

		// The choices come from the router enum's toString text, so renaming those literals
		// changes both the displayed labels and the stored values.
		String[] routerNames = { RouterType.MANUAL_LITERAL.toString(),
				RouterType.MANHATTAN_LITERAL.toString() };
		int count = routerNames.length;
		// RadioGroupFieldEditor expects label/value pairs. Putting the same string in both slots
		// means the stored value is the displayed text; for example, row 0 holds the manual
		// router's name twice.
		String[][] array = new String[count][2];
		for (int i = 0; i < count; i++) {
			array[i][0] = routerNames[i];
			array[i][1] = routerNames[i];
		}
		// One column stacks the two radio buttons vertically. The inheritance choice is saved
		// under this key.
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.inheritance", Messages.getString(182), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
	}
	
	/**
	 * Follows the same construction as the inheritance group, but uses its own group title and the
	 * association router key.
	 */
	private void createAssociationRouterGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.getString(285));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);

		Composite defaultRouterGroup = new Composite(group, SWT.NONE);
		defaultRouterGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.GRAB_VERTICAL));

		String[] routerNames = { RouterType.MANUAL_LITERAL.toString(),
				RouterType.MANHATTAN_LITERAL.toString() };
		int count = routerNames.length;
		String[][] array = new String[count][2];
		for (int i = 0; i < count; i++) {
			array[i][0] = routerNames[i];
			array[i][1] = routerNames[i];
		}
		// All three groups share the radio label from message 182; only the group titles tell them
		// apart.
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.association", Messages.getString(182), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
	}
	
	/**
	 * Follows the same construction again, this time for the dependency router key.
	 */
	private void createDependencyRouterGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.getString(458));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);

		Composite defaultRouterGroup = new Composite(group, SWT.NONE);
		defaultRouterGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.GRAB_VERTICAL));

		String[] routerNames = { RouterType.MANUAL_LITERAL.toString(),
				RouterType.MANHATTAN_LITERAL.toString() };
		int count = routerNames.length;
		String[][] array = new String[count][2];
		for (int i = 0; i < count; i++) {
			array[i][0] = routerNames[i];
			array[i][1] = routerNames[i];
		}
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.dependency", Messages.getString(182), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
	}

}
