/*
 * Builds the context-menu entries that place packages, classes, enumerations and data types on a
 * class diagram, and does the work those entries trigger. The menu builders read the cursor's
 * screen position once and pass it to small action objects, which call back into the create or add
 * methods here and then call updateState. The create methods run a wizard, attach the new element
 * to the diagram's package or to the schema resource, and add a positioned edit model to the
 * schema edit model. The add methods let the user pick an existing element, reject one that is
 * already shown, and run an AddReferenceCommand at the control-relative position.
 */
package com.obvelin.uml.dialogs;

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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * Adds packages, classes, enums and datatypes to class diagrams.
 */
public abstract class DiagramMenuContributor extends DiagramEditorMenu {
    
    /**
     * Adds the submenu for inserting existing elements at the cursor location.
     * 
     * @param insertMenu a menu manager
     */
    protected void fillInsertMenu(IMenuManager insertMenu) {
        // The cursor is read once while the menu is being built, so every item in this submenu
        // places its element where the menu was opened, not where the pointer is when the item is
        // chosen.
        Point point = Display.getDefault().getCursorLocation();

        MenuManager addMenu = new MenuManager(Messages.getString(230), "item-insert");
        
        // All four items share the same captured point. The package item is an
        // AddPackageReferenceAction, which calls addPackageReference and then updateState.
        Action addPackageReferenceAction = new AddPackageReferenceAction(this,
                Messages.getString(172), Images.PACKAGE, point);
        addPackageReferenceAction.setToolTipText(Messages.getString(173));
        addMenu.add(addPackageReferenceAction);
        
        // The class, enumeration and data type items are built with PointExecuteAction,
        // PointNavigateAction and PointCreateAction, each given the same point.
        Action addClassReferenceAction = new PointExecuteAction(this, Messages.getString(174), 
                Images.CLASS, point);
        addClassReferenceAction.setToolTipText(Messages.getString(175));
        addMenu.add(addClassReferenceAction);
        
        Action addEnumReferenceAction = new PointNavigateAction(this, Messages.getString(387), 
                Images.ENUMERATION, point);
        addEnumReferenceAction.setToolTipText(Messages.getString(388));
        addMenu.add(addEnumReferenceAction);
        
        Action addDataTypeReferenceAction = new PointCreateAction(this, Messages.getString(385), 
                Images.DATA_TYPE, point);
        addDataTypeReferenceAction.setToolTipText(Messages.getString(386));
        addMenu.add(addDataTypeReferenceAction);
        
        // JFace's insertBefore throws IllegalArgumentException when no item with this id exists,
        // so the manager must already contain a group.open marker.
        insertMenu.insertBefore("group.open", addMenu);
    }
    
    /**
     * Adds the submenu for inserting existing classifiers.
     * 
     * @param insertMenu a menu manager
     */
    protected void fillCreateMenu(IMenuManager insertMenu) {
        // Unlike fillInsertMenu, no cursor point is captured here. The Cursor* actions are built
        // without a location, and this submenu has no package item.
        MenuManager addMenu = new MenuManager(Messages.getString(989), "item-insert");
        
        Action addClassReferenceAction = new CursorExecuteAction(this, Messages.getString(174), 
                Images.CLASS);
        addClassReferenceAction.setToolTipText(Messages.getString(175));
        addMenu.add(addClassReferenceAction);
        
        Action addEnumReferenceAction = new CursorNavigateAction(this, Messages.getString(387), 
                Images.ENUMERATION);
        addEnumReferenceAction.setToolTipText(Messages.getString(388));
        addMenu.add(addEnumReferenceAction);
        
        Action addDataTypeReferenceAction = new CursorCreateAction(this, Messages.getString(385), 
                Images.DATA_TYPE);
        addDataTypeReferenceAction.setToolTipText(Messages.getString(386));
        addMenu.add(addDataTypeReferenceAction);
        
        insertMenu.insertBefore("group.open", addMenu);
    }
    
