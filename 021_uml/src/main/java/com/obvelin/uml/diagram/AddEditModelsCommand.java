/*
 * Undoable command that asks the diagram editor to add edit models for a named scope with scope
 * option 1, while a collector records the models added. Undo pops the recorded models off the
 * collector's stack, newest first, and deletes each one.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

public class AddEditModelsCommand extends DiagramCommand {
  private DiagramEditor diagramEditor;

  private String scopeName;

  private AddedModelsCollector collector = new AddedModelsCollector();

  public AddEditModelsCommand(DiagramEditor diagramEditor,
      String scopeName) {
    this.diagramEditor = diagramEditor;
    this.scopeName = scopeName;
    setLabel(Messages.getString(209));
  }

  public void execute() {
    diagramEditor.addEditModels(scopeName, collector, ShowScope.get(1));
  }

  public void undo() {
    Stack stack = collector.getAddEditModels();
    while (!stack.isEmpty()) {
      GraphicalEditModel edit = (GraphicalEditModel) stack.pop();
      edit.delete();
    }
    stack.removeAllElements();
  }
}
