package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy producing a primitive type edit model.
 */
public class DefaultEditModelProvider extends AbstractCreationPolicy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel endPoint) {
		return EditmodelFactory.defaultFactory.createPrimitiveTypeEditModel();
	}

}
