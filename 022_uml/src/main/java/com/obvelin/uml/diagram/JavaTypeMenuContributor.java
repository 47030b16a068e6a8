/*
 * Adds two entries to a context menu: a class submenu and a submenu of inner Java types. Either
 * entry is replaced by one disabled action when it has nothing to offer or the edit model is
 * locked or read-only. Choosing a type executes a CompositeDiagramAction for it, reselects
 * everything on the edit part, then resets this contributor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class JavaTypeMenuContributor extends ContextMenuContributor
{
  @Override
  public void contributeMenu(IMenuManager menu)
  {
    addClassMenu(menu);
    addTypeMenu(menu);
  }

  private void addClassMenu(IMenuManager menu)
  {
    MenuManager classMenu = createTypeMenu();
    if ((classMenu.isEmpty()) || (getEditModel().isLocked()) || 
      (getEditModel().isReadOnly()))
    {
      // The empty body is there because JFace's Action is abstract. The item is disabled, so it
      // only shows as a label.
      Action none = new Action(Messages.getMessage(213))
      {
      };
      menu.add(none);
      none.setEnabled(false);
    }
    else
    {
      menu.add(classMenu);
    }
  }

  private void addTypeMenu(IMenuManager menu)
  {
    MenuManager typeMenu = new MenuManager(Messages.getMessage(209));
    IType[] types = getInnerTypes();
    if ((types.length == 0) || (getEditModel().isLocked()) || 
      (getEditModel().isReadOnly()))
    {
      Action none = new Action(Messages.getMessage(209))
      {
      };
      menu.add(none);
      none.setEnabled(false);
      return;
    }

    for (int i = 0; i < types.length; i++)
    {
      final IType type = types[i];
      Action action = new Action(UMLJavaBridge.getQualifiedElementName(type), null)
      {
        public void run()
        {
          // The action's text, the qualified type name, is what tells addTypeItem which type to
          // add.
          JavaTypeMenuContributor.runAddTypeItem(JavaTypeMenuContributor.this, getText());
          JavaTypeMenuContributor.this.reset();
        }
      };
      try
      {
        // If isClass throws JavaModelException, the action is still added but has no icon.
        if (type.isClass())
          action.setImageDescriptor(DiagramImages.classObjIcon);
        else
          action.setImageDescriptor(DiagramImages.interfacePublicIcon);
      }
      catch (JavaModelException e)
      {
      }
      action.setToolTipText(Messages.getMessage(210));
      typeMenu.add(action);
    }

    menu.add(typeMenu);
  }

  private void addTypeItem(String typeName)
  {
    executeCommand(new CompositeDiagramAction(getClassifierElement(), typeName));
    ((AbstractModelEditPart)getEditPart()).reselectAll();
  }

  public static void runAddTypeItem(JavaTypeMenuContributor contributor, String typeName)
  {
    contributor.addTypeItem(typeName);
  }
}
