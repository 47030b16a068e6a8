/*
 * Contributes right-click submenus that put EMF packages, classes, enums and data types onto a
 * schema diagram, either by picking an existing element or by creating a new one through a dialog.
 * Each menu action captures a cursor position, runs one private handler and then calls reset().
 * Insert handlers pick an element and hand an InsertElementCommand to executeCommand; the class,
 * enum and data type handlers first refuse an element whose edit model, or whose unique
 * classifier's edit model, is already in the diagram. Create handlers put the new element in the
 * diagram's owning package or its resource and attach a positioned edit model directly.
 * toFigureLocation turns a screen position into a location relative to the diagram figure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * Abstract; the edit part, viewer, edit model, executeCommand and reset come from the superclass
 * chain, and the handlers here assume the viewer contents are a schema diagram whose layout is an
 * EPackageEditModel.
 */
public abstract class SchemaContextMenuProvider extends DiagramContextMenuContributor {

    /**
     * Builds the full Insert submenu with four pick-existing actions (package, class, enum, data
     * type); the classifier actions pass false as the shift flag, so the plain selection dialogs
     * are used.
     */
    public void contributeInsertMenu(IMenuManager manager) {
        // Read once while the menu is being built, so every action drops its element where the
        // menu was opened, not where the item was later clicked; the anonymous actions capture
        // this effectively final value.
        Point location = Display.getDefault().getCursorLocation();

        MenuManager insertMenuManager = new MenuManager(Messages.getMessage(230), "item-insert");

        // insert existing package.
        Action createPackage = new Action(Messages.getMessage(172), DiagramImages.emfEPackage) {

            @Override
            public void run() {
                // The handler converts this screen point to viewer-control coordinates itself;
                // reset() runs even when the handler returned early.
                addExistingPackage(location);
                reset();
            }
        };
        createPackage.setToolTipText(Messages.getMessage(173));
        insertMenuManager.add(createPackage);

        // insert existing class.
        Action createClass = new Action(Messages.getMessage(174), DiagramImages.emfEClass) {

            @Override
            public void run() {
                addExistingClass(location, false);
                reset();
            }
        };
        createClass.setToolTipText(Messages.getMessage(175));
        insertMenuManager.add(createClass);

        Action createEnum = new Action(Messages.getMessage(387), DiagramImages.emfEEnum) {

            @Override
            public void run() {
                addExistingEnum(location, false);
                reset();
            }
        };
        createEnum.setToolTipText(Messages.getMessage(388));
        insertMenuManager.add(createEnum);

        Action createDataType = new Action(Messages.getMessage(385), DiagramImages.emfEDataType) {

            @Override
            public void run() {
                addExistingDataType(location, false);
                reset();
            }
        };
        createDataType.setToolTipText(Messages.getMessage(386));
        insertMenuManager.add(createDataType);

        // Placed ahead of the "group.open" marker, so that marker must already exist in the parent
        // menu.
        manager.insertBefore("group.open", insertMenuManager);
    }

    /**
     * Compact variant: it has no package action, and each action passes true, which switches the
     * class, enum and data type handlers to their alternate pickers (super class, enum type and
     * primitive type dialogs).
     */
    public void contributeInsertMenuCompact(IMenuManager manager) {
        MenuManager insertMenuManager = new MenuManager(Messages.getMessage(989), "item-insert");

        // insert existing class.
        Action createClass = new Action(Messages.getMessage(174), DiagramImages.emfEClass) {

            @Override
            public void run() {

                // Unlike the full menu, the cursor is sampled when the action runs, i.e. where the
                // menu item was clicked.
                Point location = Display.getDefault().getCursorLocation();
                addExistingClass(location, true);
                reset();
            }
        };
        createClass.setToolTipText(Messages.getMessage(175));
        insertMenuManager.add(createClass);

        Action createEnum = new Action(Messages.getMessage(387), DiagramImages.emfEEnum) {

            @Override
            public void run() {
                Point location = Display.getDefault().getCursorLocation();
                addExistingEnum(location, true);
                reset();
            }
        };
        createEnum.setToolTipText(Messages.getMessage(388));
        insertMenuManager.add(createEnum);

        Action createDataType = new Action(Messages.getMessage(385), DiagramImages.emfEDataType) {

            @Override
            public void run() {
                Point location = Display.getDefault().getCursorLocation();
                addExistingDataType(location, true);
                reset();
            }
        };
        createDataType.setToolTipText(Messages.getMessage(386));
        insertMenuManager.add(createDataType);

        manager.insertBefore("group.open", insertMenuManager);
    }

