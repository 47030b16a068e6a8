package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy producing a recursive activation edit model.
 */
public class ClassDiagramEditModelProvider extends AbstractCreationPolicy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel endPoint) {
		return EditmodelFactory.defaultFactory.createRecursiveActivationEditModel();
	}

}
