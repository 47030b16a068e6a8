/*
 * Inherits all package preference behaviour from AbstractClassDiagramPackagePreference and only
 * names the EMF class diagram package preference EClass from EditmodelPackage as its type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class EMFClassDiagramPackagePreferenceImpl extends
		AbstractClassDiagramPackagePreference implements
		EMFClassDiagramPackagePreference {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.EMFCLASS_DIAGRAM_PACKAGE_PREFERENCE;
	}
}
