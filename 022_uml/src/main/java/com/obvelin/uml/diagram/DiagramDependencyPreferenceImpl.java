package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class DiagramDependencyPreferenceImpl extends DiagramWirePreferenceImpl implements
		DiagramDependencyPreference {
	/**
	 * Returns the dependency preference EClass so reflective EMF access sees this type's
	 * features.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_DEPENDENCY_PREFERENCE;
	}
}
