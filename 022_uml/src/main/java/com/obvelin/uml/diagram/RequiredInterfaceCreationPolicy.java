/*
 * Creation policy for required-interface connections. map creates a new dirty edit model with
 * Manhattan routing and anchors fixed at the edge. isSchemaAllowed accepts only classifiers that
 * are collapsed and hidden. createCommand builds a wire creation command only when the diagram is
 * a classifier.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class RequiredInterfaceCreationPolicy extends AbstractCreationPolicy {
    // inherit doc
    @Override
	public GraphicalEditModel map(GraphicalEditModel container) {
        RequiredInterfaceEditModel require = EditmodelFactory.defaultFactory
                .createRequiredInterfaceEditModel();
        require.setRouterType(RouterType.MANHATTAN_LITERAL);
        require.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        require.setDirty(true);
        return require;
    }

    @Override
    public boolean isSchemaAllowed(SchemaEditModel target) {
        if (!(target instanceof ClassifierEditModel)) {
            return false;
        }
        // Both conditions must hold: an expanded classifier is refused even when hidden, and a
        // collapsed one is refused when visible.
        return !((ClassifierEditModel) target).isExpanded()
                && target.isHidden();
    }

    // inherit doc
    @Override
    public SchemaFigure createCommand(CreateRequest request,
            GraphicalEditModel diagram) {
        // Stays null for a non-classifier diagram, so no command is created there.
        WireCreateCommand2 command = null;
        if (diagram instanceof ClassifierEditModel) {
            command = new WireCreateCommand2(request, diagram);
            command.setLabel(Messages.getMessage(247));
        }
        return command;
    }
}
