/*
 * Types collaboration diagrams as diagram edit models without adding any operations.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationDiagramEditModel extends DiagramEditModel {
}
