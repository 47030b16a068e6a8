/*
 * Supports creating interface-provider elements on class and enumeration shapes. createEditModel
 * builds a visible provider model with Manhattan routing and anchors fixed at the edge. canCreate
 * admits only class or enumeration models that are neither read-only nor uneditable. createCommand
 * wraps the request in a labelled ClassCreationCommand for such parents.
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

public class ClassCreationFactory extends AbstractEditModelCreator {

	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		InterfaceProviderEditModel providerModel = EditmodelFactory.defaultFactory
				.createInterfaceProviderEditModel();
		providerModel.setRouter(RouterType.MANHATTAN_LITERAL);
		providerModel.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		providerModel.setVisible(true);
		return providerModel;
	}

	public boolean canCreate(SchemaEditModel sem) {
		if (!(sem instanceof ClassEditModel)
				&& !(sem instanceof EnumerationEditModel)) {
			return false;
		}
		ClassifierEditModel eem = (ClassifierEditModel) sem;
		if (eem.isReadOnly()) {
			return false;
		}
		// Both flags must permit editing: a model that is not read-only but reports isEditable
		// false is still refused.
		if (!sem.isEditable()) {
			return false;
		}
		return true;
	}

	public BoundedShape createCommand(CreateRequest request,
			GraphicalEditModel parent) {
		ClassCreationCommand command = null;
		// For any other kind of parent the method returns null, so callers must treat null as
		// meaning no command.
		if (parent instanceof ClassEditModel
				|| parent instanceof EnumerationEditModel) {
			command = new ClassCreationCommand(request, parent);
			command.setLabel(Messages.getString(247));
		}
		return command;
	}
}