    /**
     * Adds create-new actions to the New submenu, reusing an ITEM_NEW submenu that is already
     * present and otherwise creating one after "group.new", so two contributors never produce two
     * New submenus.
     */
    public void contributeNewMenu(IMenuManager manager) {
        // Captured when the menu is built, so each new element is placed where the menu was
        // opened.
        Point location = Display.getDefault().getCursorLocation();

        IMenuManager newMenu = manager.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
        if (null == newMenu) {
            newMenu = new MenuManager(Messages.getMessage(167), IPopupMenuConstants.ITEM_NEW);
            manager.insertAfter("group.new", newMenu);
        }
        {
            // create package.
            Action createPackage = new Action(Messages.getMessage(371), DiagramImages.emfEPackage) {

                @Override
                public void run() {
                    // reset() runs whether or not the creation dialog was confirmed.
                    createPackage(location);
                    reset();
                }
            };
            createPackage.setToolTipText(Messages.getMessage(372));
            newMenu.add(createPackage);
        }
        {
            // create class.
            Action createClass = new Action(Messages.getMessage(169), DiagramImages.emfEClass) {

                @Override
                public void run() {
                    createClass(location);
                    reset();
                }
            };
            createClass.setToolTipText(Messages.getMessage(170));
            newMenu.add(createClass);
        }
        {
            // create Enum.
            Action createEnum = new Action(Messages.getMessage(358), DiagramImages.emfEEnum) {

                @Override
                public void run() {
                    createEnum(location);
                    reset();
                }
            };
            createEnum.setToolTipText(Messages.getMessage(359));
            newMenu.add(createEnum);
        }
        {
            // create DataType.
            Action createDataType = new Action(Messages.getMessage(383), DiagramImages.emfEDataType) {

                @Override
                public void run() {
                    createDataType(location);
                    reset();
                }
            };
            createDataType.setToolTipText(Messages.getMessage(384));
            newMenu.add(createDataType);
        }
    }

    /**
     * Throws ClassCastException if the layout is not an EPackageEditModel, and can return null,
     * which callers treat as no parent package.
     */
    public EPackage getSchemaPackage(SchemaEditModel model) {
        return ((EPackageEditModel) model.getLayout()).getOwningPackage();
    }

    /**
     * Creates a package through NewPackageDialog and, on OK, nests it in the diagram's owning
     * package (or adds it to the schema model's resource when there is none), then adds a
     * positioned edit model as a child of the schema model. These changes are made directly on the
     * models rather than through executeCommand.
     */
    private void createPackage(Point point) {
        ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        GraphicalEditPart diagramEditPart = getEditPart();
        SchemaEditModel schemaEditModel = getSchemaEditModel();
        Shell shell = UMLPlugin.getActiveShell();
        // A null package means the diagram has no owning package; the dialog then gets an empty
        // selection and the result goes into the resource instead.
        EPackage parentPackage = getSchemaPackage(schemaEditModel);
        StructuredSelection selection;
        if (parentPackage != null) {
            selection = new StructuredSelection(parentPackage);
        } else {
            selection = new StructuredSelection();
        }

        // The dialog gets the parent package as its initial selection, plus the schema model's
        // project.
        NewPackageDialog dlg = new NewPackageDialog(shell, selection, schemaEditModel.getProject());
        dlg.create();

        // Blocks until the dialog closes; any return code other than Window.OK leaves the models
        // untouched.
        int rt = dlg.open();

        if (rt == Window.OK) {
            EPackage newPackage = dlg.getPackage();
            if (parentPackage != null) {
                // Nesting under the parent puts the package in the parent's resource, so that
                // resource is flagged modified to be saved.
                parentPackage.getESubpackages().add(newPackage);
                parentPackage.eResource().setModified(true);
            } else {
                // Add to resource
                ResourceUtil.addToResource(schemaEditModel, newPackage);
            }
            // create a editModel.
            GraphicalEditModel model = schemaEditModel.getController().getEditFactory().createEditModel(schemaEditModel.getProject(), newPackage, schemaEditModel);

            // the screen location is converted inside toFigureLocation
            org.eclipse.draw2d.geometry.Point p = toFigureLocation(diagramEditPart.getFigure(), point);
            // set position of this model.
            model.setLocation(p);
            // The location is set before addChild, so the child already has its position when it
            // joins the schema model.
            schemaEditModel.addChild(model);

            schemaEditModel.refresh();
        }
    }

