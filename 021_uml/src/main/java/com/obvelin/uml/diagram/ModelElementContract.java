package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Adapter of a model element that is bound to the edit model showing it.
 */
public interface ModelElementContract extends ExtendableEditModel {

	GraphicalEditModel getEditModel();
}
