package com.obvelin.uml.dialogs;

/**
 * Router for the connections of a connection part.
 * 
 */
public interface WireRouter {
	/**
	 * 
	 * @param part the connection part
	 * @param reducedSpacing whether all related wires are routed
	 */
	public void routeConnections(AbstractGraphicalPart part, boolean reducedSpacing);

}
