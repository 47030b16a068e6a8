/*
 * Labels outline rows. A View is shown with its Project element's name and with an image from
 * ProjectImages chosen by that project's flags. Other elements fall back to the plain
 * LabelProvider text and image.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.ui.ProjectImages;
import com.obvelin.uml.project.projects.Project;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectsTreeLabelProvider extends LabelProvider {
    public final ProjectsDiagramEditor editor;

    ProjectsTreeLabelProvider(ProjectsDiagramEditor editor) {
        super();
        this.editor = editor;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object element) {
        if (element instanceof View) {
            // The cast expects each View here to have a Project element, which holds for views
            // gathered by collectProjectViews.
            Project project = (Project) ((View) element).getElement();
            return project.getName();
        }
        return super.getText(element);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        if (element instanceof View) {
            // The image depends only on the project's flags value, so projects with equal flags
            // share an icon.
            return ProjectImages.imageFor(((Project) ((View) element)
                    .getElement()).getFlags());
        }
        return super.getImage(element);
    }

}
