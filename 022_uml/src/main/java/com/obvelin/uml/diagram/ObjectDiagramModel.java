/*
 * Edit model for object diagrams. It returns "g" as its diagram name, supplies object-diagram
 * options from OptionsFactory as its defaults, and reports OBJECT_DIAGRAM_EDIT_MODEL as its EMF
 * class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class ObjectDiagramModel extends AbstractEditModel implements
		ObjectDiagramEditModel {

	public String getDiagramName() {
		return "g"; //$NON-NLS-1$
	}

	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE
				.createObjectDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_DIAGRAM_EDIT_MODEL;
	}

}
