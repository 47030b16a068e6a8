/*
 * Fills a JFace context menu according to what is selected in a PackageListPanel, and every
 * action's run calls back into that same panel. With no selection it offers load and configure. A
 * configuration item gets a new-meta-package action, the shared actions and a test action, and a
 * meta package gets a new-package action plus the shared actions. An element gets only the shared
 * actions: rename, insert before and after, properties, remove, move up and move down. The move
 * actions are enabled from the panel's canMoveUp and canMoveDown when the menu is built.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Context menu
 */
public class MetaPackageContextMenu {
	
	/**
	 * Panel set in the constructor. It answers the move checks and receives every action.
	 */
	private PackageListPanel p;
	
	/**
	 * MetaPackageContextMenu constructor
	 * @param p
	 */
	public MetaPackageContextMenu(PackageListPanel p) {
		this.p = p;
	}
	
	/**
	 * fill context menu
	 * @param manager
	 * @param model
	 */
	public void fillContextMenu(IMenuManager manager, Object model){
		if (model != null) {
			// The first matching type wins if a model implements several of these, and a non-null
			// model of any other type adds no items.
			if (model instanceof MetaPackageConfiguration) {
				addConfigurationItemActions(manager, (MetaPackageConfiguration) model);
			} else if (model instanceof MetaPackage) {
				addMetaPackageActions(manager, (MetaPackage) model);
			} else if (model instanceof MetaPackageElement) {
				addElementActions(manager, (MetaPackageElement) model);
			}
		} else {
			addConfigurationActions(manager);
		}
	}
	
	private void addConfigurationActions(IMenuManager manager) {
		// Both no-selection actions act on the panel as a whole and take no model.
		Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_LOAD) {
			public void run() {
				getConfigurationEditor().load();
			}
		};
		action.setImageDescriptor(DiagramImages.metaConfigIcon);
		manager.add(action);
		
		action = new Action(ClassDiagramMessages.ConfigurationComposite_B_CONFIGURATION) {
			public void run() {
				getConfigurationEditor().configure();
			}
		};
		action.setImageDescriptor(DiagramImages.metaConfigIcon);
		manager.add(action);
	}
	
	/**
	 * The label is a fixed string, unlike the other actions, which take ClassDiagramMessages text.
	 */
	private Action createRenameAction(final Object model) {
		return new Action("Rename") {
			public void run() {
				getConfigurationEditor().rename(model);
			}
		};
	}
	
	private void addMetaPackageActions(IMenuManager manager, final MetaPackage metaPackage) {
		Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_NEW_PACKAGE) {
			public void run() {
				getConfigurationEditor().newPackage(metaPackage);
			}
		};
		action.setImageDescriptor(DiagramImages.packageObjIcon);
		manager.add(action);
		manager.add(new Separator());
		addCommonActions(manager, metaPackage);
		manager.add(new Separator());
	}

	private void addElementActions(IMenuManager manager, MetaPackageElement model) {
		addCommonActions(manager, model);
	}

	private void addConfigurationItemActions(IMenuManager manager, final MetaPackageConfiguration model) {
		Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_META_PACKAGE) {
			public void run() {
				getConfigurationEditor().newMetaPackage(model);
			}
		};
		action.setImageDescriptor(DiagramImages.metaPackageIcon);
		manager.add(action);
		manager.add(new Separator());
		addCommonActions(manager, model);
		manager.add(new Separator());
		
		// Added after the trailing separator, and unlike the other entries it has no image.
		manager.add(new Action(ClassDiagramMessages.ConfigurationComposite_B_TEST) {
			public void run() {
				getConfigurationEditor().test(model);
			}
		});

	}
	
  /**
   * Rename, then insert, properties and remove, then the move pair form three groups split by
   * separators.
   */
  private void addCommonActions(IMenuManager manager, Object model) {
	  manager.add(createRenameAction(model));
	  
	  manager.add(new Separator());
	  
	    manager.add(createInsertBeforeAction(model));
	    manager.add(createInsertAfterAction(model));
	    manager.add(createPropertiesAction(model));
	    
	    manager.add(createRemoveAction(model));
	    
	    manager.add(new Separator());
	    
	    manager.add(createMoveUpAction(model));
	    manager.add(createMoveDownAction(model));
	  }
  
    private Action createRemoveAction(final Object model) {
    	Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_REMOVE) {
			public void run() {
				getConfigurationEditor().remove(model);
			}
    	};
    	ImageDescriptor imageDescriptor = 
    	    PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE);
    	action.setImageDescriptor(imageDescriptor);
    	return action;
    }
    
    private Action createMoveDownAction(final Object model) {
    	Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_MOVE_DOWN) {
			public void run() {
				getConfigurationEditor().moveDown(model);
			}
    	};
    	// Enablement is worked out once when the menu is built, not again when the action runs.
    	action.setEnabled(p.canMoveDown(model));
    	action.setImageDescriptor(DiagramImages.moveDownIcon);
    	return action;
    }
    
    private Action createMoveUpAction(final Object model) {
    	Action action = new Action(ClassDiagramMessages.ConfigurationComposite_B_MOVE_UP) {
			public void run() {
				getConfigurationEditor().moveUp(model);
			}
    	};
    	action.setEnabled(p.canMoveUp(model));
    	action.setImageDescriptor(DiagramImages.moveUpIcon);
    	return action;
    }
    
    private Action createInsertBeforeAction(Object model) {
    	// Before and after share the InsertAction type; the boolean is true for before and false
    	// for after.
    	return new InsertAction(model, true);
    }
    
    private Action createInsertAfterAction(Object model) {
    	return new InsertAction(model, false);
    }
    
    private Action createPropertiesAction(Object model) {
    	return new PropertiesAction(p,model);
    }
    
    /**
     * Package-private accessor the anonymous actions use. It returns the panel given to the
     * constructor.
     */
    PackageListPanel getConfigurationEditor() {
    	return p;
    }
    
    
}
