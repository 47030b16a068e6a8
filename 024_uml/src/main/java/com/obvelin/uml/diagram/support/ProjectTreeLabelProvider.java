/*
 * Labels outline entries: a notation View shows its project's name and the icon for the project's
 * type, while any other element falls back to JFace's default, its toString text and no image.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectTreeLabelProvider extends LabelProvider
{
  final ProjectsDiagramEditor editor;

  ProjectTreeLabelProvider(ProjectsDiagramEditor editor)
  {
    this.editor = editor;
  }

  public String getText(Object element)
  {
    if ((element instanceof View)) {
      View view = (View)element;
      // Each View that reaches this point must hold a Project; an element of another type throws
      // ClassCastException, and a null element causes a NullPointerException.
      Project project = (Project)view.getElement();
      return project.getName();
    }
    return super.getText(element);
  }

  public Image getImage(Object element)
  {
    if ((element instanceof View)) {
      View view = (View)element;
      Project project = (Project)view.getElement();
      Image icon = ProjectIcons.getImage(project.getType());
      return icon;
    }
    return super.getImage(element);
  }
}
