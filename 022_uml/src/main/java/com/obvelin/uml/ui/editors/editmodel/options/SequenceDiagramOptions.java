/*
 * Marker subtype of DiagramOptions with no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel.options;

public interface SequenceDiagramOptions extends DiagramOptions {

}
