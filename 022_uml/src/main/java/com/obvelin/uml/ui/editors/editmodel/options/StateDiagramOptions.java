/*
 * Declares nothing, so it offers only what it inherits from DiagramOptions.
 */
package com.obvelin.uml.ui.editors.editmodel.options;

public interface StateDiagramOptions extends DiagramOptions {

}
