package com.obvelin.uml.dialogs;

/**
 * Single-method callback that receives a DiagramHolder wrapping one diagram model.
 */
public interface DiagramVisitor {

	/**
	 * Accept an object that holds a DiagramModel.
	 * 
	 * @param diagramHolder
	 */
	void accept(DiagramHolder diagramHolder);

}
