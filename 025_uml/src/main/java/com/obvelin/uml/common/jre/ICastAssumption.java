/*
 * Marker for cast assumptions; it adds nothing to the called-element contract.
 */
package com.obvelin.uml.common.jre;

public interface ICastAssumption extends IAssumptionCalledElement {
	
}
