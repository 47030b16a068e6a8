/*
 * Builds and manages the diagram shape for a subject node: a fixed-size rectangle with a name
 * label, stacked inside an outer node figure whose NodeBorder takes its line color from the plugin
 * preferences. createNodeFigure creates the outer figure first, then the rectangle, and records
 * the rectangle as the content pane. Child shapes are therefore added inside the rectangle and
 * placed by a freeform layout followed by OverlapLayout. A name-label child edit part gets no
 * figure of its own; it is handed the rectangle's existing label. The edit policies let children
 * be created on an XY layout, moved, resized and dropped onto the subject.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.LayoutListener.Stub;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerNodeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import com.obvelin.uml.editor.AppearancePreferences;
import com.obvelin.uml.editor.DiagramFeedbackEditPolicy;
import com.obvelin.uml.explorer.OverlapLayout;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class SubjectEditPart extends ShapeNodeEditPart {

	public static final int visualId = 1003;

	/**
	 * Set by createNodeFigure to the rectangle figure; while it is still null, getContentPane
	 * falls back to the superclass pane.
	 */
	public IFigure contentPane;

	/**
	 * Set by createRectangleFigure. getSubjectFigure casts it to SubjectFigure, so it must only
	 * ever hold one.
	 */
	public IFigure subjectFigure;

	public SubjectEditPart(View view) {
		super(view);
	}

	/**
	 * The creation policy is installed before the superclass defaults and the other roles after
	 * them. With GEF, installing under a role that is already taken replaces the earlier policy,
	 * so the later installs here win over any superclass policy in the same role.
	 */
	public void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.CREATION_ROLE,
				new CreationEditPolicy());
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new DiagramElementEditPolicy());

		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		// The role key is a plain string, so any later install under exactly this string replaces
		// the snap feedback policy.
		installEditPolicy("Snap Feedback",
				new SnapFeedbackPolicy());
		installEditPolicy(org.eclipse.gef.EditPolicy.SELECTION_FEEDBACK_ROLE,
				new DiagramFeedbackEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ContainerNodeEditPolicy());

		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
				new DragDropEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new XYLayoutEditPolicy() {

			@Override
			public EditPolicy createChildEditPolicy(EditPart child) {
				// If XYLayoutEditPolicy offers no policy for a child, a resizable shape policy is
				// used instead, so every child can still be selected, moved and resized.
				EditPolicy result = super.createChildEditPolicy(child);
				if (result == null) {
					return new ResizableShapeEditPolicy();
				}
				return result;
			}

		};
		return lep;
	}

	/**
	 * Turns on local coordinates, so child bounds are measured from the rectangle's own origin
	 * rather than from the diagram.
	 */
	public IFigure createRectangleFigure() {
		SubjectFigure rectangleFigure = new SubjectFigure();
		rectangleFigure.setUseLocalCoordinates(true);
		// Replaces the FreeformLayout set in the SubjectFigure constructor. Each pass runs the
		// normal freeform layout first, then OverlapLayout on the same figure.
		rectangleFigure.setLayoutManager(new FreeformLayout() {
			public void layout(IFigure figure) {
				super.layout(figure);
				OverlapLayout.DEFAULT.layout(figure);
			}
		});
		// Registers draw2d's shared layout animator, so changes made by a layout pass can be
		// animated.
		rectangleFigure.addLayoutListener(LayoutAnimator.getDefault());
		// postLayout only forwards to the Stub, so this listener adds no behaviour of its own.
		rectangleFigure.addLayoutListener(new SubjectLayoutListener());
		// Kept for getSubjectFigure, which addLabelChild uses to reach the label.
		subjectFigure = rectangleFigure;
		return rectangleFigure;
	}

	private class SubjectLayoutListener extends Stub {

		private SubjectLayoutListener() {
		}

		public void postLayout(IFigure container) {
			super.postLayout(container);
		}

	}

	public SubjectFigure getSubjectFigure() {
		return (SubjectFigure) subjectFigure;
	}

	/**
	 * Maximum, minimum and initial size are all the same 150 by 220 device pixels, converted to
	 * logical units by the edit part's map mode, so layouts that honour min and max cannot stretch
	 * or shrink the figure. With a map mode where one logical unit is one pixel, it is exactly 150
	 * by 220.
	 */
	public class SubjectFigure extends RectangleFigure {

		public SubjectFigure() {
			this.setLayoutManager(new FreeformLayout());
			this.setFill(true);
			this.setFillXOR(false);
			this.setOutline(true);
			this.setOutlineXOR(false);
			this.setLineWidth(1);
			this.setLineStyle(Graphics.LINE_SOLID);

			this.setMaximumSize(new Dimension(
					mapModeOf(SubjectEditPart.this).DPtoLP(150),
					mapModeOf(SubjectEditPart.this).DPtoLP(220)));
			this.setMinimumSize(new Dimension(
					mapModeOf(SubjectEditPart.this).DPtoLP(150),
					mapModeOf(SubjectEditPart.this).DPtoLP(220)));
			this.setSize(mapModeOf(SubjectEditPart.this).DPtoLP(150),
					mapModeOf(SubjectEditPart.this).DPtoLP(220));

			// add label
			addLabel();
		}

		/**
		 * Backs the override of useLocalCoordinates; it stays false until setUseLocalCoordinates
		 * is called, which createRectangleFigure does.
		 */
		private boolean useLocal = false;

		public boolean useLocalCoordinates() {
			return useLocal;
		}

		public void setUseLocalCoordinates(boolean useLocalCoordinates) {
			useLocal = useLocalCoordinates;
		}

		/**
		 * The label is added without a layout constraint. It shows the placeholder text, and
		 * addLabelChild later hands this same label to the name edit part.
		 */
		private void addLabel() {
			WrapLabel nameLabel = new WrapLabel();
			nameLabel.setText("<...>");
			add(nameLabel);

			setLabel(nameLabel);
		}

		private WrapLabel label;

		public WrapLabel getLabel() {
			return label;
		}

		private void setLabel(WrapLabel label) {
			this.label = label;
		}
	}

	/**
	 * Returns true only for a ModelNodeNameEditPart, which is bound to the figure's existing label
	 * so no extra child figure is added; any other edit part returns false and goes through the
	 * normal add path.
	 */
	public boolean addLabelChild(EditPart childEditPart) {
		if (childEditPart instanceof ModelNodeNameEditPart) {
			((ModelNodeNameEditPart) childEditPart)
					.setLabel(getSubjectFigure().getLabel());
			return true;
		}
		return false;
	}

	/**
	 * Always false, so every removal goes to the superclass path.
	 */
	public boolean removeLabelChild(EditPart childEditPart) {
		return false;
	}

	/**
	 * The requested index is ignored; passing -1 appends the child figure at the end of the
	 * content pane.
	 */
	public void addChildVisual(EditPart childEditPart, int index) {
		if (addLabelChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	public void removeChildVisual(EditPart childEditPart) {
		if (removeLabelChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	public IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	/**
	 * The outer figure's default size is 100 by 60 device pixels, smaller than the 150 by 220
	 * rectangle stacked inside it. The border's line color is read from the plugin's preference
	 * store for this notation view.
	 */
	public NodeFigure createBorderedNodeFigure() {
		NodeFigure figure = new DefaultSizeNodeFigure(new Dimension(getMapMode()
				.DPtoLP(100), getMapMode().DPtoLP(60)));
		NodeBorder borderItemLocator = new NodeBorder(20);
		borderItemLocator.setLineColor(AppearancePreferences.getLineColor(
				UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore(), getNotationView()));
		figure.setBorder(borderItemLocator);
		return figure;
	}

	/**
	 * StackLayout makes the rectangle fill the outer figure, and the rectangle then becomes the
	 * pane that receives child shapes.
	 */
	public NodeFigure createNodeFigure() {
		NodeFigure figure = createBorderedNodeFigure();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createRectangleFigure();
		figure.add(shape);
		// The rectangle already has a layout manager from createRectangleFigure, so
		// ensureFreeformLayout returns it without changing its layout.
		contentPane = ensureFreeformLayout(shape);
		return figure;
	}

	/**
	 * Installs a layout only when the figure has none. The installed FreeformLayout gives an
	 * unconstrained child the constraint (0, 0, -1, -1): draw2d's XY layouts read a width or
	 * height of -1 as "use the preferred size", so such a child sits at the origin at its
	 * preferred size.
	 */
	public IFigure ensureFreeformLayout(IFigure rendererFigure) {
		if (rendererFigure.getLayoutManager() == null) {
			rendererFigure.setLayoutManager(new FreeformLayout() {
				public Object getConstraint(IFigure figure) {
					Object constraint = constraints.get(figure);
					if (constraint == null)
						constraint = new Rectangle(0, 0, -1, -1);
					return constraint;
				}

			});
		}
		return rendererFigure;
	}

	/**
	 * After createNodeFigure has run, this is the rectangle; before that, it is the superclass
	 * pane.
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * Looks up the child whose semantic hint is the registry's string for visual ID 4006.
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(UMLUseCaseVisualIDRegistry
				.toVisualIDString(4006));
	}

	/**
	 * The inner SubjectFigure constructor uses this to reach the enclosing edit part's map mode.
	 * That constructor runs during createRectangleFigure, so the map mode must already be
	 * available at that point.
	 */
	public static IMapMode mapModeOf(SubjectEditPart editPart) {
		return ((GraphicalEditPart) editPart).getMapMode();
	}

}
