/*
 * Defines a list compartment edit part that never reports model-children changes and takes its
 * title from a message constant. On top of the inherited defaults it installs resize, semantic,
 * creation and drag-drop edit policies, and it ignores ratio updates.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.Messages;

public class AssociationClassCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7026;

	public AssociationClassCompartmentEditPart(View view) {
		super(view);
	}

	/**
	 * Returning false for every notification means nothing passed here is treated as a change in
	 * the model children.
	 */
	public boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	public String getCompartmentName() {
		return Messages.AssociationClassClassesEditPart_title;
	}

	@Override
	public void createDefaultEditPolicies() {
		// The inherited policies are installed first, so the four installs below replace any
		// default that was registered under the same role key.
		super.createDefaultEditPolicies();
		installEditPolicy("PrimaryDrag Policy",
				new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy", new ClassesCompartmentSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		installEditPolicy("DragDropPolicy",
				new DragDropEditPolicy());
	}

	/**
	 * Whatever ratio the caller passes, null included, is discarded, so this method never changes
	 * the compartment's ratio.
	 */
	@Override
	public void setRatio(Double ratio) {
		// intentionally does nothing
	}
}
