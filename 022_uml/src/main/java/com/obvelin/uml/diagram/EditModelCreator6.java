/*
 * Creation policy whose map ignores the selection and returns a new use case actor edit model from
 * the default EditmodelFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator6 extends AbstractCreationPolicy{
    
    public GraphicalEditModel map(GraphicalEditModel selection){
        EditmodelFactory factory = EditmodelFactory.defaultFactory;
        return factory.createUseCaseActorEditModel();
    }
}
