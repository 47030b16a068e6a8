/*
 * Declares one lookup surface through which editor code obtains edit parts, edit policies,
 * listeners, markers and context-menu contributors, all from a single EditorServices object. Only
 * createEditPart and getConnectionEditPolicyFactory take an argument, a GraphicalEditModel; every
 * other method is a plain getter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public interface EditorServices {
	/**
	 * Returns a LazyItems for the given graphical edit model, one of the two methods here that
	 * work from a model.
	 */
	LazyItems createEditPart(
		GraphicalEditModel diagramEditModel);
	ClassLayoutPolicy getClassLayoutPolicy();
	ContainerPolicy getContainerPolicy();
	SelectionPolicy getSelectionPolicy();
	SnapPolicy getSnapPolicy();
	ConstraintPolicy getConstraintPolicy();
	EditorContextMenuContributor getContextMenuContributor();
	ModelElementListener getModelElementListener();
	CommandPolicy getCommandPolicy();
	ElementSelectionListener getMarqueePolicy();
	RelationPolicy getRelationPolicy();
	DiagramMarker getSelectionFeedbackPolicy();
	SelectableItem getSelectableItem();
	/**
	 * Four accessors share the TransientPolicy type and differ only in name: plain, drag, edit and
	 * create.
	 */
	TransientPolicy getTransientPolicy();
	TransientPolicy getDragTransientPolicy();
	TransientPolicy getEditTransientPolicy();
	TransientPolicy getCreateTransientPolicy();
	DropPolicy getDropPolicy();
	ComponentPolicy getComponentPolicy();
	ModelMarker3 getEditPartListener();
	ActivationEditPolicy getActivationEditPolicy();
	EditPolicy2 getPrimaryEditPolicy();
	ModelChangeListener getModelChangeListener();
	ModelMarker6 getModelMarker();
	ModelMarker getDiagramBuilderFactory();
	
	/**
	 * Many getters share a return type such as EditPolicy2 or ElementEditPolicy, so callers select
	 * the role by method name, not by type.
	 */
	EditPolicy2 getDiagramEditPolicy();

	EditPolicy2 getRootEditPolicy();

	EditPolicy2 getSelectionEditPolicy();

	EditPolicy2 getLayoutEditPolicy();

	EditPolicy2 getFeedbackEditPolicy();

	EditPolicy2 getNotificationEditPolicy();

	EditPartExtension getSourceConnectionEditPart();

	EditPartExtension getTargetConnectionEditPart();

	ContextMenuBuilder getNameEditPolicy();

	ElementEditPolicy getStereotypeEditPolicy();

	EditPolicy2 getModelEditPolicy();

	ElementEditPolicy getAttributeEditPolicy();

	ElementEditPolicy getOperationEditPolicy();

	ContextMenuProvider2 getContextMenuProvider();

	ElementEditPolicy getCompartmentEditPolicy();

	ElementEditPolicy getNestedEditPolicy();

	ElementEditPolicy getAssociationEditPolicy();
	
	ElementEditPolicy getNearestConnection();

	ElementEditPolicy getGeneralizationEditPolicy();

	ElementEditPolicy getLayoutElementPolicy();

	ElementEditPolicy getResizeEditPolicy();

	DecorationPolicy getDecorationPolicy();

	EditPolicyMarker2 getEditPolicyMarker();

	ElementEditPolicy getDeleteEditPolicy();

	ElementEditPolicy getDirectEditPolicy();

	EditPolicy2 getChangeEditPolicy();

	EditPolicy2 getRemovalEditPolicy();

	ElementEditPolicy getHoverEditPolicy();

	/**
	 * Takes a GraphicalEditModel and returns a MenuContributor, so its result can differ from one
	 * model to the next.
	 */
	MenuContributor getConnectionEditPolicyFactory(GraphicalEditModel model);

}
