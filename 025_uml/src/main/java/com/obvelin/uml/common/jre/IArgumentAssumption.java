/*
 * Marker for argument assumptions; it adds nothing to the called-element contract.
 */
package com.obvelin.uml.common.jre;

public interface IArgumentAssumption extends IAssumptionCalledElement {
}
