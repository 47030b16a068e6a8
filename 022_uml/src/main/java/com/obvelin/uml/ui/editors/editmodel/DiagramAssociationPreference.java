/*
 * Types association wire preferences, adding nothing to the wire preference contract.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DiagramAssociationPreference extends DiagramWirePreference {
}
