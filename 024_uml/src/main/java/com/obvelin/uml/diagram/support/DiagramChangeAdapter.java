/*
 * Listens to diagram notifications and refreshes the editor's outline tree when elements are added
 * to or removed from the diagram itself.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;

public class DiagramChangeAdapter extends EContentAdapter
{
  /**
   * Editor whose outline page is refreshed.
   */
  final ProjectsDiagramEditor editor;

  private DiagramChangeAdapter(ProjectsDiagramEditor editor)
  {
    this.editor = editor;
  }

  public DiagramChangeAdapter(ProjectsDiagramEditor editor, DiagramChangeAdapter other)
  {
    this(editor);
  }

  public void notifyChanged(Notification notification)
  {
    // Stays false for every other event type, so sets, moves and touches never cause a refresh.
    boolean refreshNeeded = false;

    switch (notification.getEventType())
    {
    // Only adds and removes, sent by a Diagram, trigger a refresh. Changes reported by nested
    // elements are ignored.
    case Notification.REMOVE:
    case Notification.REMOVE_MANY:
    case Notification.ADD:
    case Notification.ADD_MANY:
      if ((notification.getNotifier() instanceof Diagram)) {
        refreshNeeded = true;
      }
      break;
    }

    // The outline page may not exist yet, or its SWT control may already be disposed, and
    // refreshing a disposed control would throw, so each condition is checked in turn.
    if ((refreshNeeded) && (ProjectsDiagramEditor.getOutlinePage(this.editor) != null) && 
      (!ProjectsDiagramEditor.getOutlinePage(this.editor).isClosed()) && 
      (ProjectsDiagramEditor.getOutlinePage(this.editor).getControl() != null) && 
      (!ProjectsDiagramEditor.getOutlinePage(this.editor).getControl().isDisposed())) {
      ProjectsDiagramEditor.getOutlinePage(this.editor).refreshTree();
    }
  }
}
