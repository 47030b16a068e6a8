package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectLibraryCanonicalEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectLibraryItemSemanticEditPolicy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Compartment listing the libraries of the parent Project.
 */
public class ProjectLibraryEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 5001;

	public ProjectLibraryEditPart(View view) {
		super(view);
	}

	protected boolean hasModelChildrenChanged(Notification evt) {
		// Returning false means no notification is treated as a change to this compartment's model
		// children.
		return false;
	}

	public String getCompartmentName() {
		return "Library";//$NON-NLS-1$
	}

	public IFigure createFigure() {
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super.createFigure();
		// The compartment title is hidden, so only the listed libraries are drawn.
		result.setTitleVisibility(false);
		return result;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ResizableCompartmentEditPolicy());
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ProjectLibraryItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new ProjectLibraryCanonicalEditPolicy());
	}
	
	/**
	 * Applies the ratio only when the parent uses a constrained toolbar layout
	 */
	protected void setRatio(Double ratio) {
		// The ratio is silently ignored when the parent figure uses any other layout manager.
		if (getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
			super.setRatio(ratio);
		}
	}
		
	/**
	 * Ensures that the compartment is only visible if the project has libraries
	 */
	protected void refreshVisibility() {
		super.refreshVisibility();
		// This runs after the inherited visibility, so an empty library list always hides the
		// compartment.
		setVisibility(!isLibraryEmpty());
	}
	
	/**
	 * Ensures the label view is consistent with the compartment content.
	 * As the compartment should only be visible if it contains Libraries, the selectability of the
	 * label should be the same as the compartment selectability
	 */
	public int getSelected() {
		if (isLibraryEmpty()) return SELECTED_NONE;
		return super.getSelected();
	}
		
	/**
	 * Returns true if there is no project or the project has no libraries, false otherwise
	 */
	private boolean isLibraryEmpty() {
		Project prj = getProject();
		if (prj == null) return true;
		return prj.getLibraries().isEmpty();
	}
	private Project getProject() {
		// This requires the parent to be a ProjectEditPart whose model is a Node; otherwise the
		// casts fail.
		return (Project) ((Node)((ProjectEditPart)getParent()).getModel()).getElement();
	}
	
	public void refresh() {
		super.refresh();
		// Visibility is recomputed on every refresh because the library list may have gained or
		// lost entries.
		refreshVisibility();
	}

}
