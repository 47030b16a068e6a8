/*
 * Creation policy whose map ignores the given model and returns a new signal-in edit model from
 * the default factory on every call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelFactory2 extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createSignalInEditModel();
	}
}
