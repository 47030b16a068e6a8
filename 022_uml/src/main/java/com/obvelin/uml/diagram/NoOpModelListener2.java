package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Both callbacks do nothing; use where a listener is required but events need no handling.
 */
public class NoOpModelListener2 implements ModelEditListener {

	public void reconnect(GraphicalEditModel before, GraphicalEditModel old,
			GraphicalEditModel after) {

	}

	public void detach(GraphicalEditModel e) {

	}

}
