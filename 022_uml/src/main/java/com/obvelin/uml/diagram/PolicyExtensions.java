package com.obvelin.uml.diagram;

/**
 * The menu handlers an edition adds to the diagram edit policies, one per policy kind.
 * EditPolicyProvider hands each to the policy it builds through setDelegate.
 */
public interface PolicyExtensions {

	/**
	 * @return the handler for the root layout policy.
	 */
	EditPartMenuHandler getRootLayoutExtension();

	/**
	 * @return the handler for the node policy.
	 */
	EditPartMenuHandler getNodeExtension();

	/**
	 * @return the handler for the property policy.
	 */
	EditPartMenuHandler getPropertyExtension();

	/**
	 * @return the handler for the direct edit policy.
	 */
	EditPartMenuHandler getDirectEditExtension();

	/**
	 * @return the handler for the graphical node policy.
	 */
	EditPartMenuHandler getGraphicalNodeExtension();

	/**
	 * @return the handler for the label policy.
	 */
	EditPartMenuHandler getLabelExtension();

	/**
	 * @return the handler for the feedback policy.
	 */
	EditPartMenuHandler getFeedbackExtension();

	/**
	 * @return the handler for the name policy.
	 */
	EditPartMenuHandler getNameExtension();

	/**
	 * @return the handler for the figure policy.
	 */
	EditPartMenuHandler getFigureExtension();

	/**
	 * @return the handler for the drag policy.
	 */
	EditPartMenuHandler getDragExtension();

	/**
	 * @return the handler for the snap policy.
	 */
	EditPartMenuHandler getSnapExtension();

	/**
	 * @return the handler for the drop policy.
	 */
	EditPartMenuHandler getDropExtension();

	/**
	 * @return the handler for the layout edit policy.
	 */
	EditPartMenuHandler getLayoutEditExtension();

	/**
	 * @return the handler for the connection policy.
	 */
	EditPartMenuHandler getConnectionExtension();

	/**
	 * @return the handler for the command policy.
	 */
	EditPartMenuHandler getCommandExtension();

	/**
	 * @return the handler for the anchor policy.
	 */
	EditPartMenuHandler getAnchorExtension();

	/**
	 * @return the handler for the delete policy.
	 */
	EditPartMenuHandler getDeleteExtension();

	/**
	 * @return the handler for the create policy.
	 */
	EditPartMenuHandler getCreateExtension();

	/**
	 * @return the handler for the selection feedback policy.
	 */
	EditPartMenuHandler getSelectionFeedbackExtension();

	/**
	 * @return the handler for the association policy.
	 */
	EditPartMenuHandler getAssociationExtension();

	/**
	 * @return the handler for the generalization policy.
	 */
	EditPartMenuHandler getGeneralizationExtension();
}
