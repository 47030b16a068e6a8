package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>EMF Class Diagram Preference</b></em>'.
 * <!-- end-user-doc -->
 */
public class EMFClassDiagramPreferenceImpl extends ClassDiagramPreferenceImpl2 implements EMFClassDiagramPreference {

	/**
	 * Identifies this object's metaclass to EMF reflection, so features resolve against the class
	 * diagram preference EClass.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.EMFCLASS_DIAGRAM_PREFERENCE;
	}

} // EMFClassDiagramPreferenceImpl
