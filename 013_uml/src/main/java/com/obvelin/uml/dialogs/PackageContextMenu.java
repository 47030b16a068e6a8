/*
 * Fills a tree context menu with actions that depend on the kind of node the menu was opened on:
 * load and configure for a null target, and kind-specific actions for configurations, meta
 * packages and package elements. Each action keeps its target and, when run, forwards it to the
 * shared MetaPackageConfigurationControl, which does the actual work. The move up and move down
 * entries are also enabled or disabled by asking that controller while the menu is being built.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class PackageContextMenu {
	
	/**
	 * Receives every action's run call, and is also consulted while the menu is built to set the
	 * enabled state of the move actions.
	 */
	MetaPackageConfigurationControl controller;
	
	public PackageContextMenu(MetaPackageConfigurationControl controller) {
		this.controller = controller;
	}

	/**
	 * Chooses menu content by the runtime type of the target; null gets only the load and
	 * configure actions, and an object of any other type adds nothing to the menu.
	 */
	public void addActions(IMenuManager manager, Object target) {
		if (target == null) {
			addDefaultActions(manager);
		} else if (target instanceof MetaPackageConfiguration) {
			addConfigurationActions(manager, (MetaPackageConfiguration) target);
		} else if (target instanceof MetaPackage) {
			addPackageActions(manager, (MetaPackage) target);
		} else if (target instanceof MetaPackageElement) {
			addElementActions(manager, (MetaPackageElement) target);
		}
	}
	
	private void addDefaultActions(IMenuManager manager) {
		Action loadAction = new LoadAction(ClassDiagramMessages.ConfigurationComposite_B_LOAD);
		loadAction.setImageDescriptor(Images.CONFIGURATION);
		manager.add(loadAction);
		Action action = new ConfigurationAction(ClassDiagramMessages.ConfigurationComposite_B_CONFIGURATION);
		action.setImageDescriptor(Images.CONFIGURATION);
		manager.add(action);
	}

	/**
	 * The label is a fixed English string, not a ClassDiagramMessages entry like the other
	 * actions.
	 */
	private Action createRenameAction(Object target) {
		return new RenameAction("Rename", target);
	}
	
	/**
	 * A meta package node gets a new-package action above the common actions, with separators
	 * before and after them.
	 */
	private void addPackageActions(IMenuManager manager, MetaPackage target) {
		Action newPackage = new NewPackageAction(ClassDiagramMessages.ConfigurationComposite_B_NEW_PACKAGE, target);
		newPackage.setImageDescriptor(Images.PACKAGE);
		manager.add(newPackage);
		manager.add(new Separator());
		addCommonActions(manager, target);
		manager.add(new Separator());
	}

	private void addElementActions(IMenuManager manager, MetaPackageElement target) {
		addCommonActions(manager, target);
	}

	/**
	 * A configuration node gets an add-meta-package action, then the common actions, and last a
	 * test action for that configuration.
	 */
	private void addConfigurationActions(IMenuManager manager, MetaPackageConfiguration target) {
		Action metaPackage = new MetaPackageAction(ClassDiagramMessages.ConfigurationComposite_B_META_PACKAGE, target);
		metaPackage.setImageDescriptor(Images.META_PACKAGE);
		manager.add(metaPackage);
		manager.add(new Separator());
		addCommonActions(manager, target);
		manager.add(new Separator());
		manager.add(new TestAction(ClassDiagramMessages.ConfigurationComposite_B_TEST, target));
	}

	/**
	 * Builds the actions shared by every node kind in menu order: rename; then the actions from
	 * the expand, collapse and sync factories together with remove; then move up and move down,
	 * with a separator between each group.
	 */
	private void addCommonActions(IMenuManager manager, Object target) {
		manager.add(createRenameAction(target));
		manager.add(new Separator());
		manager.add(createExpandAction(target));
		manager.add(createCollapseAction(target));
		manager.add(createSyncAction(target));
		manager.add(createRemoveAction(target));
		manager.add(new Separator());
		manager.add(createMoveUpAction(target));
		manager.add(createMoveDownAction(target));
	}
	
	/**
	 * The inner action classes capture their target when the menu is built and reach the
	 * controller through the enclosing PackageContextMenu instance.
	 */
	class RenameAction extends Action {
		
		private final Object target;
		RenameAction(String name, Object target) {
			super(name);
			this.target = target;
		}
		
		public void run() {
			controller.rename(target);
		}
		
	}

	private Action createRemoveAction(Object target) {
		Action result = new RemoveAction(ClassDiagramMessages.ConfigurationComposite_B_REMOVE, target);
		// Uses the workbench's shared delete icon rather than an image from Images.
		result.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return result;
	}
	
	class RemoveAction extends Action {
		
		private final Object target;
		RemoveAction(String name, Object target) {
			super(name);
			this.target = target;
		}
		
		public void run() {
			controller.remove(target);
		}
		
	}
	
	
	private Action createMoveDownAction(Object target) {
		Action action = new MoveDownAction2(ClassDiagramMessages.ConfigurationComposite_B_MOVE_DOWN, target);
		// The enabled state is computed once, when the menu is built, from the controller's answer
		// for the target's current position.
		action.setEnabled(controller.canMoveDown(target));
		action.setImageDescriptor(Images.MOVE_DOWN);
		return action;
	}

	private Action createMoveUpAction(Object target) {
		Action result = new MoveUpAction2(ClassDiagramMessages.ConfigurationComposite_B_MOVE_UP, target);
		result.setEnabled(controller.canMoveUp(target));
		result.setImageDescriptor(Images.MOVE_UP);
		return result;
	}

	class MoveDownAction2 extends Action {
		
		private final Object target;
		MoveDownAction2(String name, Object target) {
			super(name);
			this.target = target;
		}
		
		public void run() {
			controller.moveDown(target);
		}
		
	}

	class MoveUpAction2 extends Action {
		
		private final Object target;
		MoveUpAction2(String name, Object target) {
			super(name);
			this.target = target;
		}
		
		public void run() {
			controller.moveUp(target);
		}
		
	}

	/**
	 * Builds a CopyCutAction with the flag true; createCollapseAction builds the same class with
	 * false.
	 */
	private Action createExpandAction(Object target) {
		return new CopyCutAction(target, true);
	}

	private Action createCollapseAction(Object target) {
		return new CopyCutAction(target, false);
	}

	/**
	 * Passes the controller explicitly to PasteAction2, whereas the inner action classes reach it
	 * through the enclosing instance.
	 */
	private Action createSyncAction(Object target) {
		return new PasteAction2(controller, target);
	}

	
	
	
	/**
	 * Takes no target: configure and load are called on the controller as a whole.
	 */
	class ConfigurationAction extends Action {
		
		ConfigurationAction(String name) {
			super(name);
		}
		
		public void run() {
			controller.configure();
		}
		
	}

	
	class LoadAction extends Action {
		
		LoadAction(String name) {
			super(name);
		}
		
		public void run() {
			controller.load();
		}
		
	}
	
	class NewPackageAction extends Action {
		
		private final MetaPackage metaPackage;
		NewPackageAction(String name, MetaPackage metaPackage) {
			super(name);
			this.metaPackage = metaPackage;
		}
		
		public void run() {
			controller.newPackage(metaPackage);
		}
		
	}
	
	class MetaPackageAction extends Action {
		
		private final MetaPackageConfiguration configuration;
		MetaPackageAction(String name, MetaPackageConfiguration configuration) {
			super(name);
			this.configuration = configuration;
		}
		
		public void run() {
			controller.addMetaPackage(configuration);
		}
		
	}
	
	class TestAction extends Action {
		
		private final MetaPackageConfiguration configuration;
		TestAction(String name, MetaPackageConfiguration configuration) {
			super(name);
			this.configuration = configuration;
		}
		
		public void run() {
			controller.test(configuration);
		}
		
	}

}
