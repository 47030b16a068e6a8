/*
 * Outline page that shows the editor's projects in a JFace tree. The toolbar gets a tree action, a
 * separator, and the show-tree and show-overview actions, which are stored in inherited fields.
 * initTreeViewer builds the tree, routes tree selections to the editor, installs the providers and
 * loads the editor's input; refreshTree reloads that input later.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IActionBars;

public class ProjectTreeViewerPage extends EditorPageBase
{
  private TreeViewer treeViewer;
  final ProjectsDiagramEditor editor;

  public ProjectTreeViewerPage(ProjectsDiagramEditor editor, EditPartViewer viewer)
  {
    super(viewer);
    this.editor = editor;
  }

  protected void contributeToolBar()
  {
    IActionBars actionBars = getSite().getActionBars();
    IToolBarManager toolBarManager = actionBars.getToolBarManager();
    toolBarManager.add(new TreeToolbarAction(this));
    toolBarManager.add(new Separator());
    toolBarManager.add(this.showTreeAction = createShowTreeAction());
    toolBarManager.add(this.showOverviewAction = createShowOverviewAction());
  }

  protected void initTreeViewer()
  {
    this.treeViewer = createTreeViewer();

    this.treeViewer.addSelectionChangedListener(new TreeSelectionListener(this));

    // Both providers are set before setInput, because JFace rejects input on a viewer that has no
    // content provider.
    this.treeViewer.setContentProvider(new ProjectTreeContentProvider(this.editor));
    this.treeViewer.setLabelProvider(new ProjectTreeLabelProvider(this.editor));

    if (ProjectsDiagramEditor.getTreeInput(this.editor) != null) {
      this.treeViewer.setInput(ProjectsDiagramEditor.getTreeInput(this.editor));
    }
    // The tree is marked as created even when there was no input to load.
    this.treeViewerCreated = true;
  }

  protected GraphicalViewer getGraphicalViewer()
  {
    return ProjectsDiagramEditor.getGraphicalViewerOf(this.editor);
  }

  /**
   * initTreeViewer must have run first, or the viewer field is still null. A null input keeps the
   * old input and only refreshes it.
   */
  public void refreshTree()
  {
    if (ProjectsDiagramEditor.getTreeInput(this.editor) != null) {
      this.treeViewer.setInput(ProjectsDiagramEditor.getTreeInput(this.editor));
    }
    this.treeViewer.refresh();
  }
}
