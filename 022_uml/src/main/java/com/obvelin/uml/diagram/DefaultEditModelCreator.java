package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy whose mapping ignores the source edit model.
 */
public class DefaultEditModelCreator extends AbstractCreationPolicy {
	/**
	 * <code>map</code>
	 * 
	 * @param editModel
	 *            the source edit model
	 * @return the target edit model
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {
		// Always a fresh collaboration actor edit model from the default factory, whatever is
		// passed in.
		return EditmodelFactory.defaultFactory.createCollaborationActorEditModel();
	}
}
