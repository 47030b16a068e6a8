/*
 * Adds no members; it joins WireLayoutEditPolicy behaviour to the EditPolicyRole type.
 */
package com.obvelin.uml.diagram;

public class UmlEditorBase extends WireLayoutEditPolicy implements EditPolicyRole {

}
