/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gmf.runtime.common.ui.action.ActionManager;
import org.eclipse.ui.IEditorPart;

/**
 * The edit domain of a diagram editor, whose command stack runs the diagram's commands.
 */
public class DiagramEditDomain extends DefaultEditDomain {

	private ActionManager actionManager;

	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
		setCommandStack(new DiagramCommandStack());
	}

	public DiagramCommandStack getDiagramCommandStack() {
		return (DiagramCommandStack) getCommandStack();
	}

	public void setActionManager(ActionManager actionManager) {
		this.actionManager = actionManager;
	}
}
