/*
 * Supplies the outline tree's content: a Collection input yields its elements as top-level
 * children, any other object yields none, and no element reports a parent.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.AbstractTreeContentProvider;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import java.util.Collection;

public class ProjectTreeContentProvider extends AbstractTreeContentProvider
{
  final ProjectsDiagramEditor editor;

  /**
   * A single shared empty array, returned for every input that is not a collection.
   */
  Object[] emptyChildren = new Object[0];

  ProjectTreeContentProvider(ProjectsDiagramEditor editor)
  {
    this.editor = editor;
  }

  public Object[] getChildren(Object inputElement)
  {
    if ((inputElement instanceof Collection)) {
      Collection projects = (Collection)inputElement;
      return projects.toArray();
    }
    return this.emptyChildren;
  }

  public Object getParent(Object element)
  {
    return null;
  }
}
