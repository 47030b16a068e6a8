/*
 * Supplies the creation rules for wiring a classifier. map builds a new interface-provider edit
 * model with Manhattan routing and anchors fixed at the edge. isSchemaAllowed accepts only
 * collapsed, hidden class or enumeration targets. createCommand builds a labelled wire-creation
 * command only for class or enumeration targets.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

/**
 * How to map a classifier.
 */
public class ClassifierCreationFactory extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel sourceEditModel) {
		InterfaceProviderEditModel interfaceRealization = EditmodelFactory.defaultFactory
				.createInterfaceProviderEditModel();
		interfaceRealization.setRouterType(RouterType.MANHATTAN_LITERAL);
		interfaceRealization.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		// The new connection model is flagged dirty before it is returned, and the source edit
		// model is never read.
		interfaceRealization.setDirty(true);
		return interfaceRealization;
	}

	@Override
	public boolean isSchemaAllowed(SchemaEditModel target) {
		// Only class and enumeration models reach the cast to ClassifierEditModel, and any other
		// target yields false. Example: a hidden class that is not expanded gives true, while the
		// same class when expanded gives false.
		if (target instanceof ClassEditModel
				|| target instanceof EnumerationEditModel) {
			if (!((ClassifierEditModel) target).isExpanded()
					&& target.isHidden()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public SchemaFigure createCommand(CreateRequest request,
			GraphicalEditModel targetEditPart) {
		WireCreateCommand2 command = null;
		// For every other target type the method returns null, so no command is produced.
		if (targetEditPart instanceof ClassEditModel
				|| targetEditPart instanceof EnumerationEditModel) {
			command = new WireCreateCommand2(request, targetEditPart);
			command.setLabel(Messages.getMessage(247));
		}
		return command;
	}
}
