/*
 * Robustness-diagram edit model: a fixed diagram name, a new RobustnessDiagramOptions object from
 * OptionsFactory on each getDefaultOptions call, and its EMF class literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class RobustnessDiagramModel extends AbstractEditModel implements RobustnessDiagramEditModel {

	public String getDiagramName() {
		return "k";
	}

	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE.createRobustnessDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ROBUSTNESS_DIAGRAM_EDIT_MODEL;
	}

}
