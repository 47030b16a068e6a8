/*
 * EMF edit model for a robustness diagram. It supplies a fixed type key and robustness diagram
 * options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object ' <em><b>Robustness Diagram Edit Model</b></em>'.
 */
public class RobustnessDiagramEditModelImpl extends DiagramEditModelBase implements RobustnessDiagramEditModel {

	@Override
	public String getTypeKey() {
		// Short key that marks this diagram type; it differs from the key the state diagram
		// returns.
		return "k";//$NON-NLS-1$
	}

	/**
	 * @see DiagramEditModelBase#getDiagramOptions()
	 */
	@Override
	public DiagramOptions getDiagramOptions() {
		// A new options object is created on every call, so changes made to one result are not
		// seen by the next call.
		return OptionsFactory.eINSTANCE.createRobustnessDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ROBUSTNESS_DIAGRAM_EDIT_MODEL;
	}

} // RobustnessDiagramEditModelImpl