    /**
     * Adds the actions creating new elements to the New submenu.
     * 
     * @param manager a menu manager
     */
    protected void fillPopupMenu(IMenuManager manager) {
        // As in fillInsertMenu, the location is fixed when the menu is built.
        Point point = Display.getDefault().getCursorLocation();

        // Reuses a New submenu that is already registered under NEW_MENU. Otherwise it creates one
        // and places it after group.new, so the creation items from every contributor end up in a
        // single submenu.
        IMenuManager addMenu = manager.findMenuUsingPath(IPopupMenuConstants.NEW_MENU);
        if (addMenu == null) {
            addMenu = new MenuManager(Messages.getString(167), IPopupMenuConstants.NEW_MENU);
            manager.insertAfter("group.new", addMenu);
        }
        
        // The package and class items use PointInvokeAction and PointInvokeOtherAction. The
        // enumeration and data type items use CreateEnumerationAction and CreateDataTypeAction,
        // which call createEnumeration and createDataType.
        Action createPackageAction = new PointInvokeAction(this, Messages.getString(371), Images.PACKAGE, point);
        createPackageAction.setToolTipText(Messages.getString(372));
        addMenu.add(createPackageAction);
        
        Action createClassAction = new PointInvokeOtherAction(this, Messages.getString(169), Images.CLASS, point);
        createClassAction.setToolTipText(Messages.getString(170));
        addMenu.add(createClassAction);
        
        Action createEnumerationAction = new CreateEnumerationAction(this, Messages.getString(358),
                Images.ENUMERATION, point);
        createEnumerationAction.setToolTipText(Messages.getString(359));
        addMenu.add(createEnumerationAction);
        
        Action createDataTypeAction = new CreateDataTypeAction(this, Messages.getString(383),
                Images.DATA_TYPE, point);
        createDataTypeAction.setToolTipText(Messages.getString(384));
        addMenu.add(createDataTypeAction);
    }
    
    /**
     * Returns the package shown by the schema's diagram.
     * 
     * @param editModel the schema edit model
     * @return the diagram's package, or null
     */
    protected EPackage getPackage(SchemaEditModel editModel) {
        // editModel must be non-null, and its diagram model must be a ClassDiagramModel; any other
        // type throws ClassCastException here.
        ClassDiagramModel diagram = (ClassDiagramModel) editModel.getDiagramModel();
        return diagram.getPackage();
    }
    
    /**
     * Creates a new package and shows it at the given location. The package is nested in the
     * diagram's package if there is one, else it is added to the schema resource.
     * 
     * @param point a screen location
     */
    void createPackage(Point point) {
        EditPartViewer viewer = (EditPartViewer) getEditPartViewer();
        Control control = viewer.getControl();
        control.toControl(point);
        
        GraphicalEditPart contentPart = getEditPart();
        SchemaEditModel editModel = getSchemaModel();
        Shell shell = UMLPlugin.getActiveShell();
        // The diagram's package, if there is one, both seeds the wizard's initial selection and
        // decides where the finished package is stored.
        EPackage selectPackage = getPackage(editModel);
        StructuredSelection selection = selectPackage != null
            ? new StructuredSelection(selectPackage) : new StructuredSelection();
        NewPackageWizardDialog dialog = new NewPackageWizardDialog(shell, selection, editModel.getProject());
        dialog.create();
        // Nothing changes unless the wizard closes with OK. Cancelling leaves both the model and
        // the diagram as they were.
        if (dialog.open() == Window.OK) {
            final EPackage newPackage = dialog.getEPackage();
            // With a diagram package, the new package becomes its subpackage, and that package's
            // EMF resource is flagged as modified so the change counts as unsaved. Without one,
            // the helper puts the new package into the schema resource.
            if (selectPackage != null) {
                selectPackage.getESubpackages().add(newPackage);
                selectPackage.eResource().setModified(true);
            } else {
                DiagramResourceHelper.addToSchemaResource(editModel, newPackage);
            }

            // The semantic element is attached before its edit model is made. The factory then
            // builds a GraphicalEditModel for it, which is positioned, added as a child of the
            // schema edit model, and finally shown through update.
            GraphicalEditModel diagramEditModel = editModel.getDiagramContext().getEditModelFactory()
                    .createEditModel(editModel.getProject(), newPackage, editModel);
            // point is still in screen coordinates at this stage; toDiagramLocation converts it to
            // coordinates relative to the content figure.
            diagramEditModel.setLocation(toDiagramLocation(contentPart.getFigure(), point));
            editModel.addChild(diagramEditModel);
            editModel.update();
        }
    }
    