    /**
     * Converts a screen point to a point relative to the given figure's top-left corner, never
     * negative. Steps: screen to viewer-control coordinates, minus whatever
     * subtractViewportOffsets leaves in scrollPos, minus the figure's bounds origin, then each
     * negative coordinate clamped to 0. Example: control point (150, 80) with a zero offset and a
     * figure at (200, 50) gives (-50, 30), clamped to (0, 30).
     */
    public org.eclipse.draw2d.geometry.Point toFigureLocation(IFigure figure, Point point) {
        EditPartViewer viewer = getEditPartViewer();

        // The incoming point is copied, so the caller's point is never modified here.
        Point p = new Point(point.x, point.y);

        IFigure main = ((GraphicalEditPart) viewer.getContents()).getFigure();

        org.eclipse.swt.widgets.Control canvas = viewer.getControl();

        // Requires the viewer's control to be a Canvas; toControl maps display coordinates into
        // that control's coordinates.
        p = ((Canvas) canvas).toControl(p);

        // Starts at (0, 0) and is passed to subtractViewportOffsets for the contents figure;
        // whatever it holds afterwards is subtracted from p, so a zero result leaves p unchanged.
        org.eclipse.draw2d.geometry.Point scrollPos = new org.eclipse.draw2d.geometry.Point();
        TranslationHelper.subtractViewportOffsets(main, scrollPos);

        p.x -= scrollPos.x;
        p.y -= scrollPos.y;

        // Subtracting the target figure's bounds origin makes the result relative to that figure
        // rather than to the control.
        org.eclipse.draw2d.geometry.Point lt = figure.getBounds().getLocation();
        p.x -= lt.x;
        p.y -= lt.y;

        // Points left of or above the figure are pulled onto its edge, so a new element never gets
        // a negative location.
        if (p.x < 0)
            p.x = 0;
        if (p.y < 0)
            p.y = 0;

        // Returned as a draw2d point, the type that setLocation on the edit models takes.
        org.eclipse.draw2d.geometry.Point nP = new org.eclipse.draw2d.geometry.Point(p.x, p.y);
        return nP;
    }

    /**
     * Same flow as createPackage, but with ClassCreationWizardDialog, and the new class goes into
     * the owning package's classifiers.
     */
    private void createClass(Point point) {
        ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();
        Shell shell = UMLPlugin.getActiveShell();
        EPackage parentPackage = getSchemaPackage(schemaEditModel);
        StructuredSelection selection;
        if (parentPackage != null) {
            selection = new StructuredSelection(parentPackage);
        } else {
            selection = new StructuredSelection();
        }

        ClassCreationWizardDialog dlg = new ClassCreationWizardDialog(shell, selection, schemaEditModel.getProject());
        dlg.create();
        int rt = dlg.open();

        if (rt == Window.OK) {
            EClass newEClass = dlg.getEClass();
            if (parentPackage != null) {
                parentPackage.getEClassifiers().add(newEClass);
                parentPackage.eResource().setModified(true);
            } else {
                // Add to resource
                ResourceUtil.addToResource(schemaEditModel, newEClass);
            }
            // create a editModel.
            GraphicalEditModel model = schemaEditModel.getController().getEditFactory().createEditModel(schemaEditModel.getProject(), newEClass, schemaEditModel);

            org.eclipse.draw2d.geometry.Point p = toFigureLocation(diagramEditPart.getFigure(), point);

            // set position of this model.
            model.setLocation(p);
            schemaEditModel.addChild(model);
            schemaEditModel.refresh();
        }

    }

    /**
     * Returns the viewer's diagram model when it is a SchemaEditModel, else null; the handlers
     * here use the result without a null check, so they require a schema diagram.
     */
    public SchemaEditModel getSchemaEditModel() {
        GraphicalEditPart editPart = getEditPart();
        Object model = editPart.getModel();
        if (model instanceof SchemaEditModel) {
            return (SchemaEditModel) model;
        }
        return null;
    }

    /**
     * Same create flow for an enum via NewEnumDialog, added to the owning package's classifiers.
     */
    private void createEnum(Point point) {
        ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();

        Shell shell = UMLPlugin.getActiveShell();
        EPackage parentPackage = getSchemaPackage(schemaEditModel);
        StructuredSelection selection;
        if (parentPackage != null) {
            selection = new StructuredSelection(parentPackage);
        } else {
            selection = new StructuredSelection();
        }
        NewEnumDialog dlg = new NewEnumDialog(shell, selection, schemaEditModel.getProject());
        dlg.create();
        int rt = dlg.open();

        if (rt == Window.OK) {
            EEnum eEnum = dlg.getEnum();
            if (parentPackage != null) {
                parentPackage.getEClassifiers().add(eEnum);
                parentPackage.eResource().setModified(true);
            } else {
                // Add to resource
                ResourceUtil.addToResource(schemaEditModel, eEnum);
            }
            // create a editModel.
            GraphicalEditModel model = schemaEditModel.getController().getEditFactory().createEditModel(schemaEditModel.getProject(), eEnum, schemaEditModel);

            org.eclipse.draw2d.geometry.Point p = toFigureLocation(diagramEditPart.getFigure(), point);

            // set position of this model.
            model.setLocation(p);
            schemaEditModel.addChild(model);
            schemaEditModel.refresh();
        }
    }

