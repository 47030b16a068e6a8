/*
 * Abstract diagram module whose diagram model is an ElementHandler bound back to this instance.
 */
package com.obvelin.uml.diagram;

public class DelegatingDiagramHelper extends AbstractDiagramModule {

	public DelegatingDiagramHelper() {
		super();
		this.diagramModel = new ElementHandler(this);
	}

	public String getName() {
		return "f"; 
	}
}