    /**
     * Helper method to find location to add part.
     * 
     * @param figure diagram content figure
     * @param point a screen location
     * @return location to add part
     */
    protected org.eclipse.draw2d.geometry.Point toDiagramLocation(IFigure figure, org.eclipse.swt.graphics.Point point) {
        EditPartViewer viewer = getEditPartViewer();
        org.eclipse.swt.graphics.Point position = new org.eclipse.swt.graphics.Point(point.x, point.y);
        IFigure contentFigure = ((GraphicalEditPart) viewer.getContents()).getFigure();
        Control control = (Canvas) viewer.getControl();
        // Converts from screen to canvas coordinates. toControl returns a new Point, so the
        // caller's point is left untouched by the subtractions below.
        position = control.toControl(position);
        
        org.eclipse.draw2d.geometry.Point offsetPoint = new org.eclipse.draw2d.geometry.Point();
        // Subtracts first the offset that FigureGeometry.fillOffset writes for the viewer's
        // contents figure, and then the given figure's own origin, so the result is relative to
        // that figure.
        FigureGeometry.fillOffset(contentFigure, offsetPoint);
        position.x -= offsetPoint.x;
        position.y -= offsetPoint.y;
        
        org.eclipse.draw2d.geometry.Point location = figure.getBounds().getLocation();
        position.x -= location.x;
        position.y -= location.y;
        
        // Example: screen point (500, 400) on a canvas whose origin is at screen (380, 320) gives
        // (120, 80). An offset of (20, 10) turns that into (100, 70), and a figure at (30, 20)
        // into (70, 50). A figure at (150, 20) would give (-50, 50), which is clamped here to (0,
        // 50), so an element never lands left of or above the figure.
        if (position.x < 0) {
            position.x = 0;
        }
        if (position.y < 0) {
            position.y = 0;
        }
        return new org.eclipse.draw2d.geometry.Point(position.x, position.y);
    }
    
    /**
     * Follows the same wizard, attach and position flow as createPackage, but uses the class
     * wizard. The new EClass joins the diagram package's classifiers rather than its subpackages,
     * or goes to the schema resource when there is no package.
     */
    void createClass(Point point) {
        EditPartViewer viewer = (EditPartViewer) getEditPartViewer();
        Control control = viewer.getControl();
        control.toControl(point);
        
        SchemaEditModel editModel = getSchemaModel();
        GraphicalEditPart contentPart = getEditPart();
        Shell shell = UMLPlugin.getActiveShell();
        EPackage selectPackage = getPackage(editModel);
        StructuredSelection selection = selectPackage != null
            ? new StructuredSelection(selectPackage) : new StructuredSelection();
        NewClassWizardDialog dialog = new NewClassWizardDialog(shell, selection, editModel.getProject());
        dialog.create();
        if (dialog.open() == Window.OK) {
            final EClass newClass = dialog.getEClass();
            if (selectPackage != null) {
                selectPackage.getEClassifiers().add(newClass);
                selectPackage.eResource().setModified(true);
            } else {
                DiagramResourceHelper.addToSchemaResource(editModel, newClass);
            }

            GraphicalEditModel diagramEditModel = editModel.getDiagramContext().getEditModelFactory()
                    .createEditModel(editModel.getProject(), newClass, editModel);
            diagramEditModel.setLocation(toDiagramLocation(contentPart.getFigure(), point));
            editModel.addChild(diagramEditModel);
            editModel.update();
        }
    }
    
    /**
     * Returns the model of the edit part if it is a schema edit model.
     * 
     * @return the schema edit model, or null
     */
    protected SchemaEditModel getSchemaModel() {
        Object model = getEditPart().getModel();
        // Returns null for any other model type. The create and add methods pass the result on
        // without checking it, so they depend on the edit part holding a SchemaEditModel.
        return ((model instanceof SchemaEditModel) ? (SchemaEditModel) model : null);
    }
    
    /**
     * Same flow as createClass, using the enumeration wizard. The EEnum is added to the diagram
     * package's classifiers or to the schema resource, and then placed on the diagram at the
     * converted point.
     */
    void createEnumeration(Point point) {
        EditPartViewer viewer = (EditPartViewer) getEditPartViewer();
        Control control = viewer.getControl();
        control.toControl(point);

        SchemaEditModel editModel = getSchemaModel();
        GraphicalEditPart contentPart = getEditPart();
        Shell shell = UMLPlugin.getActiveShell();
        EPackage selectPackage = getPackage(editModel);
        StructuredSelection selection = selectPackage != null
            ? new StructuredSelection(selectPackage) : new StructuredSelection();
        NewEnumWizardDialog dialog = new NewEnumWizardDialog(shell, selection, editModel.getProject());
        dialog.create();
        if (dialog.open() == Window.OK) {
            final EEnum newEnum = dialog.getEEnum();
            if (selectPackage != null) {
                selectPackage.getEClassifiers().add(newEnum);
                selectPackage.eResource().setModified(true);
            } else {
                DiagramResourceHelper.addToSchemaResource(editModel, newEnum);
            }
            
            GraphicalEditModel diagramEditModel = editModel.getDiagramContext().getEditModelFactory()
                    .createEditModel(editModel.getProject(), newEnum, editModel);
            diagramEditModel.setLocation(toDiagramLocation(contentPart.getFigure(), point));
            editModel.addChild(diagramEditModel);
            editModel.update();
        }
    }
    