    /**
     * Same create flow for a data type; NewClassWizardDialog2 supplies it through getDataType and
     * it joins the owning package's classifiers.
     */
    private void createDataType(Point point) {
        ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();

        Shell shell = UMLPlugin.getActiveShell();
        EPackage parentPackage = getSchemaPackage(schemaEditModel);
        StructuredSelection selection;
        if (parentPackage != null) {
            selection = new StructuredSelection(parentPackage);
        } else {
            selection = new StructuredSelection();
        }

         NewClassWizardDialog2 dlg = new NewClassWizardDialog2(shell, selection, schemaEditModel.getProject());
        dlg.create();

        int rt = dlg.open();

        if (rt == Window.OK) {
            EDataType newEDataType = dlg.getDataType();
            if (parentPackage != null) {
                parentPackage.getEClassifiers().add(newEDataType);
                parentPackage.eResource().setModified(true);
            } else {
                // Add to resource
                ResourceUtil.addToResource(schemaEditModel, newEDataType);
            }
            // create a editModel.
            GraphicalEditModel model = schemaEditModel.getController().getEditFactory().createEditModel(schemaEditModel.getProject(), newEDataType, schemaEditModel);

            org.eclipse.draw2d.geometry.Point p = toFigureLocation(diagramEditPart.getFigure(), point);
            // set position of this model.
            model.setLocation(p);
            schemaEditModel.addChild(model);
            schemaEditModel.refresh();
        }
    }

    /**
     * Inserts an existing class chosen in a dialog. Two checks refuse it: the picked class already
     * having an edit model in the diagram, and the classifier from
     * ResourceUtil.getUniqueClassifier already having one (that message names both). Error dialogs
     * appear only when the preference allows, but the insert is refused either way; only when both
     * checks pass does an InsertElementCommand go through executeCommand.
     */
    private void addExistingClass(Point point, boolean shiftPressed) {
        Point location = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);

        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();
        EClass supperClass;
        // The compact menu passes true and gets the super-class picker; the full menu gets the
        // plain class picker.
        if (shiftPressed) {
            supperClass = selectSuperClass();
        } else {
            supperClass = selectClass();
        }
        // Null means the dialog was cancelled; nothing is inserted and no error is shown.
        if (supperClass == null) {
            return;
        }

