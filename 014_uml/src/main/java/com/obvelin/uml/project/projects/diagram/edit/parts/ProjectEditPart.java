/*
 * Controls the node for a project in the projects diagram: a 40 by 40 default-size plate that
 * stacks a shadowed ProjectFigure, whose name and version labels are taken over by the matching
 * child parts instead of being added as new children. Creation requests for libraries are
 * redirected to the child part found under hint 5001, and the layout policy returns no command for
 * moving or creating children. While active, the part listens for JDT element changes and runs
 * SynchronizeLibrariesCommand when the first changed child of a delta carries the checked flag and
 * is a Java project. Each refresh first reapplies the figure's foreground colour.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.ColorConstants2;
import com.obvelin.uml.diagram.ShadowFigure;
import com.obvelin.uml.diagram.SynchronizeLibrariesCommand;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectCanonicalEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectConnectionEditpolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectGraphicalNodeEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectItemSemanticEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.JavaCore;

public class ProjectEditPart extends ShapeNodeEditPart {

	public static final int visualId = 1001;

	/**
	 * Pane GEF adds child figures to; createNodeFigure sets it to the ProjectFigure and gives it a
	 * toolbar layout if it has none.
	 */
	public IFigure contentPane;

	/**
	 * Set by createContentFigure; getProjectFigure casts it, so it must hold a ProjectFigure
	 * before children are added or refresh runs.
	 */
	public IFigure projectFigure;

	public ProjectEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.CREATION_ROLE,
				new CreationEditPolicy() {
					public Command getCommand(Request request) {
						// Requests the policy does not understand get null, meaning this policy
						// produces no command for them.
						if (understandsRequest(request)) {
							if (request instanceof CreateViewAndElementRequest) {
								CreateViewAndElementRequest req = (CreateViewAndElementRequest) request;
								IElementType elementType = (IElementType) req
										.getViewAndElementDescriptor()
										.getCreateElementRequestAdapter()
										.getAdapter(IElementType.class);
								// library creation is delegated to the child part with visual id 5001
								if (elementType == ProjectsElementTypes.libraryType) {
									EditPart childPart = ProjectEditPart.this.getChildBySemanticHint(ProjectsVisualIDRegistry
											.visualIdToString(5001));
									// With no such child part the creation gets no command.
									if (childPart == null) {
										return null;
									}
									return childPart.getCommand(request);
								}
							}
							return super.getCommand(request);
						}
						return null;
					}
				});
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ProjectItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ProjectGraphicalNodeEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ProjectCanonicalEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
				new DiagramDragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CONNECTION_HANDLES_ROLE,
				new ProjectConnectionEditpolicy());

	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				// Children keep their own primary drag policy when they have one; others get a
				// NonResizableEditPolicy, so they can be selected but not resized.
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			// Returning null for moves and creates means this layout policy offers no executable
			// command for either.
			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	public IFigure createContentFigure() {
		projectFigure = new ProjectEditPart.ProjectFigure();
		return projectFigure;
	}

	public ProjectFigure getProjectFigure() {
		return (ProjectFigure) projectFigure;
	}

	public boolean addToProjectFigure(EditPart childEditPart) {
		// Name and version parts take over labels already built in ProjectFigure and report true,
		// so addChildVisual adds nothing further; every other child returns false.
		if (childEditPart instanceof ProjectNameEditPart) {
			((ProjectNameEditPart) childEditPart).replaceFigure(
					getProjectFigure().getFigureProjectNameFigure());
			return true;
		}
		if (childEditPart instanceof ProjectVersionEditPart) {
			((ProjectVersionEditPart) childEditPart).replaceFigure(
					getProjectFigure().getFigureProjectVersionFigure());
			return true;
		}
		return false;
	}

	public boolean removeFromProjectFigure(EditPart childEditPart) {
		// Name and version labels belong to ProjectFigure and stay in it, so their removal is only
		// reported as handled.
		return childEditPart instanceof ProjectNameEditPart
				|| childEditPart instanceof ProjectVersionEditPart;
	}

	public NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		// StackLayout makes the content figure fill the plate; that content then becomes the
		// content pane.
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createContentFigure();
		figure.add(shape);
		contentPane = ensureToolbarLayout(shape);
		return figure;
	}

	public NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(
				getMapMode().DPtoLP(40), getMapMode().DPtoLP(40));
		return result;
	}

	public IFigure ensureToolbarLayout(IFigure fig) {
		// An existing layout manager is kept; otherwise children are stacked with 5 device pixels
		// of spacing.
		if (fig.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(getMapMode().DPtoLP(5));
			fig.setLayoutManager(layout);
		}
		return fig;
	}

	public IFigure getContentPane() {
		// Falls back to the superclass pane until createNodeFigure has run.
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(ProjectsVisualIDRegistry
				.visualIdToString(4001));
	}

	public void addChildVisual(EditPart childEditPart, int index) {
		if (addToProjectFigure(childEditPart)) {
			return;
		}
		// The requested index is ignored; -1 appends the child figure at the end of the pane.
		super.addChildVisual(childEditPart, -1);
	}

	public void removeChildVisual(EditPart childEditPart) {
		if (removeFromProjectFigure(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * Resynchronizes the libraries when a Java project delta reports flag
	 * 0x20000 on its first changed child.
	 */
	private IElementChangedListener changeListener = new IElementChangedListener() {

		public void elementChanged(ElementChangedEvent event) {
			// JDT passes the delta as the event source.
			Object o = event.getSource();
			if (o instanceof IJavaElementDelta) {
				IJavaElement changedElement = findChangedElement((IJavaElementDelta) o);
				if (changedElement == null) {
					return;
				}
				// Only a Java project element triggers resynchronization; any other element type,
				// or no match, is ignored.
				if (changedElement.getElementType() == IJavaElement.JAVA_PROJECT) {
					new SynchronizeLibrariesCommand(ProjectEditPart.this).runSynchronization();
				}
			}
		}

		private IJavaElement findChangedElement(IJavaElementDelta delta) {
			// Only the first changed child is examined; with no changed children there is nothing
			// to report.
			IJavaElementDelta[] ds = delta.getChangedChildren();
			int kind;
			if (ds.length == 0) {
				return null;
			}

			IJavaElementDelta tmp = ds[0];
			kind = tmp.getFlags();

			if ((kind & 0x20000) != 0) {
				return tmp.getElement();
			}
			return null;
		}
	};

	public void refresh() {
		// The foreground colour from ColorConstants2 is reapplied before the superclass refresh
		// runs.
		getProjectFigure().setForegroundColor(ColorConstants2.getForegroundColor());
		super.refresh();
	}

	public void activate() {
		// Registered before the superclass activates and removed after it deactivates, so the
		// listener covers the whole active period; without the removal JavaCore would keep
		// notifying this part.
		JavaCore.addElementChangedListener(changeListener);
		super.activate();
	}

	public void deactivate() {
		super.deactivate();
		JavaCore.removeElementChangedListener(changeListener);
	}

	/**
	 * Shadowed figure holding the project name and version labels that child parts take over; its
	 * margins are 0 top, 2 left, 7 bottom and 4 right, in device pixels.
	 */
	public class ProjectFigure extends ShadowFigure {

		private WrapLabel fFigureProjectNameFigure;
		private WrapLabel fFigureProjectVersionFigure;
		private boolean myUseLocalCoordinates = false;

		public ProjectFigure() {

			this.setBorder(new MarginBorder(getMapMode().DPtoLP(0),
					getMapMode().DPtoLP(2), getMapMode().DPtoLP(7), getMapMode()
							.DPtoLP(4)));
			createContents();
		}

		private void createContents() {

			WrapLabel fFigureProjectNameFigure0 = new WrapLabel();
			// Placeholder text shown until a name is set on this label.
			fFigureProjectNameFigure0.setText("<...>");
			fFigureProjectNameFigure0.setBorder(new MarginBorder(getMapMode()
					.DPtoLP(2), getMapMode().DPtoLP(3), getMapMode().DPtoLP(7),
					getMapMode().DPtoLP(7)));
			this.setBoundsSource((IFigure) fFigureProjectNameFigure0);
			this.setFigureProjectNameFigure(fFigureProjectNameFigure0);
			add(fFigureProjectNameFigure0, null);
			WrapLabel fFigureProjectVersionFigure1 = new WrapLabel();

			// The version label gets no text or border here.
			this.setFigureProjectVersionFigure(fFigureProjectVersionFigure1);
			add(fFigureProjectVersionFigure1, null);
		}

		/**
		 * False unless changed, so child figures are placed in the parent's coordinate system
		 * rather than relative to this figure.
		 */
		public boolean useLocalCoordinates() {
			return myUseLocalCoordinates;
		}

		public void setUseLocalCoordinates(boolean useLocalCoordinates) {
			myUseLocalCoordinates = useLocalCoordinates;
		}

		public WrapLabel getFigureProjectNameFigure() {
			return fFigureProjectNameFigure;
		}

		private void setFigureProjectNameFigure(WrapLabel f) {
			fFigureProjectNameFigure = f;
		}

		public WrapLabel getFigureProjectVersionFigure() {
			return fFigureProjectVersionFigure;
		}

		private void setFigureProjectVersionFigure(WrapLabel f) {
			fFigureProjectVersionFigure = f;
		}
	}
}
