/*
 * Maps every model element, ignoring the one passed in, to an entity edit model created by
 * RobustnessFactory.instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class RobustnessModelFactory extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel modelElement) {
		return RobustnessFactory.instance.createEntityEditModel();
	}

}
