/*
 * Reuses DiagramWirePreferenceImpl unchanged but reports the generalization preference EClass from
 * EditmodelPackage, so EMF reflection treats instances as that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class DiagramGeneralizationPreferenceImpl extends DiagramWirePreferenceImpl implements
		DiagramGeneralizationPreference {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_GENERALIZATION_PREFERENCE;
	}
}
