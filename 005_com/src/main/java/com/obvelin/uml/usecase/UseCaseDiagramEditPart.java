/*
 * Root edit part of the use case diagram. It installs the semantic and drag and drop policies,
 * refreshes through EditPartRefresher before the base refresh, and builds a freeform layer whose
 * layout runs the freeform layout and then OverlapLayout. After each layout the page breaks are
 * moved to match the new bounds.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;
import com.obvelin.uml.explorer.OverlapLayout;

public class UseCaseDiagramEditPart extends DiagramEditPart {
	final public static String MODEL_ID = "UMLUseCase"; //$NON-NLS-1$

	/**
	 * Listed by UseCaseConnectionPolicy among the view ids it maps, so the diagram's own element
	 * also has its relations collected.
	 */
	public static final int VISUAL_ID = 79;

	public UseCaseDiagramEditPart(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new SemanticEditPolicy2());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
				new DragDropEditPolicy());
	}
    
    @Override
    public void refresh() {
    	// The figure is made opaque on every refresh, before the helper and the base refresh run.
    	getFigure().setOpaque(true);
    	EditPartRefresher.refreshEditPart(this);  
		
		super.refresh();
    }

	public IFigure createFigure() {		
		FreeformLayer figure = new FreeformLayer() {
			// Child figures are searched first; the layer itself is returned only when no
			// descendant is found there and the search accepts the layer.
			public IFigure findFigureAt(int x, int y, TreeSearch search) {
		        if (!isEnabled())
		            return null;
		        if (!containsPoint(x, y))
		            return null;
		        if (search.prune(this))
		            return null;

		        IFigure child = findDescendantAtExcluding(x, y, search);
		        if (child != null)
		            return child;

		        if (search.accept(this))
		            return this;
		        return null;
			}
		};	
		figure.setLayoutManager(new FreeformLayout() {
			@Override
			public void layout(IFigure parent) {
				super.layout(parent);
				// OverlapLayout runs after the freeform layout on every pass, so it works on
				// bounds that are already laid out.
				OverlapLayout.DEFAULT.layout(parent);
				}
		});
		
		// The animator is added before the stub that moves page breaks after each layout.
		figure.addLayoutListener(LayoutAnimator.getDefault());
		figure.addLayoutListener(new LayoutListener.Stub() {
			@Override
			public void postLayout(IFigure container) {
				super.postLayout(container);
				refreshPageBreaks(UseCaseDiagramEditPart.this);
			}
		});
		
		return figure;
	}
	public static void refreshPageBreaks(UseCaseDiagramEditPart diagramEditPart) {
		diagramEditPart.updatePageBreaksLocation();
	}
}
