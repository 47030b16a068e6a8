/*
 * Draws a project node on a GMF diagram and wires its editing behaviour. createNodeFigure stacks a
 * ProjectFigure inside a 40 by 40 default-size node; that figure builds its name and version
 * labels up front. When the name or version child part is added, addChildVisual hands it the
 * matching label instead of adding a new child figure, and removeChildVisual leaves those labels
 * in place. Other children go into the content pane, which is the project figure given a toolbar
 * layout. While active, the part listens to JavaCore element changes, and refresh reapplies the
 * palette foreground colour before the inherited refresh.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.diagram.support.LabelContainerFigure;
import com.obvelin.uml.diagram.support.ProjectCreationEditPolicy;
import com.obvelin.uml.diagram.support.ProjectElementChangeListener;
import com.obvelin.uml.diagram.support.ProjectLayoutEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectCanonicalEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectConnectionEditpolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectGraphicalNodeEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectItemSemanticEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jdt.core.JavaCore;

public class ProjectEditPart extends ShapeNodeEditPart {
	public static final int VISUAL_ID = 1001;

	protected IFigure contentPane;
	protected IFigure projectFigure;

	public ProjectEditPart(View view) {
		super(view);
	}

	/**
	 * The creation policy goes in under its own key before the inherited defaults; the later roles
	 * are installed after super so they replace any default policy in the same role.
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy("CreationPolicy", new ProjectCreationEditPolicy(this));
		super.createDefaultEditPolicies();
		installEditPolicy(
				EditPolicyRoles.SEMANTIC_ROLE,
				new ProjectItemSemanticEditPolicy());
		installEditPolicy(
				EditPolicy.GRAPHICAL_NODE_ROLE,
				new ProjectGraphicalNodeEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ProjectCanonicalEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		installEditPolicy(
				EditPolicyRoles.DRAG_DROP_ROLE,
				new DiagramDragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CONNECTION_HANDLES_ROLE,
				new ProjectConnectionEditpolicy());
	}

	/**
	 * Override in order to customize the LayoutEditPolicy
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		return new ProjectLayoutEditPolicy(this);
	}

	protected IFigure createProjectFigure() {
		// Kept in a field so getProjectFigure and updateChildLabel can reach the labels; it stays
		// null until createNodeFigure has run.
		this.projectFigure = new ProjectFigure();
		return projectFigure;
	}

	public ProjectFigure getProjectFigure() {
		return (ProjectFigure) this.projectFigure;
	}

	/**
	 * Binds the name and version child parts to the labels of the project figure.
	 */
	protected boolean updateChildLabel(EditPart childPart) {
		// A true result tells addChildVisual the child now draws into an existing label, so no new
		// figure is added. The name part gets the name label through updateFigure, which also
		// takes that label's current text as its fallback.
		if (childPart instanceof ProjectNameEditPart) {
			((ProjectNameEditPart) childPart)
					.updateFigure(getProjectFigure().getNameLabel());
			return true;
		} else if (childPart instanceof ProjectVersionEditPart) {
			((ProjectVersionEditPart) childPart)
					.replaceFigure(getProjectFigure().getVersionLabel());
			return true;
		}
		return false;
	}

	/**
	 * Get a flag to indicate if the child visual should be kept on removal; the name and version
	 * labels are kept.
	 */
	protected boolean shouldSkipChildRemoval(EditPart childEditPart) {
		return childEditPart instanceof ProjectNameEditPart
				|| childEditPart instanceof ProjectVersionEditPart;
	}

	protected NodeFigure createDefaultNodeFigure() {
		// 40 device pixels each way, converted to logical units by the map mode.
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40),
				getMapMode().DPtoLP(40));
	}

	protected NodeFigure createNodeFigure() {
		NodeFigure node = createDefaultNodeFigure();

		// StackLayout makes the project figure fill the whole node bounds.
		node.setLayoutManager(new StackLayout());
		IFigure shape = createProjectFigure();
		node.add(shape);
		// The project figure doubles as the content pane, so regular children are laid out inside
		// it below the labels.
		this.contentPane = ensureToolbarLayout(shape);
		return node;
	}

	/**
	 * Ensures that the given figure has a toolbar layout, creates a new default layout otherwise
	 */
	protected IFigure ensureToolbarLayout(IFigure container) {
		// An existing layout manager on the figure is left untouched.
		if (container.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			// 5 device pixels between stacked children.
			layout.setSpacing(getMapMode().DPtoLP(5));
			container.setLayoutManager(layout);
		}
		return container;
	}

	public IFigure getContentPane() {
		// Before createNodeFigure has set the pane, the inherited content pane is used.
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	public EditPart getPrimaryChildEditPart() {
		// The name label part, looked up by its visual ID used as a semantic hint, is the primary
		// child.
		return getChildBySemanticHint(ProjectsVisualIDRegistry
				.visualIdToString(ProjectNameEditPart.VISUAL_ID));
	}

	/**
	 * Name and version labels reuse the figure's labels instead of becoming regular children
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (updateChildLabel(childEditPart)) {
			return;
		}
		// The requested index is ignored and -1 appends at the end, since the name and version
		// labels bound above are not counted among the pane's model-derived positions.
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * Skips the removal of children reported by shouldSkipChildRemoval
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		// Without this the inherited removal would try to take the shared labels out of the
		// content pane.
		if (shouldSkipChildRemoval(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	public class ProjectFigure extends LabelContainerFigure {

		private WrapLabel nameLabel;
		private WrapLabel versionLabel;

		public ProjectFigure() {
			super();
			// Margins in device pixels, top 0, left 2, bottom 7, right 4.
			setBorder(new MarginBorder(ProjectEditPart.this.getMapMode().DPtoLP(0), ProjectEditPart.this.getMapMode()
					.DPtoLP(2), ProjectEditPart.this.getMapMode().DPtoLP(7), ProjectEditPart.this.getMapMode().DPtoLP(4)));
			createLabels();
		}

		private void createLabels() {
			WrapLabel nLabel = new WrapLabel();
			// Placeholder text; ProjectNameEditPart.updateFigure records it as the text shown
			// whenever the parser prints nothing.
			nLabel.setText("<...>");
			nLabel.setBorder(new MarginBorder(ProjectEditPart.this.getMapMode().DPtoLP(2),
					ProjectEditPart.this.getMapMode().DPtoLP(3), ProjectEditPart.this.getMapMode().DPtoLP(7),
					ProjectEditPart.this.getMapMode().DPtoLP(7)));
			registerLabel(nLabel);
			setNameLabel(nLabel);
			add(nLabel, null);

			WrapLabel vLabel = new WrapLabel();
			setVersionLabel(vLabel);
			// Added after the name label, so it appears below it; its text starts empty.
			add(vLabel, null);
		}

		public WrapLabel getNameLabel() {
			return nameLabel;
		}

		private void setNameLabel(WrapLabel name) {
			this.nameLabel = name;
		}

		public WrapLabel getVersionLabel() {
			return versionLabel;
		}

		private void setVersionLabel(WrapLabel versionLabel) {
			this.versionLabel = versionLabel;
		}

		/**
		 * Local coordinates are off unless changed through setUseLocalCoordinates.
		 */
		private boolean useLocalCoords = false;

		@Override
		public boolean useLocalCoordinates() {
			return useLocalCoords;
		}

		protected void setUseLocalCoordinates(boolean useLocalCoords) {
			this.useLocalCoords = useLocalCoords;
		}
	}

	public void refresh() {
		// The foreground is reset on every refresh, not only at creation.
		getProjectFigure().setForegroundColor(ColorPalette.getProjectForeground());
		super.refresh();
	}

	/**
	 * One listener per edit part, created with the instance and reused across activate and
	 * deactivate.
	 */
	private ProjectElementChangeListener elementChangeListener = new ProjectElementChangeListener(
			this);

	@Override
	public void activate() {
		// Registered before super.activate and removed only after super.deactivate, so the
		// listener covers the whole active period.
		JavaCore.addElementChangedListener(elementChangeListener);
		super.activate();
	}

	@Override
	public void deactivate() {
		super.deactivate();
		JavaCore.removeElementChangedListener(elementChangeListener);
	}
}
