/*
 * Diagram module that installs an EmptyDiagramFactory2 bound to itself as its diagram model.
 */
package com.obvelin.uml.diagram;

public class DelegatingFactory extends AbstractDiagramModule {
	public DelegatingFactory() {
		diagramModel = new EmptyDiagramFactory2(this);
	}

	public String getName() {
		return "d";
	}

}
