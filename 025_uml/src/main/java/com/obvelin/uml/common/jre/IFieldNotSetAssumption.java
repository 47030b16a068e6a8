/*
 * Marker for the field-not-set assumption kind, with no members beyond the element contract.
 */
package com.obvelin.uml.common.jre;

public interface IFieldNotSetAssumption extends IAssumptionElement {

}
