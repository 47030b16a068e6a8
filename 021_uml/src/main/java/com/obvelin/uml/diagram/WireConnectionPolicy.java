/*
 * Wire edit part that decides whether two models may be connected. A null end falls back to the
 * wire's own source or target model, and a connection is refused only when both ends are the same
 * object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class WireConnectionPolicy extends WireEditPart3 {

	public WireConnectionPolicy(WireEditModel model, String name, IProject prj,
			EditContext context) {
		super(model, name, prj, context);
	}

	public WireConnectionPolicy(WireEditModel model, NamedElement element, IProject prj,
			EditContext context) {
		super(model, element, prj, context);
	}

	public boolean canConnect(GraphicalEditModel servicer1,
			GraphicalEditModel servicer2) {

		// The edit model is cast to WireEditModel, so it must be a wire.
		WireEditModel wire = (WireEditModel) editModel;
		if (servicer1 == null) {
			servicer1 = wire.getSourceModel();
		}
		if (servicer2 == null) {
			servicer2 = wire.getTargetModel();
		}
		// Identity comparison: for example, canConnect(null, null) is false exactly when the
		// wire's source and target are the same model.
		if (servicer1 == servicer2)
			return false;
		return true;
	}

}
