/*
 * Builds the popup menu for a connection handle on a project node. The constructor flag picks one
 * of two mirrored branches. The outgoing branch fills a parent menu with source dependency and
 * source extension entries, and the incoming branch with target ones, all keyed by the host
 * project's name. Project info from a shared cache, through its weight, decides how an empty
 * extension submenu is handled.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.ui.VersionedEntry;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ConnectionHandleMenu extends ProjectMenuContributor
{
  /**
   * Fixed at construction: true selects the incoming branch, false the outgoing one.
   */
  private boolean incoming = false;
  /**
   * Resolved once when the class loads, then shared by every menu instance and by the placeholder
   * actions.
   */
  private static final String firstLabel = MessageBundle.getString(1531);
  private static final String secondLabel = MessageBundle.getString(1532);
  private static final String thirdLabel = MessageBundle.getString(1533);

  public ConnectionHandleMenu(ProjectEditPart editPart, boolean incoming)
  {
    super(editPart);
    this.incoming = incoming;
  }

  public void fillMenu(IMenuManager mgr)
  {
    if (!this.incoming)
      addOutgoingMenu(mgr);
    else
      addIncomingMenu(mgr);
  }

  private void addOutgoingMenu(IMenuManager mgr)
  {
    String hostType = ProjectResources.getProjectName(this.editPart);
    // May be null; each weight check below tests for null before reading it.
    VersionedEntry desc = ProjectDependencyCache.instance.getProjectInfo(hostType);

    MenuManager subMenu0 = new MenuManager(MessageBundle.getString(1433));

    MenuManager subMenu1 = new MenuManager(firstLabel);
    addSourceDependencyMenu(subMenu1, hostType);
    if (subMenu1.isEmpty())
    {
      Action action = new EmptyOutgoingSourceAction(this, firstLabel);
      subMenu1.add(action);
      action.setEnabled(false);
    }
    else
    {
      subMenu0.add(subMenu1);
    }

    MenuManager subMenu2 = new MenuManager(secondLabel);
    addSourceExtensionMenu(subMenu2, hostType);
    // A disabled placeholder is made only for an empty extension submenu whose project info exists
    // with a weight of 2; with no info or another weight, nothing is added for an empty submenu.
    if ((subMenu2.isEmpty()) && (desc != null) && (desc.getWeight() == 2))
    {
      Action action = new EmptyOutgoingTargetAction(this, secondLabel);
      subMenu2.add(action);
      action.setEnabled(false);
    }
    else if (!subMenu2.isEmpty())
    {
      subMenu0.add(subMenu2);
    }
    // The parent menu is added even when neither submenu was attached to it.
    mgr.add(subMenu0);
  }

  private void addIncomingMenu(IMenuManager mgr)
  {
    String hostType = ProjectResources.getProjectName(this.editPart);
    VersionedEntry desc = ProjectDependencyCache.instance.getProjectInfo(hostType);

    MenuManager subMenu0 = new MenuManager(MessageBundle.getString(1434));

    MenuManager subMenu1 = new MenuManager(firstLabel);
    addTargetDependencyMenu(subMenu1, hostType);
    if (subMenu1.isEmpty())
    {
      Action action = new EmptyIncomingSourceAction(this, firstLabel);
      subMenu1.add(action);
      action.setEnabled(false);
    }
    else
    {
      subMenu0.add(subMenu1);
    }

    MenuManager subMenu2 = new MenuManager(thirdLabel);
    addTargetExtensionMenu(subMenu2, hostType);
    // Same rule as the outgoing branch, using the third label in place of the second.
    if ((subMenu2.isEmpty()) && (desc != null) && (desc.getWeight() == 2))
    {
      Action action = new EmptyIncomingTargetAction(this, thirdLabel);
      subMenu2.add(action);
      action.setEnabled(false);
    }
    else if (!subMenu2.isEmpty())
    {
      subMenu0.add(subMenu2);
    }
    mgr.add(subMenu0);
  }
}
