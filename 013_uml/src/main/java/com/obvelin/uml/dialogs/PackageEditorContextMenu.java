/*
 * Builds the context menu for a package on a diagram and carries out its entries. contributeMenu
 * first fills the popup and insert menus and lets the base class add its entries. It then adds an
 * open submenu holding three diagram exports and schema creation, an import entry at the cursor, a
 * dependencies submenu and a properties entry. Each small action class calls back into one method
 * here and then calls updateState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class PackageEditorContextMenu extends DiagramMenuContributor implements PackageMenuHandler {

	protected PackageEditModel getPackageEditModel() {
		return (PackageEditModel) getEditPart().getModel();
	}

	protected PackageContentModel getPackageModel() {
		return (PackageContentModel) getPackageEditModel().getContentModel();
	}

	@Override
	public void contributeMenu(IMenuManager menuManager) {
		// The cursor is read once, before any menu is built. The import action therefore works at
		// the point where the menu was opened, not where the cursor is when the item is chosen.
		Point cursorLocation = Display.getDefault().getCursorLocation();

		fillPopupMenu(menuManager);
		fillInsertMenu(menuManager);
		// The insertBefore and insertAfter calls below anchor on group-file, group-tools and
		// group.properties. JFace throws if an anchor id is missing, so these groups must already
		// be in the menu by this point.
		super.contributeMenu(menuManager);

		menuManager.insertBefore("group-file", new Separator("group.open"));

		// The open submenu is first looked up by its id item-open. It is created only if absent,
		// and is then placed right after the group.open separator.
		IMenuManager openMenuManager = menuManager.findMenuUsingPath("item-open");
		if (openMenuManager == null) {
			openMenuManager = new MenuManager(Messages.getMessage(1065), "item-open");
			menuManager.insertAfter("group.open", openMenuManager);
		}
		Action action = new OpenFirstDiagramAction(this, Messages.getMessage(1066), null);
		action.setImageDescriptor(Images.IMAGE_OPEN_FIRST_DIAGRAM);
		openMenuManager.add(action);

		action = new OpenSecondDiagramAction(this, Messages.getMessage(1067), null);
		action.setImageDescriptor(Images.IMAGE_OPEN_SECOND_DIAGRAM);
		openMenuManager.add(action);

		action = new OpenThirdDiagramAction(this, Messages.getMessage(1068), null);
		action.setImageDescriptor(Images.IMAGE_OPEN_THIRD_DIAGRAM);
		openMenuManager.add(action);

		openMenuManager.add(new Separator());

		action = new PackageAddNewAction(this, Messages.getMessage(784), null);
		action.setImageDescriptor(Images.IMAGE_ADD_NEW);
		openMenuManager.add(action);

		action = new PackageCreateElementAction(this, Messages.getMessage(501), PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_ETOOL_IMPORT_WIZ"), cursorLocation);
		action.setToolTipText(Messages.getMessage(502));
		menuManager.insertBefore("group.open", action);

		MenuManager createElementMenu = new MenuManager(Messages.getMessage(721), "item-dependencies");
		// The element submenu lists the content model's named children. It uses a copy of the
		// figure's bounds, so later changes to the figure do not move the region given to each
		// action.
		createElementMenu.add(createElementMenu(getContentFigure().getBounds().getCopy()));

		action = new PackageDependencyAction(this, Messages.getMessage(724), null);
		createElementMenu.add(action);

		// Both reference actions are enabled only when the content model allows references.
		action.setEnabled(isReferenceAllowed());

		action = new PackageDependencyTwoAction(this, Messages.getMessage(722), null);
		action.setEnabled(isReferenceAllowed());
		createElementMenu.add(action);

		menuManager.insertAfter("group-tools", createElementMenu);

		action = new PackagePropertiesAction(this, Messages.getMessage(166), null);
		action.setToolTipText(Messages.getMessage(165));
		menuManager.insertAfter("group.properties", action);

	}

	/**
	 * Builds one action for each child that is an ENamedElement with a non-null name, and every
	 * action shares the same region. For example, a named class, an unnamed class and a non-named
	 * object give a single entry. With no children the submenu is returned empty.
	 */
	protected MenuManager createElementMenu(Rectangle region) {
		EObject[] children = getModelChildren();
		MenuManager manager = new MenuManager(Messages.getMessage(644));
		if (children.length > 0) {
			for (int i = 0; i < children.length; i++) {
				EObject object = children[i];
				if (object instanceof ENamedElement) {
					String menuName = ((ENamedElement) object).getName();
					if (menuName != null) {
						manager.add(new PackageElementAction(this, menuName, null, region));
					}
				}
			}
			return manager;
		}
		return manager;
	}

	@Override
	protected void onActionRun() {
		// Opens the package dialog on the EPackage behind the edit part. The dialog's result is
		// not examined here.
		PackageEditModel editModel = (PackageEditModel) getEditPart().getModel();
		editModel.getProject();
		EPackage ePackage = (EPackage) editModel.getModelElement();
		EPackageDialog dialog = new EPackageDialog(UMLPlugin.getActiveShell(), ePackage);
		dialog.create();
		dialog.open();
	}

	protected void importAt(Point location) {
		PackageEditModel editModel = (PackageEditModel) getEditPartModel();
		Command command = new ClassDiagramCommandFactory(editModel).createCommandFromDialog(getEditPart(), location.x,
				location.y);
		// A null command from the factory means there is nothing to run, so the method returns
		// without executing anything.
		if (command == null) {
			return;
		}
		executeCommand(command);
	}

	protected EObject[] getModelChildren() {
		return getPackageModel().getElements();
	}

	protected boolean isReferenceAllowed() {
		return getPackageModel().isReferenceAllowed();
	}

	protected IFigure getContentFigure() {
		return getEditPart().getFigure();
	}

	protected void createElement(String name, Rectangle region) {
		executeCommand(new NamedElementCommandFactory(getPackageModel(), name, region));
	}

	protected void addReference() {
		executeCommand(new ReferenceCommandFactory(getPackageModel()));
	}

	protected void importPackages() {
		// this package first, then the packages it collects
		Vector packages = new Vector();
		PackageEditModel editModel = getPackageEditModel();
		packages.addElement(editModel);
		// The package itself is added to the vector before collectPackages is called with that
		// same vector.
		editModel.collectPackages(packages);
		executeCommand(new ImportPackagesCommand(packages));
	}

	final void createSchema() {
		new PackageSchemaCreator(this, getSchemaModel()).export();
	}
}
