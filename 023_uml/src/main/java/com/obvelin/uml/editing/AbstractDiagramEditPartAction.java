/*
 * Base action handler bound to one graphical edit part. The accessors walk from that part's model
 * to its diagram model and project, casting each step to the edit model types. getCommand returns
 * null and handleChange does nothing unless a subclass overrides them.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class AbstractDiagramEditPartAction implements EditPartActionHandler {

	public AbstractGraphicalEditPart editPart;

	/**
	 * {@inheritDoc}
	 */
	public Command getCommand() {
		return null;
	}

	/* non java-doc
	 * @see EditPartActionHandler#handleChange(java.lang.Object)
	 */
	public void handleChange(Object object) {
	}

	/* non java-doc
	 * @see EditPartActionHandler#setEditPart(org.eclipse.gef.editparts.AbstractGraphicalEditPart)
	 */
	public void setEditPart(AbstractGraphicalEditPart graphicalEditPart) {
		this.editPart = graphicalEditPart;
	}

	/* non java-doc
	 * @see EditPartActionHandler#reset()
	 */
	public void reset() {
		// After reset the edit part is null, so setEditPart must be called again before any model
		// accessor is used.
		setEditPart(null);
	}

	public IProject getProject() {
		return getDiagramModel().getProject();
	}

	public DiagramEditModel getDiagramModel() {
		return (DiagramEditModel) getGraphicalModel().getDiagram();
	}

	public GraphicalEditModel getGraphicalModel() {
		return (GraphicalEditModel) editPart.getModel();
	}

	public String getDiagramName() {
		return getGraphicalModel().getDiagramName();
	}
}
