/*
 * List compartment for a package's classifiers that always hides its title and ignores
 * model-children change notifications. It installs its own primary-drag, semantic, creation and
 * drag-drop policies after the defaults, and applies a resize ratio only under a
 * ConstrainedToolbarLayout parent.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.Messages;

public class PackageCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7011;

	public PackageCompartmentEditPart(View view) {
		super(view);
	}

	public boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	public String getCompartmentName() {
		return Messages.PackageClassifiersEditPart_title;
	}

	public void refreshShowCompartmentTitle() {
		setShowCompartmentTitle(false);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Each policy is installed after super's, so a role key that super already used is
		// replaced by the one installed here.
		installEditPolicy("PrimaryDrag Policy", new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy2());
		installEditPolicy("CreationPolicy", new CreationEditPolicy());
		installEditPolicy("DragDropPolicy", new DragDropEditPolicy());
	}

	@Override
	public void setRatio(Double ratio) {
		// Reads the parent figure, so the figure must already be attached; under any other layout
		// the ratio is ignored.
		if (getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout)
			super.setRatio(ratio);
	}

}
