/*
 * Creation policy whose map ignores its target and returns a new boundary model from the shared
 * RobustnessFactory instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class RobustnessEditPolicy extends AbstractCreationPolicy {
	@Override
	public GraphicalEditModel map(GraphicalEditModel target) {
		return RobustnessFactory.instance.createBoundaryEditModel();
	}
}
