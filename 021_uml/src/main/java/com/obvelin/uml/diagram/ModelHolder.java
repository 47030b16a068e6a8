/*
 * Minimal diagram module with a fixed name. It is wrapped by a DiagramModuleAdapter, and its print
 * settings come from an AddToPackageCommand created along with it.
 */
package com.obvelin.uml.diagram;

public class ModelHolder extends AbstractDiagramModule {
	private AddToPackageCommand model;

	public ModelHolder() {
		model = new AddToPackageCommand();
		diagramModel = new DiagramModuleAdapter(this);
	}

	public String getName() {
		return "a";
	}

	public GraphicalModelListener getPrintSettings() {
		return model;
	}

}
