/*
 * Builds the right-click menu for a package on the diagram. The menu adds the new and insert menus
 * and the inherited items, then an open submenu of option dialogs, a create-package action, a
 * dependencies submenu and a default action. Each menu action does its work through a helper and
 * then calls reset. Helpers that change the diagram wrap the change in a command from the
 * package's PackageEditPart3 or a factory and run it through executeCommand. Menu positions depend
 * on group IDs that must already exist in the manager when each item is inserted.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class PackageEditPart extends SchemaContextMenuProvider implements ContextMenuSource {


	public
	PackageEditModel getPackageModel() {

		// The host edit part's model must be a PackageEditModel or the cast throws.
		return (PackageEditModel) getEditPart().getModel();
	}

	public
	PackageEditPart3 getPackagePart() {

		return (PackageEditPart3) getPackageModel().getEditPart();
	}

	public void
	addContextMenuItems(final IMenuManager manager) {

		// Read when the menu is built, so createPackage uses the point where the menu opened
		// rather than where the item was clicked.
		final Point cursorLocation = Display.getDefault().getCursorLocation();

		contributeNewMenu(manager);

		contributeInsertMenu(manager);

		super.addContextMenuItems(manager);

		// The separator must be in place before anything is inserted relative to group.open,
		// because JFace insertBefore and insertAfter throw IllegalArgumentException for an unknown
		// ID.
		final Separator separator = new Separator("group.open");

		manager.insertBefore("group-file", separator);

		// Reuses an open submenu if the inherited items already made one, so the submenu is not
		// added twice.
		IMenuManager openMenu = manager.findMenuUsingPath("item-open");

		if (openMenu == null) {
			openMenu = new MenuManager(Messages.getString(1065), "item-open");
			manager.insertAfter("group.open", (IContributionItem) openMenu);
		}

		Action action = new Action(Messages.getString(1066), null) {

			@Override
			public void
			run() {

				new ShowClassesAction(getSchemaEditModel()).open();

				reset();
			}
		};
		action.setImageDescriptor(ImageRegistry.SHOW_CLASSES_IMAGE);
		openMenu.add(action);

		action = new Action(Messages.getString(1067), null) {

			@Override
			public void
			run() {

				new ClassDiagramOptionsProvider(getSchemaEditModel()).open();

				reset();
			}
		};
		action.setImageDescriptor(ImageRegistry.DIAGRAM_OPTIONS_IMAGE);
		openMenu.add(action);

		action = new Action(Messages.getString(1068), null) {

			@Override
			public void
			run() {

				new ClassDiagramOptionsProvider2(getSchemaEditModel()).open();

				reset();
			}
		};
		action.setImageDescriptor(ImageRegistry.ALTERNATE_DIAGRAM_OPTIONS_IMAGE);
		openMenu.add(action);

		openMenu.add(new Separator());

		action = new Action(Messages.getString(784), null) {

			@Override
			public void
			run() {

				// Goes through the static openOptions because openOptionsDialog is private to the
				// outer class.
				openOptions(PackageEditPart.this);

				reset();
			}
		};
		action.setImageDescriptor(ImageRegistry.DEFAULT_OPTIONS_IMAGE);
		openMenu.add(action);

		action = new Action(Messages.getString(501), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) {

			@Override
			public void
			run() {

				createPackage(cursorLocation);

				reset();
			}
		};
		action.setToolTipText(Messages.getString(502));
		manager.insertBefore("group.open", action);

		final MenuManager dependenciesMenu = new MenuManager(Messages.getString(721), "item-dependencies");

		// Copies the bounds so later changes to the figure do not move where the elements are
		// added.
		final Rectangle bounds = getFigure().getBounds().getCopy();

		final MenuManager insert = createElementsMenu(bounds);

		dependenciesMenu.add(insert);

		action = new Action(Messages.getString(724), null) {

			@Override
			public void
			run() {

				restorePositions();

				reset();
			}
		};
		dependenciesMenu.add(action);

		// Enablement is evaluated once, while the menu is built.
		action.setEnabled(canEditDependencies());

		action = new Action(Messages.getString(722), null) {

			@Override
			public void
			run() {

				collectModels();

				reset();
			}
		};
		action.setEnabled(canEditDependencies());

		dependenciesMenu.add(action);

		manager.insertAfter("group-tools", dependenciesMenu);

		action = new Action(Messages.getString(166), null) {

			@Override
			public void
			run() {

				performDefaultAction();

				reset();
			}
		};
		action.setToolTipText(Messages.getString(165));
		manager.insertAfter("group.properties", action);
	}

	/**
	 * Adds one action per element that is an ENamedElement with a non-null name and skips all
	 * other elements. Each action passes its own text as the element name, together with the
	 * bounds captured when the menu was built. With no elements the submenu is returned empty.
	 */
	public MenuManager
	createElementsMenu(final Rectangle bounds) {

		final EObject[] elements = getElements();
		final MenuManager menuManager = new MenuManager(Messages.getString(644));

		if (elements.length > 0) {
			for (int i = 0; i < elements.length; i++) {
				final EObject element = elements[i];

				if (!(element instanceof ENamedElement)) {
					continue;
				}
				final String elementName = ((ENamedElement) element).getName();

				if (elementName != null) {
					menuManager.add(new Action(elementName, null) {

						@Override
						public void
						run() {

							final String elementName = getText();
							addElement(elementName, bounds);

							reset();
						}
					});
				}
			}
			return menuManager;
		}
		return menuManager;
	}




	public void
	performDefaultAction() {

		final PackageEditModel p = (PackageEditModel) getEditPart().getModel();

		// Calls prepare before reading the element; the element must be an EPackage for the cast
		// to succeed.
		p.prepare();

		final EPackage ep = (EPackage) p.getElement();
		final EPackageSelectionDialog dialog = new EPackageSelectionDialog(UMLPlugin.getActiveShell(), ep);

		dialog.create();
		dialog.open();
	}

	public void
	createPackage(final Point p) {

		final PackageEditModel packageModel = (PackageEditModel) getEditModel();

		DiagramCommandFactory factory = new DiagramCommandFactory(packageModel);

		// The factory may return null, in which case nothing is executed.
		final Command cmd = factory.createCommand(getEditPart(), p.x, p.y);

		if (cmd != null) {
			executeCommand(cmd);
		}
	}

	public EObject[]
	getElements() {

		return getPackagePart().getElements();
	}

	public boolean
	canEditDependencies() {

		return getPackagePart().canEditDependencies();
	}

	public IFigure
	getFigure() {

		return getEditPart().getFigure();
	}

	public void
	addElement(final String elementName, final Rectangle bounds) {

		final PackageEditPart3 packagePart = getPackagePart();
		final AddElementCommand cmd = new AddElementCommand(packagePart, elementName, bounds);

		executeCommand(cmd);
	}

	public void
	restorePositions() {

		final PackageEditPart3 part = getPackagePart();
		final RestorePositionsCommand cmd = new RestorePositionsCommand(part);

		executeCommand(cmd);
	}

	/**
	 * Puts the package model first and its child models after it, so a single command covers the
	 * package and everything it contains.
	 */
	public void
	collectModels() {

		final Vector elements = new Vector();
		final PackageEditModel packageModel = getPackageModel();

		elements.addElement(packageModel);
		packageModel.collectChildModels(elements);

		final GraphicalEditCommand2 cmd = new GraphicalEditCommand2(elements);


		executeCommand(cmd);
	}

	private void
	openOptionsDialog() {

		// The provider returns the shared default options for any element and ignores the element
		// it is given.
		new AbstractOptionsProvider(getSchemaEditModel()) {

			@Override
			public ClassDiagramOptions
			getOptions(ENamedElement element) {

				return DiagramOptionsHelper.getDefaultOptions();
			}
		}.open();
	}

	public static void
	openOptions(PackageEditPart editPart) {

		editPart.openOptionsDialog();
	}
}
