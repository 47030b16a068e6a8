package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * A mapper that can map from GraphicalEditModel to another GraphicalEditModel.
 */
public abstract class ModelMapper {
	/**
	 * Maps sourceModel to a targetModel and returns it.
	 * 
	 * @param sourceModel the source model
	 * @return the mapped model
	 */
	public abstract GraphicalEditModel map(GraphicalEditModel sourceModel);
}
