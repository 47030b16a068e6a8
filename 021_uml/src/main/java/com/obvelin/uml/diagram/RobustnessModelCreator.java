/*
 * Builds a new robustness diagram through the robustness factory; the parent argument is not used.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class RobustnessModelCreator extends EditModelCreator3 {
	public GraphicalEditModel createModel(GraphicalEditModel parent) {
		GraphicalEditModel model = RobustnessFactory.instance
				.createRobustnessDiagram();
		return model;
	}

}
