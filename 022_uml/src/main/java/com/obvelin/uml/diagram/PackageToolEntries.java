/*
 * Supplies the action items a package edit model offers for adding elements. initialize fills the
 * inherited items list. Three entries each build a CreateRequest with a different factory class at
 * the item's location and run it as a CreateElementCommand. The other three let the user pick a
 * class, interface or enum from the Java package matching the package's display name, then insert
 * its UML classifier at the cursor. The data-type entry and the enum insert entry appear only for
 * projects that UMLProjectHelper.isJdkTargetDProject accepts. The anonymous items reach the
 * package model and project through the static getters, and Java model errors go through
 * reportError.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;

public class PackageToolEntries extends ClassifierActions {
    /**
     * Package model that every created or inserted element is added to. It is set once in the
     * constructor.
     */
    private PackageEditModel editModel;
    /**
     * Used for the project check in initialize and for finding the Java package and the UML
     * classifiers.
     */
    private IProject project;

    /**
     * Only stores the references; initialize fills the items list.
     */
    public PackageToolEntries(PackageEditModel parent, IProject project) {
        editModel = parent;
        this.project = project;
    }

    @Override
    public void initialize() {
        // Items are added in this order: create entries first, then insert entries. For a project
        // the check accepts, the list holds six items; otherwise it holds four, without the
        // data-type and enum insert entries.
        items.add(createClassEntry());
        items.add(createTypeEntry());
        if (UMLProjectHelper.isJdkTargetDProject(project)) {
            items.add(createDataTypeEntry());
        }
        items.add(createClassFromSourceEntry());
        items.add(createInterfaceFromSourceEntry());
        if (UMLProjectHelper.isJdkTargetDProject(project)) {
            items.add(createEnumFromSourceEntry());
        }
    }

    /**
     * Method createClassEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createClassEntry() {
        // Each call returns a new anonymous item. The icon and label are fixed, and perform does
        // the work.
        return new ActionItem() {
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.newClassTool;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1410);
            }

            @Override
            public void perform() {
                // Each click builds a new request. The SimpleFactory supplies a new instance of
                // the given class, the location comes from the item, and execute runs the command
                // that adds the element to the package model.
                CreateRequest request = new CreateRequest();
                request.setFactory(new SimpleFactory(
                        ThreeCompartmentClassCreator.class));
                request.setLocation(getLocation());
                execute(new CreateElementCommand(request,
                        getEditModel(PackageToolEntries.this)));
            }
        };
    }

    /**
     * Method createTypeEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createTypeEntry() {
        return new ActionItem() {
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.newInterfaceTool;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1411);
            }

            @Override
            public void perform() {
                // Same flow as the class entry; only the factory class handed to the request
                // differs.
                CreateRequest request = new CreateRequest();
                request.setFactory(new SimpleFactory(
                        InterfaceModelCreator.class));
                request.setLocation(getLocation());
                execute(new CreateElementCommand(request,
                        getEditModel(PackageToolEntries.this)));
            }
        };
    }

    /**
     * Method createDataTypeEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createDataTypeEntry() {
        return new ActionItem() {
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.newEnumTool;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1412);
            }

            @Override
            public void perform() {
                // Same flow as the other create entries, with its own factory class. initialize
                // adds this entry only for projects the check accepts.
                CreateRequest request = new CreateRequest();
                request.setFactory(new SimpleFactory(EnumerationFilter.class));
                request.setLocation(getLocation());
                execute(new CreateElementCommand(request,
                        getEditModel(PackageToolEntries.this)));
            }
        };
    }

    /**
     * Method createClassFromSourceEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createClassFromSourceEntry() {
        return new ActionItem() {
            @Override
            public void perform() {
                // The drop point is the mouse position at click time, converted from display
                // coordinates to the viewer control's coordinates. It is read before the selection
                // dialog opens, so moving the mouse over the dialog does not move where the
                // element lands.
                Point location = Display.getDefault().getCursorLocation();
                Point p;
                // The viewer is reached through the root of the inherited editPart, so editPart
                // must be set before perform runs.
                EditPartViewer viewer =
                        (GraphicalViewer) editPart.getRoot().getViewer();
                p = viewer.getControl().toControl(location);

                IType selected = selectType();
                // selectType returns null when no matching Java package exists, when the dialog is
                // cancelled, or after a Java model error. In each of these cases nothing is
                // inserted.
                if (selected != null) // we have a selection
                {
                    // The cast assumes findClassifier returns a UML Class for a class type.
                    org.eclipse.uml2.uml.Class newClassifier =
                            (org.eclipse.uml2.uml.Class) ProjectModelFacade.findClassifier(
                                    getProject(PackageToolEntries.this),
                                    selected);
                    InsertElementCommand command =
                            new InsertElementCommand(
                                    getEditModel(PackageToolEntries.this), newClassifier, p);
                    // Runs on the viewer's command stack, so the insertion can be undone like
                    // other diagram edits.
                    viewer.getEditDomain().getCommandStack().execute(command);
                }
            }

            /**
             * Method selectType.
             * 
             * @return IType
             */
            private IType selectType() {

                // Collects the classes in the Java package whose name equals the package model's
                // display name, then lets the user pick one of them from a list.
                IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
                IProject project =
                        getProject(PackageToolEntries.this);
                IPackageFragment packageFragment =
                        UMLJavaBridge.findPackage(
                                project,
                                getEditModel(PackageToolEntries.this)
                                        .getDisplayName());
                // With no Java package of that name, no dialog is shown.
                if (packageFragment == null)
                    return null;
                try {
                    IJavaElement[] javaElements =
                            packageFragment.getChildren();
                    Vector vector = new Vector();
                    // A child can be one of three kinds. A class file contributes its one type, a
                    // compilation unit contributes each top-level type it declares, and a direct
                    // IType contributes itself. A type is kept only if isClass holds. Example: a
                    // unit declaring class A and interface B adds only A here, while the interface
                    // entry would add only B.
                    for (int i = 0; i < javaElements.length; i++) {
                        IJavaElement javaElement = javaElements[i];
                        if (javaElement instanceof IClassFile) {
                            IClassFile cFile = (IClassFile) javaElement;
                            IType type = cFile.getType();
                            if (type.isClass())
                                vector.add(type);
                        } else if (javaElement instanceof ICompilationUnit) {
                            ICompilationUnit cu =
                                    (ICompilationUnit) javaElement;
                            IType[] types = cu.getTypes();
                            for (int j = 0; j < types.length; j++) {
                                if (types[j].isClass())
                                    vector.add(types[j]);
                            }
                        } else if (javaElement instanceof IType) {
                            IType type = (IType) javaElement;
                            if (type.isClass())
                                vector.add(type);
                        }
                    }
                    // The dialog takes an element array, so the collected types are copied into
                    // one. If the package holds no classes, the dialog still opens with an empty
                    // list.
                    IType[] classes = new IType[vector.size()];
                    vector.copyInto(classes);
                    ElementListSelectionDialog dialog =
                            new ElementListSelectionDialog(workbench
                                    .getActiveWorkbenchWindow().getShell(),
                                    new JavaClassLabelProvider());
                    dialog.setElements(classes);
                    dialog.setTitle(Messages.getMessage(237)); //$NON-NLS-1$
                    dialog
                            .setMessage(Messages
                                    .getMessage(238)); //$NON-NLS-1$
                    // Only OK yields a type, taken from the dialog's first result.
                    if (dialog.open() == Window.OK) {
                        return (IType) dialog.getFirstResult();
                    }
                    // user pressed cancel
                    return null;
                } catch (JavaModelException jme) {
                    reportError(workbench, jme);
                }
                // Reached only after a JavaModelException. The error is logged and shown, and
                // nothing is inserted.
                return null;
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getLabel()
             */
            @Override
            public String getLabel() {
                return Messages.getMessage(1407);
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getImageDescriptor()
             */
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.insertClassIcon;
            }
        };
    }

    /**
     * Method createInterfaceFromSourceEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createInterfaceFromSourceEntry() {
        // Same flow as the class insert entry, except that the list keeps only interfaces and the
        // found classifier is cast to a UML Interface.
        return new ActionItem() {
            @Override
            public void perform() {

                Point location = Display.getDefault().getCursorLocation();
                Point p;
                EditPartViewer viewer =
                        (GraphicalViewer) editPart.getRoot().getViewer();
                p = viewer.getControl().toControl(location);

                // As in the class entry, the cursor point is captured before this call opens the
                // dialog.
                IType selected = selectType();
                if (selected != null) // we have a selection
                {
                    // The cast assumes findClassifier returns a UML Interface for an interface type.
                    Interface newClassifier =
                            (Interface) ProjectModelFacade.findClassifier(
                                    getProject(PackageToolEntries.this),
                                    selected);
                    InsertElementCommand command =
                            new InsertElementCommand(
                                    getEditModel(PackageToolEntries.this), newClassifier, p);
                    viewer.getEditDomain().getCommandStack().execute(command);
                }
            }

            /**
             * Method selectType.
             * 
             * @return IType
             */
            private IType selectType() {

                IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
                IProject project =
                        getProject(PackageToolEntries.this);
                IPackageFragment packageFragment =
                        UMLJavaBridge.findPackage(
                                project,
                                getEditModel(PackageToolEntries.this)
                                        .getDisplayName());
                if (packageFragment == null)
                    return null;
                try {
                    IJavaElement[] javaElements =
                            packageFragment.getChildren();
                    Vector vector = new Vector();
                    // Same walk over the three kinds of child as the class entry, with isInterface
                    // as the filter.
                    for (int i = 0; i < javaElements.length; i++) {
                        IJavaElement javaElement = javaElements[i];
                        if (javaElement instanceof IClassFile) {
                            IClassFile cFile = (IClassFile) javaElement;
                            IType type = cFile.getType();
                            if (type.isInterface())
                                vector.add(type);
                        } else if (javaElement instanceof ICompilationUnit) {
                            ICompilationUnit cu =
                                    (ICompilationUnit) javaElement;
                            IType[] types = cu.getTypes();
                            for (int j = 0; j < types.length; j++) {
                                if (types[j].isInterface())
                                    vector.add(types[j]);
                            }
                        } else if (javaElement instanceof IType) {
                            IType type = (IType) javaElement;
                            if (type.isInterface())
                                vector.add(type);
                        }
                    }
                    IType[] classes = new IType[vector.size()];
                    vector.copyInto(classes);
                    ElementListSelectionDialog dialog =
                            new ElementListSelectionDialog(workbench
                                    .getActiveWorkbenchWindow().getShell(),
                                    new JavaClassLabelProvider());
                    dialog.setElements(classes);
                    dialog
                            .setTitle(Messages
                                    .getMessage(239)); //$NON-NLS-1$
                    dialog
                            .setMessage(Messages
                                    .getMessage(240)); //$NON-NLS-1$
                    // Returns null on cancel, so perform inserts nothing.
                    if (dialog.open() == Window.OK) {
                        return (IType) dialog.getFirstResult();
                    }
                    // user pressed cancel
                    return null;
                } catch (JavaModelException jme) {
                    // After logging and showing the error, control reaches the final return of
                    // null, so perform inserts nothing.
                    reportError(workbench, jme);
                }
                return null;
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getLabel()
             */
            @Override
            public String getLabel() {
                return Messages.getMessage(1405);
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getImageDescriptor()
             */
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.insertInterfaceIcon;
            }
        };
    }

    /**
     * Method createEnumFromSourceEntry.
     * 
     * @return ActionItem
     */
    public ActionItem createEnumFromSourceEntry() {
        // Enum insert entry, which initialize adds only for projects the check accepts. It filters
        // types with isEnum and casts the found classifier to a UML Enumeration.
        return new ActionItem() {
            @Override
            public void perform() {
                Point location = Display.getDefault().getCursorLocation();
                Point p;
                EditPartViewer viewer =
                        (GraphicalViewer) editPart.getRoot().getViewer();
                p = viewer.getControl().toControl(location);

                IType selected = selectType();
                if (selected != null) // we have a selection
                {
                    // The cast assumes findClassifier returns a UML Enumeration for an enum type.
                    Enumeration enumeration =
                            (Enumeration) ProjectModelFacade
                                    .findClassifier(getProject(PackageToolEntries.this),
                                            selected);
                    InsertElementCommand command =
                            new InsertElementCommand(
                                    getEditModel(PackageToolEntries.this), enumeration, p);
                    viewer.getEditDomain().getCommandStack().execute(command);
                }
            }

            // Same lookup of the Java package by display name and the same walk over its children
            // as the other insert entries, keeping types for which isEnum holds.
            private IType selectType() {

                IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
                IProject project =
                        getProject(PackageToolEntries.this);
                IPackageFragment packageFragment =
                        UMLJavaBridge.findPackage(
                                project,
                                getEditModel(PackageToolEntries.this)
                                        .getDisplayName());
                if (packageFragment == null)
                    return null;
                try {
                    IJavaElement[] javaElements =
                            packageFragment.getChildren();
                    Vector vector = new Vector();
                    for (int i = 0; i < javaElements.length; i++) {
                        IJavaElement javaElement = javaElements[i];
                        if (javaElement instanceof IClassFile) {
                            IClassFile cFile = (IClassFile) javaElement;
                            IType type = cFile.getType();
                            if (type.isEnum()) {
                                vector.add(type);
                            }
                        } else if (javaElement instanceof ICompilationUnit) {
                            ICompilationUnit cu =
                                    (ICompilationUnit) javaElement;
                            IType[] types = cu.getTypes();
                            for (int j = 0; j < types.length; j++) {
                                if (types[j].isEnum()) {
                                    vector.add(types[j]);
                                }
                            }
                        } else if (javaElement instanceof IType) {
                            IType type = (IType) javaElement;
                            if (type.isEnum()) {
                                vector.add(type);
                            }
                        }
                    }
                    IType[] classes = new IType[vector.size()];
                    vector.copyInto(classes);
                    ElementListSelectionDialog dialog =
                            new ElementListSelectionDialog(workbench
                                    .getActiveWorkbenchWindow().getShell(),
                                    new JavaClassLabelProvider());
                    dialog.setElements(classes);
                    dialog.setTitle(Messages.getMessage(163)); //$NON-NLS-1$
                    dialog
                            .setMessage(Messages.getMessage(164)); //$NON-NLS-1$
                    // OK returns the chosen enum type; any other result falls through to return
                    // null.
                    if (dialog.open() == Window.OK) {
                        return (IType) dialog.getFirstResult();
                    }
                    // user pressed cancel
                    return null;
                } catch (JavaModelException jme) {
                    // Logged and shown, then the method returns null, so no enumeration is
                    // inserted.
                    reportError(workbench, jme);
                }
                return null;
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getLabel()
             */
            @Override
            public String getLabel() {
                return Messages.getMessage(1417);
            }

            /*
             * (non-Javadoc)
             * @see com.obvelin.uml.diagram.ActionItem#getImageDescriptor()
             */
            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.insertEnumIcon;
            }
        };
    }

    /**
     * Gets the edit model.
     * 
     * @param packageEditPart the package edit part
     * 
     * @return the edit model
     */
    public static PackageEditModel getEditModel(
            PackageToolEntries packageEditPart) {
        // Every item calls this with PackageToolEntries.this to reach the outer instance's package
        // model. It returns the field without any checks.
        return packageEditPart.editModel;
    }

    /**
     * Gets the project.
     * 
     * @param packageEditPart the package edit part
     * 
     * @return the project
     */
    public static IProject getProject(PackageToolEntries packageEditPart) {
        // The insert entries use this to reach the outer instance's project for the package and
        // classifier lookups.
        return packageEditPart.project;
    }

    /** Logs the entries' Java model error and shows it in the workbench window. */
    private static void reportError(IWorkbench workbench, JavaModelException jme) {
        // Writes the exception's status to the plugin log, then opens an error dialog for the same
        // status on the active workbench window's shell. Title and message are passed as null.
        UMLPlugin.getDefault().getLog().log(jme.getStatus());
        ErrorDialog.openError(workbench.getActiveWorkbenchWindow().getShell(), null, null, jme.getStatus());
    }
}
