/*
 * Returns a new partition edit model for every request, ignoring the edit model passed in.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultModelProvider extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {
		return EditmodelFactory.defaultFactory.createPartitionEditModel();
	}

}
