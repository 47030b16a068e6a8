/*
 * Every getter here returns null, and the class is abstract, so only a subclass that overrides
 * some getters can hand out policies. An editor holds the factory as EditorServices and asks for
 * one policy at a time. A null answer means that diagram kind offers no such policy, so each
 * caller must check for it.
 */
package com.obvelin.uml.diagram;

/**
 * Base of the diagram policy factories. An editor reaches its factory as EditorServices and asks
 * it for each policy by the getter of the policy's type.
 */
public abstract class EditPolicyFactory implements EditorServices {

	/*
	 * The slots below give no policy unless a factory overrides them.
	 */
	public SelectableItem getSelectableItem() {
		return null;
	}

	public TransientPolicy getTransientPolicy() {
		return null;
	}

	/**
	 * The transient, drag, edit and create transient getters are separate slots. Overriding
	 * getTransientPolicy leaves the other three still returning null, so a factory overrides each
	 * one it supplies.
	 */
	public TransientPolicy getDragTransientPolicy() {
		return null;
	}

	public TransientPolicy getEditTransientPolicy() {
		return null;
	}

	public TransientPolicy getCreateTransientPolicy() {
		return null;
	}

	public EditPolicy2 getPrimaryEditPolicy() {
		return null;
	}

	public ModelChangeListener getModelChangeListener() {
		return null;
	}

	public ModelMarker6 getModelMarker() {
		return null;
	}

	public EditPolicy2 getDiagramEditPolicy() {
		return null;
	}

	public EditPolicy2 getRootEditPolicy() {
		return null;
	}

	public EditPolicy2 getSelectionEditPolicy() {
		return null;
	}

	public EditPolicy2 getLayoutEditPolicy() {
		return null;
	}

	public EditPolicy2 getNotificationEditPolicy() {
		return null;
	}

	/**
	 * getNameEditPolicy is typed as ContextMenuBuilder, not ElementEditPolicy, so an override must
	 * return that type.
	 */
	public ContextMenuBuilder getNameEditPolicy() {
		return null;
	}

	public ElementEditPolicy getStereotypeEditPolicy() {
		return null;
	}

	public EditPolicy2 getModelEditPolicy() {
		return null;
	}

	public ElementEditPolicy getAttributeEditPolicy() {
		return null;
	}

	public ElementEditPolicy getOperationEditPolicy() {
		return null;
	}

	public ContextMenuProvider2 getContextMenuProvider() {
		return null;
	}

	public ElementEditPolicy getCompartmentEditPolicy() {
		return null;
	}

	public ElementEditPolicy getNestedEditPolicy() {
		return null;
	}

	public ElementEditPolicy getAssociationEditPolicy() {
		return null;
	}

	/**
	 * getNearestConnection is typed as ElementEditPolicy like the policy getters beside it, and it
	 * also gives null unless overridden.
	 */
	public ElementEditPolicy getNearestConnection() {
		return null;
	}

	public ElementEditPolicy getGeneralizationEditPolicy() {
		return null;
	}

	public ElementEditPolicy getLayoutElementPolicy() {
		return null;
	}

	public ElementEditPolicy getResizeEditPolicy() {
		return null;
	}

	public DecorationPolicy getDecorationPolicy() {
		return null;
	}

	public EditPolicyMarker2 getEditPolicyMarker() {
		return null;
	}

	public ElementEditPolicy getDeleteEditPolicy() {
		return null;
	}

	public ElementEditPolicy getDirectEditPolicy() {
		return null;
	}

	public EditPolicy2 getChangeEditPolicy() {
		return null;
	}

	public EditPolicy2 getRemovalEditPolicy() {
		return null;
	}

	public ElementEditPolicy getHoverEditPolicy() {
		// A caller of this last slot still gets null from any factory that does not override it.
		return null;
	}
}
