/*
 * Creation policy whose mapping ignores the given model and always returns a new actor edit model
 * from the default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelFactory extends AbstractCreationPolicy
{
  @Override
  public GraphicalEditModel map(GraphicalEditModel model)
  {
    return EditmodelFactory.defaultFactory.createActorEditModel();
  }
}
