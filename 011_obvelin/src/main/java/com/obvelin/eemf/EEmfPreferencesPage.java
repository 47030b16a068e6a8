/*
 * Builds the EEmf class diagram preference page on the UML plugin's preference store. Its
 * protected methods create editors for the following, each registered through addEditor:
 * appearance checkboxes (behind the same license feature check as the class diagram page), a
 * background color, one shared group of three link-router radio choices, and five element colors.
 * Most keys carry an "eemf" prefix or segment, so they are kept apart from
 * ClassDiagramEditorPage's settings. The exceptions are the antialias key and the three router
 * keys, which are also edited by ClassDiagramEditorPage and ClassDiagramWirePreferencePage
 * respectively.
 */
package com.obvelin.eemf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.BasePreferencePage;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.IPreferenceGroupPage;
import com.obvelin.uml.diagram.IObvelinPreferencePage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class EEmfPreferencesPage extends BasePreferencePage implements
		IObvelinPreferencePage, IPreferenceGroupPage, IWorkbenchPreferencePage {

	public EEmfPreferencesPage() {
		super();
		// Every key below is stored in the UML plugin's shared store, the same one the other class
		// diagram pages use.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	protected void createFieldEditors(Composite appearanceContainer) {
		// A false result skips the whole appearance group, leaving antialiasing and gradient fill
		// unavailable on this page.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				24, true)) {
			Group appearanceGroup = new Group(appearanceContainer, SWT.NONE);
			appearanceGroup.setText(appearanceGroupTitle);
			appearanceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout layout = new GridLayout();
			layout.marginLeft = 3;
			appearanceGroup.setLayout(layout);
			appearanceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			Composite checkGroup = new Composite(appearanceGroup, SWT.NONE);
			// This antialias key is the one ClassDiagramEditorPage also edits, so the setting is
			// common to both diagram kinds.
			addEditor(new BooleanFieldEditor("UMLPreference.diagram.antialias", Messages.getString(1372), checkGroup)); //$NON-NLS-1$
			// The eemf gradient key keeps this page's gradient choice independent of the plain
			// class diagram page.
			addEditor(new BooleanFieldEditor("UMLPreference.eemf.fillgradientcolor", //$NON-NLS-1$
					fillGradientLabel, checkGroup));
		}

	}

	protected void addBackgroundColorEditor(Composite composite) {
		// The background key has an eemf segment, so this color is stored separately from the
		// class diagram page's background.
		addEditor(new ColorFieldEditor("color.eemf.class.diagram.back", //$NON-NLS-1$
				backgroundLabel, composite));
	}
	
	/**
	 * Unlike ClassDiagramWirePreferencePage, which uses one group per link kind, this method
	 * places all three router editors in a single composite inside one group, while writing the
	 * same three keys.
	 */
	protected void createRouterGroups(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.getString(72));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);
		// The group fills and grabs space in both directions, so the router editors stretch with
		// the page.
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL));

		Composite defaultRouterGroup = new Composite(group, SWT.NONE);
		defaultRouterGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL));

		String[] routerNames = { RouterType.MANUAL_LITERAL.toString(),
				RouterType.MANHATTAN_LITERAL.toString() };
		int count = routerNames.length;
		// Each row is a label/value pair holding the same router name twice, so the stored value
		// is the router's toString text.
		String[][] array = new String[count][2];
		for (int i = 0; i < count; i++) {
			array[i][0] = routerNames[i];
			array[i][1] = routerNames[i];
		}
		// The same choices array is passed to all three editors; only the label (messages 1598 to
		// 1600) and the key differ between them.
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.inheritance", Messages.getString(1598), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
		// The dependency editor is added second, between inheritance and association, so it
		// appears in that position in the shared composite.
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.dependency", Messages.getString(1599), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
		addEditor(new RadioGroupFieldEditor(
				"UMLClassDiagramPreference.eemf.linkProperties.router.association", Messages.getString(1600), 1, array, //$NON-NLS-1$
				defaultRouterGroup));
	}

	protected void addClassDiagramColorEditors(Composite composite) {
		// The eemf_ prefix separates these colors from ClassDiagramEditorPage's, although the
		// labels come from the same message ids.
		addEditor(new ColorFieldEditor("eemf_class_diagram_package", //$NON-NLS-1$
				classColorKey, composite));
		addEditor(new ColorFieldEditor("eemf_class_diagram_class", //$NON-NLS-1$
				packageColorKey, composite));
		addEditor(new ColorFieldEditor(
				"eemf_class_diagram_interface", interfaceColorKey, //$NON-NLS-1$
				composite));
		addEditor(new ColorFieldEditor(
				"eemf_class_diagram_enumeration", enumerationColorKey, composite)); //$NON-NLS-1$
		addEditor(new ColorFieldEditor(
				"eemf_class_diagram_primitive", primitiveColorKey, composite)); //$NON-NLS-1$
	}

	/**
	 * Labels are resolved once, at class initialization, and are shared by all instances.
	 */
	public static final String packageColorKey = Messages.getString(1497);
	public static final String classColorKey = Messages.getString(1498);
	public static final String interfaceColorKey = Messages.getString(1499);
	public static final String enumerationColorKey = Messages.getString(1500);
	public static final String primitiveColorKey = Messages.getString(1501);

}
