package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class ClassDiagramElementPreferenceBase 
	extends AbstractShowStereotypePreference
	implements ClassDiagramElementPreference 
{
	/**
	 *
	 * @generated
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_ELEMENT_PREFERENCE;
	}

}
