/*
 * Fills the diagram-level context menu and carries out what its entries ask for. contributeMenu
 * adds its own items, then the inherited ones, then a nested create submenu, an import submenu and
 * a create-at-cursor entry; those actions hold this contributor and call back into createPackage
 * and the select methods. Commands built by ClassDiagramCommandFactory run through execute only
 * when non-null, while the select methods hand work to a DiagramLayoutHelper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Actions at the diagram level
 */
public class DiagramContextMenuContributor extends DiagramPropertiesAction
		implements SelectionActionProvider {
	/**
	 * Builds a nested menu: one top-level manager inserted after group-preferences, holding the
	 * tool, layout and flag submenus in that order, followed by whatever addDiagramMenu adds.
	 */
	private void addCreateMenus(IMenuManager menuManager) {
		MenuManager createActions = new MenuManager(Messages
				.getString(833));
		MenuManager tools = new MenuManager(Messages
				.getString(835));
		MenuManager flags = new MenuManager(Messages
				.getString(1549));
		MenuManager layout = new MenuManager(Messages
				.getString(1626));

		menuManager.insertAfter("group-preferences",
				createActions);
		createActions.add(tools);
		createActions.add(layout);
		createActions.add(flags);
		addDiagramMenu(createActions);
		{
			// The integer arguments are passed unchanged to each action class, which interprets
			// them.
			tools.add(new DiagramToggleAction(this, 3));
			tools.add(new DiagramToggleAction(this, 1));
			tools.add(new DiagramToggleAction(this, 4));
		}
		{
			flags.add(new DiagramFlagAction(this, 2));
			flags.add(new DiagramFlagAction(this, 1));
			flags.add(new DiagramFlagAction(this, 4));
		}
		{
			layout.add(new SequenceLayoutAction(this, 0));
			layout.add(new SequenceLayoutAction(this, 1));
		}
	}

	/**
	 * Contributes the context menu items.
	 * 
	 * @param menuManager
	 *            the menu to fill
	 */
	@Override
	public void contributeMenu(IMenuManager menuManager) {
		addViewMenu(menuManager);
		addInsertMenu(menuManager);
		addEditMenu(menuManager);
		addToolsAction(menuManager, 2);
		addToolsAction(menuManager, 1);
		addToolsAction(menuManager, 4);

		// Inherited items are contributed between this class's own items and the create and import
		// menus.
		super.contributeMenu(menuManager);

		addCreateMenus(menuManager);
		addFileMenuItems(menuManager);
		// The create-at-cursor entry uses the workbench's shared import-wizard image and is placed
		// before group.open; when run it calls createPackage with the cursor location.
		Action createAction = new CreateAtCursorAction(this, Messages
				.getString(501),
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ"));
		createAction.setToolTipText(Messages
				.getString(502));
		menuManager.insertBefore("group.open", createAction);
	}

	private void addFileMenuItems(IMenuManager menuManager) {
		// Only the submenu is inserted here; its entries come from ImportSubmenuAction.fillMenu.
		menuManager.insertAfter("group-file", new ImportSubmenuAction(this,
				Messages.getString(1638), Images.importIcon));
	}

	@Override
	public void open() {
		ClassDiagramEditModel model = getDiagramModel();
		Command cmd = new ClassDiagramCommandFactory(model)
				.createCommand(getEditPart());
		// A null command means there is nothing to run, so execute only ever receives a real
		// command.
		if (cmd != null) {
			execute(cmd);
		}
	}

	protected void createPackage(Point mouseLocation) {
		ClassDiagramEditModel model = getDiagramModel();
		// x and y are handed over as given; from CreateAtCursorAction they are display
		// coordinates, so any conversion to diagram space is left to createCommandFromDialog.
		Command cmd = new ClassDiagramCommandFactory(model)
				.createCommandFromDialog(getEditPart(), mouseLocation.x,
						mouseLocation.y);
		if (cmd != null) {
			execute(cmd);
		}
	}

	/**
	 * Each select method builds a new DiagramLayoutHelper over the current diagram model and calls
	 * one of its routines; none of them goes through execute.
	 */
	final void selectReferencedClass() {
		ClassDiagramEditModel model = getDiagramModel();
		new DiagramLayoutHelper(model).layoutReferencedClass();
	}

	final void selectEnumeration() {
		ClassDiagramEditModel model = getDiagramModel();
		new DiagramLayoutHelper(model).layoutEnumeration();
	}

	final void selectEnumerationReference() {
		ClassDiagramEditModel model = getDiagramModel();
		new DiagramLayoutHelper(model).layoutEnumerationReference();
	}

	final void selectDataType() {
		ClassDiagramEditModel model = getDiagramModel();
		new DiagramLayoutHelper(model).layoutDataType();
	}

	final void selectDataTypeReference() {
		ClassDiagramEditModel model = getDiagramModel();
		new DiagramLayoutHelper(model).layoutDataTypeReference();
	}

	/**
	 * Opens a type chooser limited to the diagram's Java project and returns the first chosen
	 * type, or null on cancel. A NewClassCreationWizard dialog is created but never opened, only
	 * to give the chooser a wizard container, and it is closed on both paths.
	 */
	private IType selectSuperClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore
				.create(getDiagramModel().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { javaProject });

		INewWizard wizard = new NewClassCreationWizard();
		Shell activeShell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog dialog1 = new WizardDialog(activeShell, wizard);
		dialog1.create();

		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(workbench
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(),
				5, scope);
		dialog.setTitle(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_title); 
		dialog
				.setMessage(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_message); 

		if (dialog.open() == Window.OK) {
			dialog1.close();
			// The first result is cast to IType, so the chooser is expected to yield Java types.
			return (IType) dialog.getFirstResult();
		}
		dialog1.close();
		return null;
	}

	/**
	 * Same flow as selectSuperClass, except that the chooser is parented on
	 * UMLPlugin.getActiveShell(); it also uses the superclass dialog title and message.
	 */
	private IType selectInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore
				.create(getDiagramModel().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { javaProject });

		INewWizard wizard = new NewClassCreationWizard();
		Shell activeShell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog dialog1 = new WizardDialog(activeShell, wizard);
		dialog1.create();

		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(UMLPlugin.getActiveShell(),
				wizard.getContainer(), 6, scope);

		dialog.setTitle(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_title); 
		dialog
				.setMessage(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_message);
		if (dialog.open() == Window.OK) {
			dialog1.close();
			return (IType) dialog.getFirstResult();
		}
		dialog1.close();
		return null;
	}

	/**
	 * The cast assumes the edit part's model is a ClassDiagramEditModel; every method above that
	 * reaches the model depends on it.
	 */
	protected ClassDiagramEditModel getDiagramModel() {
		return (ClassDiagramEditModel) getEditPart().getModel();
	}
}
