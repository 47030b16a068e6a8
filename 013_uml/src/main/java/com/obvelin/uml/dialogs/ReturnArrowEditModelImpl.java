/*
 * An EMF model object for a return arrow connection whose overrides leave it inert: it ignores
 * requests to move either end, refuses routing, and reports no distinct ends.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;

import org.eclipse.emf.ecore.EClass;

public class ReturnArrowEditModelImpl extends WireConnectionRouter implements ReturnArrowEditModel {
	protected ReturnArrowEditModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.RETURN_ARROW_EDIT_MODEL;
	}

	@Override
	public void moveTargetEnd(float deltaX, float deltaY) {
	}

	@Override
	public void moveSourceEnd(float deltaX, float deltaY) {
	}

	@Override
	public boolean canRoute(GraphicalEditModel source,
			GraphicalEditModel target) {
		// Returns false for any source and target, even null ones, because neither argument is
		// read.
		return false;
	}

	@Override
	public boolean hasDistinctEnds() {
		return false;
	}
}
