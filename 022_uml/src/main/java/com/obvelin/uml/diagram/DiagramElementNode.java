package com.obvelin.uml.diagram;

public class DiagramElementNode extends AbstractDiagramSupport {
	/**
	 * Constructor
	 */
	public DiagramElementNode() {
		// Every node starts with a NullEditModelFactory3 bound to itself.
		editor = new NullEditModelFactory3(this);
	}

	/**
	 * Creates the context
	 * 
	 * @return the context
	 */
	@Override
	public UmlEditPartFactory createContext() {
		return new UmlEditPartFactory(this);
	}

	/**
	 * Returns the kind
	 * 
	 * @return the kind
	 */
	public String getName() {
		return "k";
	}
}
