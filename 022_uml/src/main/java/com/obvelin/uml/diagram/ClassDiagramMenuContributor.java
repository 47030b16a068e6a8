/*
 * Builds the context menu of a class diagram editor and runs the actions behind some of its
 * entries. buildMenu adds, in this order, the Ecore schema New, Insert and quick insert items,
 * three tools actions, the superclass entries, a diagram submenu, a file entry hosted by
 * ActionHost and an item that creates a subpackage at the cursor. Every action works on the model
 * of getEditPart(), cast to ClassDiagramEditModel by selectNewClass. Model changes go through
 * commands from DiagramElementCommandFactory and run only when the factory returns one. Code
 * generation goes through CodeGenerationRunner, reached from outside through the static run
 * methods.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramActionBase;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class ClassDiagramMenuContributor extends DiagramDialogAction
        implements
            EditorContextMenuContributor {

    /**
     * Adds a diagram submenu after the preferences group: the filter submenu first, then the
     * layout submenu, then the diagram option entries from contributeMenu.
     */
    private void addDiagramMenu(IMenuManager menu) {
        // The diagram submenu is created empty; its children are added below, after it has been
        // placed in the parent menu.
        MenuManager diagramMenu = new MenuManager(Messages.getMessage(833));
        MenuManager layoutGeminiMenu = new MenuManager(
                Messages.getMessage(1549));
        MenuManager filterMenu = new MenuManager(
                Messages.getMessage(1626));
        menu.insertAfter("group-preferences", diagramMenu); //$NON-NLS-1$
        diagramMenu.add(filterMenu);
        diagramMenu.add(layoutGeminiMenu);
        // Runs after the two submenus are added, so whatever contributeMenu adds follows them in
        // the diagram submenu.
        contributeMenu(diagramMenu);

        // Layout entries are listed in the order 2, 1, 4, the same order as the tools actions
        // added in buildMenu.
        layoutGeminiMenu
                .add(new DiagramOptionAction(this, 2));
        layoutGeminiMenu.add(new DiagramOptionAction(this,
                1));

        layoutGeminiMenu.add(new DiagramOptionAction(this,
                4));
        // The filter submenu gets two preference entries, 0 then 1.
        filterMenu.add(new DiagramPreferenceAction(this,
                0));
        filterMenu.add(new DiagramPreferenceAction(this,
                1));

    }

    @Override
    public void buildMenu(IMenuManager menu) {

        // Entries are contributed in the order of these calls. The named group ids must already be
        // in the menu when the inserts below run, because JFace insertAfter and insertBefore throw
        // IllegalArgumentException for an unknown id.
        // The New, Insert and quick insert items are the Ecore schema diagram's
        // (DiagramActionBase), run on this contributor's edit part.
        DiagramActionBase schemaActions = new DiagramActionBase() {
        };
        schemaActions.setEditPart(getEditPart());
        schemaActions.addNewMenuItems(menu);
        schemaActions.addInsertMenu(menu);
        schemaActions.addQuickInsertMenu(menu);
        addToolsAction(menu, 2);
        addToolsAction(menu, 1);
        addToolsAction(menu, 4);
        // The superclass entries come after the tools actions and before the diagram and file
        // entries, which insert relative to named groups.
        super.buildMenu(menu);
        addDiagramMenu(menu);
        addFileMenu(menu);
        final Action newOrphanSubpackage = new Action(Messages
                .getMessage(501),
                PlatformUI.getWorkbench()
                        .getSharedImages()
                        .getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) { //$NON-NLS-1$
            public void run() {
                // The location is the mouse position from Display, in screen coordinates, read
                // when the item runs rather than when the menu opened.
                Point p = Display.getDefault().getCursorLocation();
                createSubpackageAt(p);
                // reset comes from the superclass and runs after createSubpackageAt, whether or
                // not a command was executed.
                reset();
            }
        };
        newOrphanSubpackage.setToolTipText(Messages
                .getMessage(502));
        // This item is inserted before group.open, so its position comes from that group and not
        // from being added last.
        menu.insertBefore("group.open", newOrphanSubpackage); //$NON-NLS-1$ 

    }

    private void addFileMenu(final IMenuManager menu) {
        // ActionHost receives this contributor so that its mode actions can reach it through
        // getOwner.
        menu.insertAfter("group-file", new ActionHost(this, Messages //$NON-NLS-1$
                .getMessage(1638),
                DiagramImages.emfGenModel));
    }

    @Override
    public void notifyChanged() {
        // Asks the factory for a command for the current edit part; a null command means there is
        // nothing to do, and nothing is executed.
        ClassDiagramEditModel domain = selectNewClass();
        Command addEnumerationAttribute = new DiagramElementCommandFactory(
                domain).createCommand(getEditPart());
        if (addEnumerationAttribute != null) {
            executeCommand(addEnumerationAttribute);
        }
    }

    public void createSubpackageAt(Point p) {
        ClassDiagramEditModel domain = selectNewClass();
        // The point is passed through unchanged, so the caller decides the coordinate space; the
        // menu item passes screen coordinates.
        Command createRootSubpackage = new DiagramElementCommandFactory(domain)
                .createAddCommand(getEditPart(), p.x, p.y);
        if (createRootSubpackage != null) {
            executeCommand(createRootSubpackage);
        }
    }

    private void selectEnum() {
        ClassDiagramEditModel domain = selectNewClass();
        // Each of these five private methods creates a new CodeGenerationRunner for the current
        // model and calls one generate method. The static run methods below are their only callers
        // in this class.
        new CodeGenerationRunner(domain).generateCode();
    }

    private void selectEnumChoice() {
        ClassDiagramEditModel domain = selectNewClass();
        new CodeGenerationRunner(domain).generateAll();
    }

    private void selectDataType() {
        ClassDiagramEditModel domain = selectNewClass();
        new CodeGenerationRunner(domain).generateTestCode();
    }

    private void selectDataTypeChoice() {
        ClassDiagramEditModel domain = selectNewClass();
        new CodeGenerationRunner(domain).generateEditCode();
    }

    private void sortSelection() {
        ClassDiagramEditModel domain = selectNewClass();
        new CodeGenerationRunner(domain).generateEditorCode();
    }

    private IType chooseSuperClass() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        ClassDiagramEditModel domain = selectNewClass();
        IJavaProject element = JavaCore.create(domain.getProject());
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{element});
        INewWizard wizard = new NewClassCreationWizard();
        Shell parent = workbench.getActiveWorkbenchWindow().getShell();
        WizardDialog dialog = new WizardDialog(parent, wizard);
        dialog.create();

        TypeSearchDialog selectionDialog = new TypeSearchDialog(
                workbench.getActiveWorkbenchWindow().getShell(), wizard
                        .getContainer(), IJavaSearchConstants.CLASS, scope);
        selectionDialog
                .setTitle(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_title);
        selectionDialog
                .setMessage(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_message);
        if (selectionDialog.open() == Window.OK) {
            dialog.close();
            return (IType) selectionDialog.getFirstResult();
        }
        dialog.close();
        return null;
    }

    private IType chooseInterface() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        ClassDiagramEditModel domain = selectNewClass();
        IJavaProject element = JavaCore.create(domain.getProject());
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{element});
        INewWizard wizard = new NewClassCreationWizard();
        Shell parent = workbench.getActiveWorkbenchWindow().getShell();
        WizardDialog dialog = new WizardDialog(parent, wizard);
        dialog.create();

        TypeSearchDialog selectionDialog = new TypeSearchDialog(UMLPlugin.getActiveShell(),
                wizard.getContainer(), IJavaSearchConstants.INTERFACE, scope);
        selectionDialog
                .setTitle(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_title);
        selectionDialog
                .setMessage(NewWizardMessages.NewTypeWizardPage_SuperClassDialog_message);
        if (selectionDialog.open() == Window.OK) {
            dialog.close();
            return (IType) selectionDialog.getFirstResult();
        }
        dialog.close();
        return null;
    }

    public ClassDiagramEditModel selectNewClass() {
        // Throws ClassCastException if the edit part's model is not a ClassDiagramEditModel; every
        // action in this class goes through this cast.
        return (ClassDiagramEditModel) getEditPart().getModel();
    }

    /**
     * Runs generateCode on the target's model.
     */
    public static void runArrangeSelection(ClassDiagramMenuContributor target) {
        target.selectEnum();
    }

    /**
     * Runs generateEditCode on the target's model.
     */
    public static void runSortSelection(ClassDiagramMenuContributor target) {
        target.selectDataTypeChoice();
    }

    /**
     * Runs generateEditorCode on the target's model.
     */
    public static void runResizeSelection(ClassDiagramMenuContributor target) {
        target.sortSelection();
    }

    /**
     * Runs generateTestCode on the target's model.
     */
    public static void runDistributeSelection(ClassDiagramMenuContributor target) {
        target.selectDataType();
    }

    /**
     * Runs generateAll on the target's model.
     */
    public static void runAlignSelection(ClassDiagramMenuContributor target) {
        target.selectEnumChoice();
    }

}
