/*
 * General preference page for the class diagram that keeps the inherited diagram fields and adds
 * one radio group. The group stores how packages are indicated under the key
 * class.diagram.package.indications. A static hook, called by the preference initializer, sets
 * that key's default to the none value.
 */
package org.eclipse.uml2.diagram.clazz.preferences;

import com.obvelin.uml.edit.PackageIndicationValues;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.obvelin.uml.diagram.clazz.message.Messages;

public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	public DiagramGeneralPreferencePage() {
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

	public void addFields(Composite parent) {
		super.addFields(parent);
		// Each row pairs a label with its stored value, and both are the same constant, so the
		// text shown and the string saved always match.
		String[][] labelAndValues = new String[][] {
				{ PackageIndicationValues.INDICATION_NONE,
						PackageIndicationValues.INDICATION_NONE },
				{ PackageIndicationValues.INDICATION_ONE,
						PackageIndicationValues.INDICATION_ONE },
				{ PackageIndicationValues.INDICATION_TWO,
						PackageIndicationValues.INDICATION_TWO },
				{ PackageIndicationValues.INDICATION_THREE,
						PackageIndicationValues.INDICATION_THREE } };
		// The group is laid out in one column, and its key must equal the one initDefaults sets,
		// or the default would not apply to it.
		final RadioGroupFieldEditor pathEditor = new RadioGroupFieldEditor(
				"class.diagram.package.indications", Messages.DiagramGeneralPreferencePage_PACK_INDICATION_GRP, 1,
				labelAndValues, parent, true);

		addField(pathEditor);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("class.diagram.package.indications",PackageIndicationValues.INDICATION_NONE);
	}

}
