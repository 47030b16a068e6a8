/*
 * Types component diagrams as diagram edit models with no extra members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentDiagramEditModel extends DiagramEditModel {
}
