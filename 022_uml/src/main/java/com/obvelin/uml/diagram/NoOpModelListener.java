package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Listener that ignores reconnect and detach events.
 */
public class NoOpModelListener implements ModelEditListener {

	public void reconnect(GraphicalEditModel execution, GraphicalEditModel oldTarget, GraphicalEditModel newTarget) {

	}

	public void detach(GraphicalEditModel model) {
	}
}
