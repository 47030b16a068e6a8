/*
 * Builds the class diagram appearance preference page on top of the UML plugin's preference store.
 * Each protected method creates JFace field editors on the composite it is given and registers
 * them through addEditor, each keyed by a preference name in that store. The editors cover
 * antialiasing and gradient fill (only when the license feature check passes), the diagram
 * background color, and five element colors. The antialias key is the same one EEmfPreferencesPage
 * edits, while the gradient, background and color keys are separate from that page's.
 */
package com.obvelin.eemf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.BasePreferencePage;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.IPreferenceGroupPage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ClassDiagramEditorPage extends BasePreferencePage implements
		IPreferenceGroupPage, IWorkbenchPreferencePage {

	public ClassDiagramEditorPage() {
		super();
		// Setting the store here makes every key used below refer to the UML plugin's shared
		// store.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	protected void createFieldEditors(Composite appearanceContainer) {
		// When the feature check returns false, neither the group nor its two checkboxes is
		// created, so those preferences cannot be edited from this page.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				24, true)) {
			Group appearanceGroup = new Group(appearanceContainer, SWT.NONE);
			appearanceGroup.setText(appearanceGroupTitle);
			appearanceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout layout = new GridLayout();
			layout.marginLeft = 3;
			appearanceGroup.setLayout(layout);
			appearanceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Both checkboxes take this inner composite as their parent, so they are laid out
			// together inside the group.
			Composite checkGroup = new Composite(appearanceGroup, SWT.NONE);
			// The same antialias key is used by EEmfPreferencesPage, so changing it on either page
			// changes the one stored value.
			addEditor(new BooleanFieldEditor("UMLPreference.diagram.antialias", //$NON-NLS-1$
					Messages.getString(1372), checkGroup));
			// This gradient key has no "eemf" segment, unlike the EEmf page's, so the two pages
			// keep separate gradient settings.
			addEditor(new BooleanFieldEditor("UMLPreference.fillgradientcolor", //$NON-NLS-1$
					fillGradientLabel, checkGroup));
		}

	}

	protected void addBackgroundColorEditor(Composite composite) {
		// The background color key is specific to this page; the EEmf page stores its background
		// under a different key.
		addEditor(new ColorFieldEditor("color.class.diagram.back", //$NON-NLS-1$
				backgroundLabel, composite));
	}

	protected void addClassDiagramColorEditors(Composite composite) {
		// Each color editor pairs a store key with one of the static label strings declared below.
		addEditor(new ColorFieldEditor("class_diagram_package", //$NON-NLS-1$
				classColorKey, composite));
		addEditor(new ColorFieldEditor("class_diagram_class", //$NON-NLS-1$
				packageColorKey, composite));
		addEditor(new ColorFieldEditor("class_diagram_interface", //$NON-NLS-1$
				interfaceColorKey, composite));
		addEditor(new ColorFieldEditor("class_diagram_enumeration", //$NON-NLS-1$
				enumerationColorKey, composite));
		addEditor(new ColorFieldEditor("class_diagram_primitive", //$NON-NLS-1$
				primitiveColorKey, composite));
	}
	
	/**
	 * These labels are looked up once, during class initialization, and then shared by every
	 * instance of the page.
	 */
	public static final String packageColorKey = Messages.getString(1497);
	public static final String classColorKey = Messages.getString(1498);
	public static final String interfaceColorKey = Messages.getString(1499);
	public static final String enumerationColorKey = Messages.getString(1500);
	public static final String primitiveColorKey = Messages.getString(1501);

}
