/*
 * Types generalization wires between components, adding nothing to the wire contract.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentGeneralizationEditModel extends WireEditModel {
}
