/*
 * An EMF model object for a robustness diagram that reports its EClass literal, a fixed code
 * string and diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class RobustnessDiagramEditModelImpl extends AbstractDiagramEditModel implements RobustnessDiagramEditModel {
	protected RobustnessDiagramEditModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.ROBUSTNESS_DIAGRAM_EDIT_MODEL;
	}

	public String getCode() {
		return "k";
	}

	public DiagramOptions getOptions() {
		// Each call creates a new DiagramOptions instance, so changes made to a returned object
		// are not kept by this model.
		return OptionsFactory.eINSTANCE.createDiagramOptions();
	}
}
