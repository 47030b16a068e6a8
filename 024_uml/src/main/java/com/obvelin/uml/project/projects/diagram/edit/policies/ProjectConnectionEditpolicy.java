/*
 * Supplies the connection handles shown on a project: an outgoing handle, then an incoming one,
 * each a DirectionalConnectionHandle with a tooltip that buildTooltip takes from MessageBundle.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.DirectionalConnectionHandle;
import com.obvelin.uml.dialogs.MessageBundle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionHandleEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;

public class ProjectConnectionEditpolicy extends ConnectionHandleEditPolicy {

	protected List getHandleFigures() {
		List figures = new ArrayList(2);
		ConnectionHandle handle = null;
		String tooltip;
		tooltip = buildTooltip(ConnectionHandle.HandleDirection.OUTGOING);
		// A handle is added only when its direction has a tooltip, so the list holds zero to two
		// handles.
		if (tooltip != null) {
			handle = new DirectionalConnectionHandle((IGraphicalEditPart) getHost(),
					ConnectionHandle.HandleDirection.OUTGOING, tooltip);
			figures.add(handle);
		}
		tooltip = buildTooltip(ConnectionHandle.HandleDirection.INCOMING);
		if (tooltip != null) {
			handle = new DirectionalConnectionHandle((IGraphicalEditPart) getHost(),
					ConnectionHandle.HandleDirection.INCOMING, tooltip);
			figures.add(handle);
		}
		return figures;
	}

	/**
	 * Maps OUTGOING to message 1526 and INCOMING to 1525. Any other direction returns null, which
	 * getHandleFigures treats as no handle.
	 */
	protected String buildTooltip(ConnectionHandle.HandleDirection direction) {
		String tooltip = null;
		if (direction == ConnectionHandle.HandleDirection.INCOMING) {
			tooltip = MessageBundle.getString(1525);
		}
		if (direction == ConnectionHandle.HandleDirection.OUTGOING) {
			tooltip = MessageBundle.getString(1526);
		}
		return tooltip;
	}

}
