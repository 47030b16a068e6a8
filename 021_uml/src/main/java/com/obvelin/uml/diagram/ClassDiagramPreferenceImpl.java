/*
 * Class diagram preference that reports the package-preference EClass to EMF and copies the
 * package style from an original preference when it is initialized.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.ecore.EClass;

/**
 * A preference for ClassDiagram.
 */
public class ClassDiagramPreferenceImpl extends DiagramPreferenceBase implements
		UMLClassDiagramPackagePreference {

	/**
	 * EMF reflection on this object resolves to the package-preference class.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE;
	}

	public void initialize(DiagramPreference original,
			GraphicalEditModel parent) {
		super.initialize(original, parent);
		// The original must be a UMLClassDiagramPreference, or this cast throws
		// ClassCastException; the base copy runs first, then the package style.
		UMLClassDiagramPreference classPreference = (UMLClassDiagramPreference) original;
		setPackageStyle(classPreference.getPackageStyle());

	}

}