        Object element = schemaEditModel.findEditModel(supperClass);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, supperClass.getName()));
            }
            return;
        }
        // The command inserts this classifier, not the picked class, so it is checked again for an
        // existing edit model before inserting.
        EClassifier classifier = ResourceUtil.getUniqueClassifier((EClassifier) supperClass);
        element = schemaEditModel.findEditModel(classifier);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(178, supperClass
                        .getName(), classifier.getName()));
            return;
        }
        // The location here is in viewer-control coordinates, not figure-relative as in the create
        // handlers.
        InsertElementCommand createCommand = new InsertElementCommand(schemaEditModel, classifier, location);
        executeCommand(createCommand);
    }

    /**
     * Same pick-and-check flow as addExistingClass for enums; the shift flag picks
     * SelectEnumTypeDialog instead of the plain selection dialog.
     */
    private void addExistingEnum(Point point, boolean shiftPressed) {
        Point location = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);

        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();
        EEnum eEnum;
        if (shiftPressed) {
            eEnum = selectEnumType();
        } else {
            eEnum = selectEnum();
        }

        if (eEnum == null) {
            return;
        }

        Object element = schemaEditModel.findEditModel(eEnum);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, eEnum.getName()));
            }
            return;
        }

        // Both the direct and the unique-classifier check must pass before the enum is inserted.
        EClassifier classifier = ResourceUtil.getUniqueClassifier(eEnum);
        element = schemaEditModel.findEditModel(classifier);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(178, eEnum.getName(), classifier
                        .getName()));
            return;
        }
        InsertElementCommand createCommand = new InsertElementCommand(schemaEditModel, classifier, location);
        executeCommand(createCommand);
    }

    /**
     * Same pick-and-check flow for data types; with the shift flag a primitive type is picked,
     * otherwise a model data type.
     */
    private void addExistingDataType(Point point, boolean shiftPressed) {
        Point location = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);

        SchemaEditModel schemaEditModel = getSchemaEditModel();
        GraphicalEditPart diagramEditPart = getEditPart();
        EDataType dataType;
        if (shiftPressed) {
            // select primitive Type.
            dataType = selectPrimitiveType();
        } else {
            dataType = selectDataType();
        }
        if (dataType == null) {
            return;
        }

        Object element = schemaEditModel.findEditModel(dataType);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, dataType.getName()));
            }
            return;
        }
        // The command inserts this unique classifier, so it gets its own duplicate check below.
        EClassifier classifier = ResourceUtil.getUniqueClassifier(dataType);

        element = schemaEditModel.findEditModel(classifier);
        if (element != null) {
            if (UMLPreferences.isShowErrorDialogs())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(178, dataType.getName(),
                        classifier.getName()));
            return;
        }
        InsertElementCommand createCommand = new InsertElementCommand(schemaEditModel, classifier, location);
        executeCommand(createCommand);
    }

    /**
     * Inserts an existing package, refusing the package the diagram itself belongs to; no check is
     * made for a package already shown in the diagram.
     */
    private void addExistingPackage(Point point) {
        Point location = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);

        SchemaEditModel schemaEditModel = getSchemaEditModel();

        EPackage ePackage = selectPackage();
        // Evaluated before the cancel check, so getSchemaPackage runs even when the dialog was
        // cancelled.
        EPackage currentModel = getSchemaPackage(schemaEditModel);

        if (ePackage == null) {
            return;
        }

        // A null owning package skips this check, so any picked package is accepted on a diagram
        // without one.
        if (currentModel != null && currentModel.equals(ePackage)) {
            if (UMLPreferences.isShowErrorDialogs()) {
                MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(22), Messages.getMessage(23, currentModel.getName()));
            }
            return;
        }

        InsertElementCommand command = new InsertElementCommand(schemaEditModel, ePackage, location);

        executeCommand(command);
    }

    /**
     * Opens ElementSelectionDialog3 on the active workbench window's shell and casts its first
     * result, so that dialog must yield an EPackage.
     */
    private EPackage selectPackage() {
        org.eclipse.ui.IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ElementSelectionDialog3 dlg = new ElementSelectionDialog3(wb.getActiveWorkbenchWindow().getShell(), editModel);
        // Cancel or close gives null, which callers treat as "insert nothing".
        if (dlg.open() != Window.OK) {
            return null;
        }
        // The cast throws ClassCastException if the first result is not an EPackage.
        EPackage script = (EPackage) dlg.getFirstResult();
        return script;
    }

    /**
     * Picker for the full menu's Insert class action; returns null unless the dialog closed with
     * OK.
     */
    private EClass selectClass() {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ElementSelectionBase dlg = new ElementSelectionBase(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EClass script = (EClass) dlg.getFirstResult();
        return script;
    }

    /**
     * Picker used when the shift flag is true; the first result is cast to EClass.
     */
    private EClass selectSuperClass() {

        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ElementSelectionDialog dlg = new ElementSelectionDialog(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EClass script = (EClass) dlg.getFirstResult();
        return script;
    }

    /**
     * Uses the same dialog class as selectSuperClass but casts the first result to EEnum.
     */
    private EEnum selectEnum() {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ElementSelectionDialog dlg = new ElementSelectionDialog(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EEnum script = (EEnum) dlg.getFirstResult();
        return script;
    }

    /**
     * Picker used for enums when the shift flag is true; null unless the dialog closed with OK.
     */
    private EEnum selectEnumType() {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        SelectEnumTypeDialog dlg = new SelectEnumTypeDialog(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EEnum script = (EEnum) dlg.getFirstResult();
        return script;
    }

    /**
     * Picker for model data types on the plain path; the first result must be an EDataType.
     */
    private EDataType selectDataType() {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ModelElementDialog dlg = new ModelElementDialog(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EDataType script = (EDataType) dlg.getFirstResult();
        return script;
    }

    /**
     * Picker for primitive types on the shift path; null unless the dialog closed with OK,
     * otherwise its first result cast to EDataType.
     */
    private EDataType selectPrimitiveType() {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getEditModel();
        ElementSelectionDialog6 dlg = new ElementSelectionDialog6(wb.getActiveWorkbenchWindow().getShell(), editModel);
        if (dlg.open() != Window.OK) {
            return null;
        }
        EDataType script = (EDataType) dlg.getFirstResult();
        return script;
    }
}
