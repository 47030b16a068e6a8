/*
 * Empty DiagramOptions subtype; it adds no methods or constants.
 */
package com.obvelin.uml.ui.editors.editmodel.options;

public interface UseCaseDiagramOptions extends DiagramOptions {

}
