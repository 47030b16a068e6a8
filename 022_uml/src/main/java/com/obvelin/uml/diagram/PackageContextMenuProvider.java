/*
 * Builds the context menu for a package on a diagram and carries out its actions. buildMenu adds
 * entries for opening derived diagrams, creating a subpackage, showing dependencies and opening a
 * package selection dialog. Each action does its work and then calls reset. Most actions go
 * through the package edit model's layout, obtained by notifyChanged, or through commands passed
 * to executeCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramActionBase;
import com.obvelin.uml.obf.DiagramImages;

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
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class PackageContextMenuProvider extends DiagramActionBase implements
		RelationPolicy {
	public PackageEditModel getPackageModel() {
		return (PackageEditModel) getEditPart().getModel();
	}

	public PackageDiagramEditModel notifyChanged() {
		return (PackageDiagramEditModel) getPackageModel().getLayout();
	}

	public void buildMenu(IMenuManager menu) {
		// The cursor position is read while the menu is being built, so a subpackage is created
		// where the menu was opened rather than where the pointer is when the item is clicked.
		final Point p = Display.getDefault().getCursorLocation();
		addNewMenuItems(menu);
		addInsertMenu(menu);
		// The insertBefore and insertAfter calls below name IDs that must already exist in the
		// menu; JFace throws IllegalArgumentException when an ID is not found, so they rely on the
		// entries added up to this point.
		super.buildMenu(menu);

		menu.insertBefore("group-file", new Separator("group.open"));
		IMenuManager item = menu.findMenuUsingPath("item-open");
		// The open submenu is reused when one with this ID already exists, which avoids a
		// duplicate entry.
		if (item == null) {
			item = new MenuManager(Messages.getMessage(1065), "item-open");
			menu.insertAfter("group.open", item);
		}
		Action action;
		action = new Action(Messages.getMessage(1066), null) {
			public void run() {
				new SchemaDiagramGenerator(getSchemaModel()).createDiagram();
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
		item.add(action);
		action = new Action(Messages.getMessage(1067), null) {
			public void run() {
				new ClassOptionsProvider(getSchemaModel()).createDiagram();
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.dependenceDiagramOn);
		item.add(action);
		action = new Action(Messages.getMessage(1068), null) {
			public void run() {
				new ClassDiagramOptionsFactory(getSchemaModel())
						.createDiagram();
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.associationDiagramOn);
		item.add(action);
		item.add(new Separator());
		action = new Action(Messages.getMessage(784), null) {
			public void run() {
				openImportOptions(PackageContextMenuProvider.this);
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.classDiagramOn);
		item.add(action);
		action = new Action(
				Messages.getMessage(501),
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) {
			public void run() {
				createSubpackageAt(p);
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(502));
		menu.insertBefore("group.open", action);

		item = new MenuManager(Messages.getMessage(721), "item-dependencies");
		// The figure bounds are copied when the menu is built, and each dependency action later
		// passes this snapshot to addDependency.
		final Rectangle bounds = getFigure3().getBounds().getCopy();
		item.add(buildDependencyMenu(bounds));
		action = new Action(Messages.getMessage(724), null) {
			public void run() {
				selectNewClass();
				reset();
			}
		};
		item.add(action);
		// Both actions stay disabled unless the layout reports visible dependencies.
		action.setEnabled(canShowDependencies());
		action = new Action(Messages.getMessage(722), null) {
			public void run() {
				selectEnum();
				reset();
			}
		};
		action.setEnabled(canShowDependencies());
		item.add(action);
		menu.insertAfter("group-tools", item);
		open_group: {
			action = new Action(Messages.getMessage(166), null) {
				public void run() {
					onOpenGroup();
					reset();
				}
			};
			action.setToolTipText(Messages.getMessage(165));
			menu.insertAfter("group.properties", action);
		}
	}

	/**
	 * Produces one action per element that is an ENamedElement with a non-null name. The action's
	 * label is that name, and running it passes the label back to addDependency. Other elements
	 * are skipped, and an empty array yields an empty submenu.
	 */
	public MenuManager buildDependencyMenu(final Rectangle bounds) {
		EObject[] elements = notifyRemoved();
		MenuManager dynamicMenu = new MenuManager(Messages.getMessage(644));
		if (elements.length > 0) {
			for (int i = 0; i < elements.length; i++) {
				EObject element = elements[i];
				if (element instanceof ENamedElement) {
					ENamedElement namedElement = (ENamedElement) element;

					String name = namedElement.getName();
					if (name != null) {
						Action action = new Action(name, null) {

							public void run() {
								addDependency(getText(), bounds);
								reset();
							}
						};

						dynamicMenu.add(action);
					}
				}
			}
			return dynamicMenu;

		}
		return dynamicMenu;
	}

	public void onOpenGroup() {
		PackageEditModel item = (PackageEditModel) getEditPart().getModel();
		item.getProject();
		ENamedElement group = (ENamedElement) item.getSourceObject();
		PackageSelectionDialog dlg = new PackageSelectionDialog(
				UMLPlugin.getShell(), (EPackage) group);
		dlg.create();
		dlg.open();
	}

	/**
	 * The add command is executed only when the factory returns one; a null command leaves the
	 * diagram unchanged.
	 */
	public void createSubpackageAt(Point p) {
		PackageEditModel item = (PackageEditModel) getEditPartModel();
		Command cmd = new DiagramElementCommandFactory(item)
				.createAddCommand(getEditPart(), p.x, p.y);
		if (cmd != null)
			executeCommand(cmd);
	}

	public EObject[] notifyRemoved() {
		return notifyChanged().getElements();
	}

	public boolean canShowDependencies() {
		return notifyChanged().hasVisibleDependencies();
	}

	public IFigure getFigure3() {
		return getEditPart().getFigure();
	}

	public void addDependency(String name, Rectangle bounds) {
		Command cmd = new CreateWireCommand(notifyChanged(), name,
				bounds);
		executeCommand(cmd);
	}

	public void selectNewClass() {
		Command cmd = new LayoutCommand(notifyChanged());
		executeCommand(cmd);
	}

	/**
	 * The package model is wrapped in a one-element Vector and stored as its own source items, and
	 * the same Vector is handed to the command.
	 */
	public void selectEnum() {
		Vector source = new Vector();
		PackageEditModel item = getPackageModel();
		source.addElement(item);
		item.setSourceItems(source);
		Command cmd = new MultiModelCommand2(source);
		executeCommand(cmd);
	}

	/**
	 * The generator subclass ignores the element passed to createOptions and always starts from
	 * fresh class diagram options.
	 */
	private void selectEnumChoice() {
		SchemaDiagramGenerator generator = new SchemaDiagramGenerator(
				getSchemaModel()) {
			public ClassDiagramOptions createOptions(ENamedElement pe) {
				return DiagramOptionsFactory.newClassOptions();
			}

		};
		generator.createDiagram();
	}

	/**
	 * Static entry point used by a menu action to reach the private method on the given provider.
	 */
	public static void openImportOptions(PackageContextMenuProvider provider) {
		provider.selectEnumChoice();
	}
}
