package com.obvelin.uml.diagram;

public class DefaultOwner extends AbstractDiagramSupport {

	public DefaultOwner() {
		// The factory is created with this owner; generated names use the prefix "g".
		editor= new ObjectInstanceFactory(this);
	}
	/**
	 * Gets the prefix
	 * 
	 * @return Returns a String
	 */
	public String getName() {
		return "g";
	}
}
