/*
 * Types dependency wire preferences with nothing beyond the wire preference contract.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DiagramDependencyPreference extends DiagramWirePreference {
}
