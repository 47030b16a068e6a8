/*
 * Turns a release on a connection handle into a popup menu. It builds a fresh menu manager, lets
 * ConnectionHandleMenu fill it for the handle's owning project part and direction, and shows it on
 * the plugin's active shell.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ConnectionHandleMenuTool extends ConnectionHandleTool
{
  public ConnectionHandleMenuTool(ConnectionHandle owner)
  {
    super(owner);
  }

  protected boolean handleButtonUp(int button)
  {
    // The menu is built and shown before the inherited release handling runs.
    openMenu();
    return super.handleButtonUp(button);
  }

  protected void openMenu()
  {
    buildAndShowMenu();
  }

  protected void buildAndShowMenu()
  {
    MenuManager mgr = new MenuManager();
    populateMenu(mgr);
    new ContextMenuPresenter(mgr).show(UMLPlugin.getActiveShell());
  }

  protected void populateMenu(IMenuManager mgr)
  {
    ProjectEditPart targetEditPart = null;
    GraphicalEditPart host = getConnectionHandle().getOwner();
    // Owners that are not project parts leave the menu empty, and that empty menu is still shown.
    if ((host instanceof ProjectEditPart))
    {
      targetEditPart = (ProjectEditPart)host;
      DiagramEditPart diagramEditPart = (DiagramEditPart)targetEditPart.getParent();
      // The handle's incoming flag chooses between the incoming and outgoing menu layouts.
      ConnectionHandleMenu menu = new ConnectionHandleMenu((ProjectEditPart)host, getConnectionHandle().isIncoming());
      menu.fillMenu(mgr);
    }
  }
}
