package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

/**
 * This object holds a single DiagramEditModel
 * 
 */
public class DiagramHolder {

	/**
	 * Constructor takes in a DiagramModel to hold
	 * 
	 * @param diagramModel
	 */
	public DiagramHolder(DiagramEditModel diagramModel) {
		this.diagramModel = diagramModel;
	}

	/**
	 * gets the DiagramModel that is being held
	 * 
	 * @return DiagramEditModel
	 */
	public DiagramEditModel getDiagramModel() {
		return diagramModel;
	}

	/**
	 * Set only in the constructor, with no setter, so the holder keeps the model it was built
	 * with.
	 */
	private DiagramEditModel diagramModel;
}
