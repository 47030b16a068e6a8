/*
 * EMF edit model for a state diagram. It supplies a fixed type key and state diagram options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object ' <em><b>State Diagram Edit Model</b></em>'.
 */
public class StateDiagramEditModelImpl extends DiagramEditModelBase implements StateDiagramEditModel {

	@Override
	public String getTypeKey() {
		// Short key that marks this diagram type; it differs from the key the robustness diagram
		// returns.
		return "d";//$NON-NLS-1$
	}

	/**
	 * @see DiagramEditModelBase#getDiagramOptions()
	 */
	@Override
	public DiagramOptions getDiagramOptions() {
		// A new options object is created on each call, so changes made to one result do not carry
		// over to the next.
		return OptionsFactory.eINSTANCE.createStateDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_DIAGRAM_EDIT_MODEL;
	}

}
