/*
 * Binds a guide-move command to a SchemaFigure: the constructor registers it with that figure, and
 * getEditModel delegates to it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalModelPolicy extends GuideMoveCommand {

	public SchemaFigure host;
	
	public GraphicalModelPolicy(SchemaFigure host, boolean horizontal) {
		super(horizontal);
		this.host = host;
		host.register(this);
	}

	@Override
	public GraphicalEditModel getEditModel() {
		return host.getEditModel();
	}
}
