/*
 * Diagram module named "i" whose model is an EmptyDiagramFactory.
 */
package com.obvelin.uml.diagram;

public class TypeKeyedPart extends AbstractDiagramModule {

	public String getName() {
		return "i";
	}

	public TypeKeyedPart() {
		diagramModel = new EmptyDiagramFactory(this);
	}
}
