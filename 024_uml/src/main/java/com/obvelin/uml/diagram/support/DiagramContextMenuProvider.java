/*
 * GEF context menu provider for a diagram editor's viewer: the viewer goes to the GEF base class,
 * and the editor reference is kept in a field.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;

public class DiagramContextMenuProvider extends ContextMenuProvider
{
  final ProjectsDiagramEditor editor;

  public DiagramContextMenuProvider(ProjectsDiagramEditor editor, EditPartViewer editPartViewer)
  {
    super(editPartViewer);
    this.editor = editor;
  }

  public void buildContextMenu(IMenuManager menu)
  {
  }
}
