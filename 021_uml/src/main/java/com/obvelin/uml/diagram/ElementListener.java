package com.obvelin.uml.diagram;

/**
 * Represents the listener for element selection and deselection.
 */
public interface ElementListener {

	/**
	 * Adds selection element.
	 * 
	 * @param polyShape
	 *            The Element that is selected.
	 * @param selected
	 *            <code>true</code> if to add the Element to selection list,
	 *            otherwise to remove the Element.
	 */
	void setSelected(AbstractModelEditPart polyShape,boolean selected);

	/**
	 * Removes the element in the Request.
	 */
	void removeElement(EditRequest request);

	/**
	 * Returns <code>true</code> if contains the element in the Request.
	 */
	boolean containsElement(EditRequest request);
}
