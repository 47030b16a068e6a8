/*
 * Dependency edit part whose connect check refuses only a link from an element to itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyConnectTool extends DependencyBaseEditPart {
	public DependencyConnectTool(WireEditModel wire, String keyName,
			IProject project, EditContext context) {
		super(wire, keyName, project, context);
	}

	public DependencyConnectTool(WireEditModel wire, NamedElement ne,
			IProject project, EditContext context) {
		super(wire, ne, project, context);
	}

	/**
	 * Null arguments fall back to the wire's current ends, so reconnecting one end is checked
	 * against the other end. Identical objects, including two nulls, are refused.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		WireEditModel _wire = (WireEditModel) this.model;
		if (source == null)
			source = _wire.getSource();
		if (target == null)
			target = _wire.getTarget();
		if (source == target)
			return false;
		return true;
	}
}
