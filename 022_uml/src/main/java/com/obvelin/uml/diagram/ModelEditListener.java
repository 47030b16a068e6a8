package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Receives reparenting and detachment of graphical edit models.
 */
public interface ModelEditListener {
	/**
	 * Reconnects the given edit models.
	 */
	void reconnect(GraphicalEditModel parent, GraphicalEditModel child, GraphicalEditModel previousParent);

	/**
	 * Detaches the given edit model.
	 */
	void detach(GraphicalEditModel editModel);

}
