/*
 * SWT selection listener that creates and runs a new DiagramActionRunner, built with true, each
 * time the widget is selected or default-selected. Both events behave the same way.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class EditorSelectionListener
  implements SelectionListener
{
  final ProjectsDiagramEditor editor;

  public EditorSelectionListener(ProjectsDiagramEditor editor)
  {
    this.editor = editor;
  }

  private void runDiagramAction()
  {
    new DiagramActionRunner(true).run();
  }

  public void widgetSelected(SelectionEvent e)
  {
    runDiagramAction();
  }

  public void widgetDefaultSelected(SelectionEvent e)
  {
    runDiagramAction();
  }
}
