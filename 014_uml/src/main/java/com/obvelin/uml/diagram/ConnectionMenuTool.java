/*
 * A connection-handle tool that, on mouse release, pops up a menu for the node that owns the
 * handle. The menu is requested before the inherited release handling runs. showMenu and openMenu
 * build a fresh MenuManager for each release and let fillMenu fill it. The menu is then shown in a
 * MenuPopup on the plugin's active shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ConnectionMenuTool extends ConnectionHandleTool
{
  public ConnectionMenuTool(ConnectionHandle handle)
  {
    super(handle);
  }
  public boolean handleButtonUp(int button) {
    showMenu();
    return super.handleButtonUp(button);
  }

  public void showMenu() {
    openMenu();
  }

  public void openMenu()
  {
    MenuManager menuManager = new MenuManager();

    fillMenu(menuManager);
    new MenuPopup(menuManager)
      .open(UMLPlugin.getActiveShell());
  }

  public void fillMenu(IMenuManager menu)
  {
    GraphicalEditPart part = getConnectionHandle().getOwner();
    // Only ProjectEditPart owners get entries. Any other owner adds nothing, so the popup opens
    // with an empty menu. The handle's incoming flag is passed on, which lets the provider pick
    // the direction of the relations it lists.
    if ((part instanceof ProjectEditPart)) {
      DiagramEditPart parent = (DiagramEditPart)part.getParent();
      ProjectContextMenuProvider provider = new ProjectContextMenuProvider((ProjectEditPart)part, getConnectionHandle().isIncoming());

      provider.fillContextMenu(menu);
    }
  }
}
