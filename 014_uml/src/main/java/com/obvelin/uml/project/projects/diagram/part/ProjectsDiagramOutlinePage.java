/*
 * Shows the diagram's Project views as a tree in the Outline view, using the projects content and
 * label providers. Selecting rows calls editor.syncSelection, so the diagram selection follows the
 * tree. The content adapter calls refreshOutline when diagram children change; it re-reads the
 * project views as new input. initOutlineViewer must run first, because it sets the tree viewer
 * that refreshOutline uses.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.diagram.DiagramOutlinePageBase;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;

public class ProjectsDiagramOutlinePage extends DiagramOutlinePageBase {

    private TreeViewer treeViewer;
    public final ProjectsDiagramEditor editor;

    public ProjectsDiagramOutlinePage(ProjectsDiagramEditor editor,
            EditPartViewer editPartViewer) {
        super(editPartViewer);
        this.editor = editor;
    }

    /**
     * init the outline viewer.
     */
    public void initOutlineViewer() {
        treeViewer = getOutlineTreeViewer();
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                editor.syncSelection(event.getSelection());
            }
        });
        treeViewer.setContentProvider(new ProjectsTreeContentProvider(editor));
        treeViewer.setLabelProvider(new ProjectsTreeLabelProvider(editor));

        if (editor.getProjectViews(editor) != null) {
            treeViewer.setInput(editor.getProjectViews(editor));
        }
        // The inherited initialized flag is set only after the providers and input are in place.
        initialized = true;
    }

    public GraphicalViewer getEditorViewer() {
        return editor.getEditorGraphicalViewer(editor);
    }

    /**
     * refresh the outline.
     */
    public void refreshOutline() {
        if (editor.getProjectViews(editor) != null) {
            // Setting fresh input picks up added or removed views, and refresh then updates labels
            // of rows that stayed.
            treeViewer.setInput(editor.getProjectViews(editor));
        }
        treeViewer.refresh();
    }

}
