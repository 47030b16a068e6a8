/*
 * Wire edit model whose EMF class is RETURN_ARROW_EDIT_MODEL. It ignores relative location and
 * offset updates, and it refuses both connections and interface connection wires.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;

import org.eclipse.emf.ecore.EClass;

public class ReturnArrowEditModelImpl extends WireEditModelImpl implements
		ReturnArrowEditModel {

	@Override
	public void setRelativeLocation(float relativeX, float relativeY) {
		// do nothing.
	}

	@Override
	public void setRelativeOffset(float relativeX, float relativeY) {
		// do nothing.
	}
	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		// Returns false for every pair, including nulls, without looking at either end.
		return false;
	}

	@Override
	public boolean createInterfaceConnectionWires() {
		return false;
	}
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.RETURN_ARROW_EDIT_MODEL;
	}
}
