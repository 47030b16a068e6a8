package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Returns a new edit model created by the default factory.
 */
public class DefaultEditModelCopier extends AbstractCreationPolicy {

	/**
	 * The argument is ignored. Every call returns a fresh lost-found model from the default
	 * factory.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {
		return EditmodelFactory.defaultFactory.createLostFoundEditModel();
	}

}
