package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation factory of the use-case diagram's system tool.
 */
public class SubjectNode extends AbstractCreationPolicy {

	/**
	 * The parent is not used; each call asks the default factory for a system edit model.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		return EditmodelFactory.defaultFactory.createSystemEditModel();
	}

}
