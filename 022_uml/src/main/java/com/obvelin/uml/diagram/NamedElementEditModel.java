/*
 * Installs a DefaultModelFactory bound to itself as editor and reports a fixed name.
 */
package com.obvelin.uml.diagram;

public class NamedElementEditModel extends AbstractDiagramSupport{

	public NamedElementEditModel() {
		editor=new DefaultModelFactory(this);
	}
	
	public String getName() {
		return "c";
	}
}
