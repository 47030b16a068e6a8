package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

/**
 * Base creation policy. UML elements should derive from this class to enable
 * creation in the diagram
 */
public abstract class AbstractCreationPolicy extends ModelMapper {

	/**
	 * This can be overriden to disable actions for certain locked containers
	 * (such as locked models or containers)
	 */
	public boolean canCreateIn(GraphicalEditModel target) {
		// Locked targets are refused before any other check.
		if (target.isLocked()) {
			return false;
		}

		// Only schema containers consult isSchemaAllowed. Other targets go straight to the license
		// check.
		if (target instanceof SchemaEditModel) {
			SchemaEditModel container = (SchemaEditModel) target;
			if (!isSchemaAllowed(container)) {
				return false;
			}
		}

		// Checked last, so an unlocked, allowed target can still be refused here.
		return !LicenseLimitation.isDiagramLocked(DiagramKind.instance, target);

	}

	/**
	 * This can be overriden to disable actions for certain locked containers
	 * (such as locked models or containers)
	 */
	public boolean isSchemaAllowed(SchemaEditModel container) {
		return !container.isLocked2();
	}

	public SchemaFigure createCommand(CreateRequest req, GraphicalEditModel target) {
		CreateElementCommand result = new CreateElementCommand(req, target);
		result.setLabel(Messages.getMessage(247));

		return result;
	}
}
