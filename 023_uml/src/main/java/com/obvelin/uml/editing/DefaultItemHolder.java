/*
 * Answers every PolicyExtensions query with null, so no edit policy of the diagram receives an
 * extension handler from this holder. The getters read no state, so they may be called in any
 * order and any number of times and always give the same answer.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.EditPartMenuHandler;
import com.obvelin.uml.diagram.PolicyExtensions;

/**
 * The std edition's policy extensions: the std edition ships no extension
 * handler, so each policy gets none.
 */
public class DefaultItemHolder implements PolicyExtensions {

	private final int size;

	/**
	 * The size is stored as given; none of the getters below depends on it.
	 */
	public DefaultItemHolder(int size) {
		this.size = size;
	}

	/**
	 * Each getter returns null, so a caller has to check for null before it uses the result as a
	 * handler.
	 */
	public EditPartMenuHandler getRootLayoutExtension() {
		return null;
	}

	public EditPartMenuHandler getNodeExtension() {
		return null;
	}

	public EditPartMenuHandler getPropertyExtension() {
		return null;
	}

	public EditPartMenuHandler getDirectEditExtension() {
		return null;
	}

	public EditPartMenuHandler getGraphicalNodeExtension() {
		return null;
	}

	public EditPartMenuHandler getLabelExtension() {
		return null;
	}

	public EditPartMenuHandler getFeedbackExtension() {
		return null;
	}

	public EditPartMenuHandler getNameExtension() {
		return null;
	}

	public EditPartMenuHandler getFigureExtension() {
		return null;
	}

	public EditPartMenuHandler getDragExtension() {
		return null;
	}

	public EditPartMenuHandler getSnapExtension() {
		return null;
	}

	public EditPartMenuHandler getDropExtension() {
		return null;
	}

	public EditPartMenuHandler getLayoutEditExtension() {
		return null;
	}

	public EditPartMenuHandler getConnectionExtension() {
		return null;
	}

	public EditPartMenuHandler getCommandExtension() {
		return null;
	}

	public EditPartMenuHandler getAnchorExtension() {
		return null;
	}

	public EditPartMenuHandler getDeleteExtension() {
		return null;
	}

	public EditPartMenuHandler getCreateExtension() {
		return null;
	}

	public EditPartMenuHandler getSelectionFeedbackExtension() {
		return null;
	}

	public EditPartMenuHandler getAssociationExtension() {
		return null;
	}

	public EditPartMenuHandler getGeneralizationExtension() {
		return null;
	}
}