    /**
     * Same flow as createClass, using the data type wizard. The EDataType joins the diagram
     * package's classifiers or the schema resource before its edit model is created and
     * positioned.
     */
    void createDataType(Point point) {
        EditPartViewer viewer = (EditPartViewer) getEditPartViewer();
        Control control = viewer.getControl();
        control.toControl(point);
        
        SchemaEditModel editModel = getSchemaModel();
        GraphicalEditPart contentPart = getEditPart();
        Shell shell = UMLPlugin.getActiveShell();
        EPackage selectPackage = getPackage(editModel);
        StructuredSelection selection = selectPackage != null
            ? new StructuredSelection(selectPackage) : new StructuredSelection();
        NewDataTypeWizardDialog dialog = new NewDataTypeWizardDialog(shell, selection, editModel.getProject());
        
        dialog.create();
        if (dialog.open() == Window.OK) {
            final EDataType newDataType = dialog.getEDataType();
            if (selectPackage != null) {
                selectPackage.getEClassifiers().add(newDataType);
                selectPackage.eResource().setModified(true);
            } else {
                DiagramResourceHelper.addToSchemaResource(editModel, newDataType);
            }
            
            GraphicalEditModel diagramEditModel = editModel.getDiagramContext().getEditModelFactory()
                    .createEditModel(editModel.getProject(), newDataType, editModel);
            diagramEditModel.setLocation(toDiagramLocation(contentPart.getFigure(), point));
            editModel.addChild(diagramEditModel);
            editModel.update();
        }
    }
    
    /**
     * Adds an existing class, chosen by the user, to the diagram. When resources is true the
     * choice comes from selectReferencedClass; when false, from selectClass.
     */
    void createClassifierAt(Point point, boolean resources) {
        // Unlike the create methods, this position stays in canvas coordinates and is passed
        // unchanged to AddReferenceCommand; no figure offset or clamping is applied.
        org.eclipse.swt.graphics.Point position = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel modelEditModel = getSchemaModel();
        getEditPart();
        
        EClass eClass = resources ? selectReferencedClass() : selectClass();
        // A null class means the dialog was not closed with OK, and the method does nothing.
        if (eClass != null) {
            
            // First refusal: the chosen class already has an edit model in this schema.
            if (modelEditModel.findEditModel(eClass) != null) {
                // The error dialog appears only when the preference enables it, but the method
                // returns in either case, so a refused add is silent when dialogs are off.
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(180, eClass.getName()));
                }
                return;
            }
            
