/*
 * Sequence assistant model for an item with a title, first and last activations and
 * setSizeUnconstrained, which SequenceItemSizeHelper calls when stretching items.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;

public interface SequenceItemEditModel extends SequenceAssistantEditModel {

	int defaultSpacing = 20;

	/**
	 * One shared mutable Dimension; changing its fields changes the default for every user.
	 */
	Dimension defaultDimension = new Dimension(100, 300);

	String getTitle();

	void setTitle(String title);

	void setSizeUnconstrained(Dimension dim);

	AbstractActivationEditModel getFirstActivation();

	AbstractActivationEditModel getLastActivation();

	public void refreshAssistant();
}
