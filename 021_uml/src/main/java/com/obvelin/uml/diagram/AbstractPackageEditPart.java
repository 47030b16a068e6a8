/*
 * Adds package-specific entries to a diagram context menu and exposes helpers that work on the
 * host edit part's PackageEditModel. addContextMenuItems builds an insert submenu before
 * "group.open", adds one entry per package member to the menu returned by addPackageMenu, and
 * places a refresh action after "group.show". Each action calls the matching create, rename or
 * refresh method and then calls reset(). The position passed to the create methods is read once,
 * when the menu is built, and is not read again when an action runs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractPackageEditPart extends DiagramContextMenuContributor
		implements RelationPolicy {

	public PackageEditModel getPackageModel() {
		return (PackageEditModel) getEditPart().getModel();
	}
	
	/**
	 * Returns the graphical viewer of the host edit part.
	 */
	public GraphicalViewer getEditPartViewer() {
		// Both casts are unchecked. The host edit part must be an AbstractModelEditPart and its
		// viewer a GraphicalViewer, or this throws ClassCastException.
		return (GraphicalViewer)((AbstractModelEditPart) getEditPart()).getViewer();
	}
    
    public void refreshEditModel(){
    	PackageEditModel dnem = getPackageModel();        
        // This assigns the current name back to itself, so the setter runs again with unchanged
        // data.
        dnem.setName(dnem.getName());
    }
	
	public Command getDefaultCommand() {
		// Running the name setter is the only effect; no command is returned, so callers get
		// nothing to execute.
		refreshEditModel();
		return null;
	}
	
	public abstract void createClassAt(Point location);
	
	public abstract void createInterfaceAt(Point location);
	
	public abstract void createDiagramAt(Point location);
	
	public void addContextMenuItems(IMenuManager menu) {
		super.addContextMenuItems(menu);
		
		{
			MenuManager insertSubMenuManager = new MenuManager(Messages.getString(230), "item-insert"); //$NON-NLS-1$
			menu.insertBefore("group.open", insertSubMenuManager); //$NON-NLS-1$
			// Display.getCursorLocation gives display-relative coordinates. All three create
			// actions share this one captured point, so moving the mouse after the menu opens does
			// not change where the element is created.
			final Point cursorLocation = Display.getDefault().getCursorLocation();
			Action createClassAction = new Action(Messages.getString(174), DiagramImages.insertClassIcon) { //$NON-NLS-1$
				public void run() {
					createClassAt(cursorLocation);
					reset();
				}
			};
			createClassAction.setToolTipText(Messages.getString(175)); //$NON-NLS-1$
			insertSubMenuManager.add(createClassAction);
			Action createInterfaceAction = new Action(Messages.getString(177), DiagramImages.insertInterfaceIcon) { //$NON-NLS-1$
				public void run() {
					createInterfaceAt(cursorLocation);
					reset();
				}
			};
			createInterfaceAction.setToolTipText(Messages.getString(176)); //$NON-NLS-1$
			insertSubMenuManager.add(createInterfaceAction);	
			
			// The third create action appears only when this project check passes; otherwise the
			// submenu holds just the class and interface entries.
			if (UMLProjectHelper.isJdkTargetDProject(getPackageModel().getProject())) {
				Action createDiagramAction = new Action(Messages.getString(1356), DiagramImages.insertEnumIcon) {
					public void run() {
						createDiagramAt(cursorLocation);
						reset();
					}

				};
				createDiagramAction.setToolTipText(Messages.getString(1355));
				insertSubMenuManager.add(createDiagramAction);
			}
		}
		{
			//Open disgrams
			final ResourceInfo[] resources = getPackageModel().getMembers();
			IMenuManager addReferenceMenuManager = addPackageMenu(menu);
			// The separator and the member entries are added only when the package has at least
			// one member. With zero members the menu returned by addPackageMenu stays as it was.
			if(menu != null && resources.length > 0){
				addReferenceMenuManager.add(new Separator());
				for (int i = 0; i < resources.length; i++) {
					Action addElementAction = new Action(resources[i]
					                            						.getResource().getName(),
					                            				DiagramImages.classDiagramOn) { 	
						public void run(){
							// getText() returns the label this action was built with, which is the
							// resource name. Choosing an entry therefore sets the package model's
							// name to that member's name.
							getPackageModel().setName(getText());							
							reset();
						}
					};
					addElementAction.setToolTipText(Messages.getString(232)); 	
					addReferenceMenuManager.add(addElementAction);
				}
			}
		}
			
		Action groupRefresh = new Action(Messages.getString(198), null) { //$NON-NLS-1$
			public void run() {
				refreshDiagram();
				reset();
			}
		};
		groupRefresh.setToolTipText(Messages.getString(199)); //$NON-NLS-1$
		// The refresh action is placed after the "group.show" marker, separate from the insert
		// submenu placed before "group.open".
		menu.insertAfter("group.show", groupRefresh); //$NON-NLS-1$
    }
	
	public boolean isGroupEnabled() {
		// Group actions are enabled only while the edit model is unlocked.
		return !getEditModel().isLocked();
	}
		
	public void refreshDiagram(){		
		PackageEditModel dnem = getPackageModel();
		dnem.refresh();
	}
}