            EClassifier classifier = (EClassifier) eClass;
            // Both the second check and the command use the outermost classifier from
            // DiagramResourceHelper, not the chosen class. For a class nested in Outer, Outer is
            // what gets added; if Outer already has an edit model, the add is refused with a
            // message naming both.
            EClassifier outerClassifier = DiagramResourceHelper.getOutermostClassifier(classifier);
            if (modelEditModel.findEditModel(outerClassifier) != null) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(178, eClass.getName(),
                            outerClassifier.getName()));
                }
                return;
            }
            // The reference is added through executeCommand, whereas the create methods change the
            // model and edit models directly.
            executeCommand(new AddReferenceCommand(modelEditModel, outerClassifier, position));
        }
    }
    
    /**
     * Applies the same two refusals and the same outermost-classifier rule as createClassifierAt,
     * but to an enumeration. When resources is true, selectEnumerationReference is used instead of
     * selectEnumeration.
     */
    final void createEnumerationAt(Point point, boolean resources) {
        org.eclipse.swt.graphics.Point position = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel modelEditModel = getSchemaModel();
        getEditPart();
        
        EEnum eEnum = resources ? selectEnumerationReference() : selectEnumeration();
        if (eEnum != null) {
            
            if (modelEditModel.findEditModel(eEnum) != null) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(180, eEnum.getName()));
                }
                return;
            }
            
            EClassifier classifier = eEnum;
            EClassifier outerClassifier = DiagramResourceHelper.getOutermostClassifier(classifier);
            if (modelEditModel.findEditModel(outerClassifier) != null) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(178, eEnum.getName(),
                            outerClassifier.getName()));
                }
                return;
            }
            executeCommand(new AddReferenceCommand(modelEditModel, outerClassifier, position));
        }
    }
    
    /**
     * Applies the same two refusals and the same outermost-classifier rule as createClassifierAt,
     * but to a data type. When resources is true, selectDataTypeReference is used instead of
     * selectDataType.
     */
    final void createDataTypeAt(Point point, boolean resources) {
        org.eclipse.swt.graphics.Point position = ((EditPartViewer) getEditPartViewer()).getControl().toControl(point);
        SchemaEditModel modelEditModel = getSchemaModel();
        getEditPart();
        
        EDataType dataType = resources ? selectDataTypeReference() : selectDataType();
        if (dataType != null) {
            
            if (modelEditModel.findEditModel(dataType) != null) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(180, dataType.getName()));
                }
                return;
            }
            
            EClassifier classifier = dataType;
            EClassifier outerClassifier = DiagramResourceHelper.getOutermostClassifier(classifier);
            if (modelEditModel.findEditModel(outerClassifier) != null) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), Messages.getString(179), Messages.getString(178, dataType.getName(),
                            outerClassifier.getName()));
                }
                return;
            }
            executeCommand(new AddReferenceCommand(modelEditModel, outerClassifier, position));
        }
    }
    
    /**
     * Adds an existing package, picked in a dialog, as a reference at the canvas position. Unlike
     * the classifier variants, it has no outermost-container step and no edit-model lookup.
     */
    void addPackageReference(Point point) {
        org.eclipse.swt.graphics.Point position = ((EditPartViewer) getEditPartViewer())
                .getControl().toControl(point);
        SchemaEditModel modelEditModel = getSchemaModel();
        EPackage ePackage = selectPackage();
        
        EPackage selectPackage = getPackage(modelEditModel);
        if (ePackage != null) {
            // The only refusal is choosing the diagram's own package. When the diagram has no
            // package, selectPackage is null and equals returns false, so any chosen package is
            // added.
            if (ePackage.equals(selectPackage)) {
                if (UMLPreferences.isErrorDialogEnabled()) {
                    MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(22), Messages.getString(23,
                            selectPackage.getName()));
                }
                return;
            }
            executeCommand(new AddReferenceCommand(modelEditModel, ePackage, position));
        }
    }
    
    /**
     * Lets the user choose a package to add to the diagram.
     * 
     * @return the selected package, or null if the user cancelled
     */
    private EPackage selectPackage() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        ClassifierSelectionDialog dialog = new ClassifierSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            // The cast assumes the dialog's first result is an EPackage; a result of any other
            // type throws ClassCastException.
            return (EPackage) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Opens a ModelElementSelectionDialog for the current edit model and casts its first result to
     * EClass. Returns null if the dialog is not closed with OK.
     */
    private EClass selectClass() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        ModelElementSelectionDialog dialog = new ModelElementSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EClass) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Used when resources is true. Opens an AllElementsSelectionDialog and applies the same
     * first-result cast and the same null on cancel as selectClass.
     */
    private EClass selectReferencedClass() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        
        AllElementsSelectionDialog dialog = new AllElementsSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EClass) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Opens a ModelDiagramSelectionDialog and casts its first result to EEnum. Returns null unless
     * the dialog closes with OK.
     */
    private EEnum selectEnumeration() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        ModelDiagramSelectionDialog dialog = new ModelDiagramSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EEnum) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Used by createEnumerationAt when resources is true. Opens an AllDiagramsSelectionDialog,
     * casts the first result to EEnum, and returns null on cancel.
     */
    private EEnum selectEnumerationReference() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        
        AllDiagramsSelectionDialog dialog = new AllDiagramsSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EEnum) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Opens a ModelRelationSelectionDialog and casts its first result to EDataType. Returns null
     * unless the dialog closes with OK.
     */
    private EDataType selectDataType() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        ModelRelationSelectionDialog dialog = new ModelRelationSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EDataType) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Used by createDataTypeAt when resources is true. Opens an AllRelationsSelectionDialog, casts
     * the first result to EDataType, and returns null on cancel.
     */
    private EDataType selectDataTypeReference() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel editModel = getModel();
        
        AllRelationsSelectionDialog dialog = new AllRelationsSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), editModel);
        if (dialog.open() == Window.OK) {
            return (EDataType) dialog.getFirstResult();
        }
        return null;
    }
    
}
