/*
 * Access to the project and the diagram edit model an editor works on, plus a way to mark that
 * editor as modified.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public interface DiagramContext {
    public IProject getProject();

    public DiagramEditModel getDiagramModel();

    public void setModified(boolean modified);
}
