/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A creation tool for elements of the first of its element types that the container under the mouse
 * can create, with their views.
 */
public class UnspecifiedTypeCreationTool extends CreationTool {

	private final List elementTypes;

	public UnspecifiedTypeCreationTool(List elementTypes) {
		super((IElementType) elementTypes.get(0));
		this.elementTypes = elementTypes;
	}

	protected Command getCommand() {
		if (getTargetEditPart() == null) {
			return null;
		}
		CreateRequest current = getCreateRequest();
		for (Object type : elementTypes) {
			CreateRequest request = CreateViewRequestFactory.getCreateShapeRequest((IElementType) type, null);
			request.setLocation(current.getLocation());
			request.setSize(current.getSize());
			request.setExtendedData(current.getExtendedData());
			Command command = getTargetEditPart().getCommand(request);
			if (command != null && command.canExecute()) {
				setTargetRequest(request);
				return command;
			}
		}
		return super.getCommand();
	}
}
