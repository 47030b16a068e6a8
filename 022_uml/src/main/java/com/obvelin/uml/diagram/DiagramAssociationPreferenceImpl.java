/*
 * EMF association preference that reuses the wire preference implementation and reports its own
 * EClass literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class DiagramAssociationPreferenceImpl extends DiagramWirePreferenceImpl implements
		DiagramAssociationPreference {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_ASSOCIATION_PREFERENCE;
	}
}
