/*
 * Turns one graphical edit model into another; subclasses define how.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public abstract class ModelConverter {

  public abstract GraphicalEditModel convertModel(
      GraphicalEditModel sourceModel);

}
