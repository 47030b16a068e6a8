/*
 * Builds the edit host for a sequence diagram model by testing its runtime type in a fixed order,
 * and leaves every other model to UmlEditPartFactory. The first matching instanceof wins, so a
 * model that belongs to several listed types gets the earliest branch. Moving a check changes
 * which host is built for such models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.core.resources.IProject;

public class SequenceEditPartFactory extends UmlEditPartFactory {

    public SequenceEditPartFactory(EditContext context) {
        super(context);
    }

    @Override
    public SchemaEditHost createSchema(SchemaEditModel model, String module, IProject project) {
        if (model instanceof InstanceEditModel) {
            return (SchemaEditHost) createInstance((InstanceEditModel) model, module, project);
        }
        if (model instanceof ActorEditModel) {
            return createActor((ActorEditModel) model, module, project);
        }
        if (model instanceof SelfSequenceMessageEditModel) {
            return createSelfSequenceMessage((SelfSequenceMessageEditModel) model, module, project);
        }
        if (model instanceof StatementWireEditModel) {
            return createStatementWire((StatementWireEditModel) model, module, project);
        }
        if (model instanceof SequenceMessageEditModel) {
            return createSequenceMessage((SequenceMessageEditModel) model, module, project);
        }
        if (model instanceof SequenceDiagramEditModel) {
            return (SchemaEditHost) createSequenceDiagram((SequenceDiagramEditModel) model, module, project);
        }
        if (model instanceof FrameEditModel) {
            // Frame and frame-compartment hosts are built directly and are handed the factory's
            // context.
            return new SequenceMessageTool((FrameEditModel) model, module, project, context);
        }
        if (model instanceof FrameCompartmentEditModel) {
            return new FrameCompartmentAdapter((FrameCompartmentEditModel) model, module, project, context);
        }
        if (model instanceof LostFoundEditModel) {
            // The lost/found host is created without the module argument.
            return createLostFound((LostFoundEditModel) model, project);
        }

        return super.createSchema(model, module, project);
    }
}
