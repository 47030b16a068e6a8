/*
 * Diagram support wired to an InterfaceEditModelFactory editor, a new DependencyCommandFactory on
 * each createContext call, and the fixed name "h".
 */
package com.obvelin.uml.diagram;

public class DiagramEditPartBase2 extends AbstractDiagramSupport {

	public DiagramEditPartBase2() {
		super();
	    editor = new InterfaceEditModelFactory(this);
	}

	@Override
	public UmlEditPartFactory createContext() {
		return  new DependencyCommandFactory(this);
	}
	
	public String getName() {
		return "h"; //$NON-NLS-1$
	}

	
}
