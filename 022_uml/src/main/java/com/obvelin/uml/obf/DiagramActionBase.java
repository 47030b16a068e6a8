/*
 * Adds Insert, Quick Insert and New items to a diagram's context menu and carries out each one.
 * The insert items let the user pick an existing package, class, enum or data type in a selection
 * dialog. They reject a pick already shown on the schema and otherwise place it with an
 * InsertElementCommand at the cursor in control coordinates. The New items open a wizard and
 * attach the created element to the diagram's owning package, or to the model's resource when
 * there is none. They then add an edit model for it, positioned relative to the diagram figure
 * through toFigureLocation. Each menu action calls reset() after its work returns, whether the
 * user confirmed or cancelled.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.dialogs.NewEnumWizardDialog;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ClassCreationWizardDialog;
import com.obvelin.uml.diagram.DiagramMenuContributor;
import com.obvelin.uml.diagram.EPackageEditModel;
import com.obvelin.uml.diagram.ElementSelectionDialog;
import com.obvelin.uml.diagram.ElementSelectionDialog3;
import com.obvelin.uml.diagram.ElementSelectionDialog6;
import com.obvelin.uml.diagram.FigureTranslator;
import com.obvelin.uml.diagram.InsertElementCommand;
import com.obvelin.uml.diagram.NewDataTypeWizardDialog;
import com.obvelin.uml.diagram.NewPackageWizardDialog;
import com.obvelin.uml.diagram.TypeSelectionDialog3;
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
import org.eclipse.jface.action.IContributionItem;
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
 * Abstract base that relies on inherited getEditPart, getEditPartViewer, getEditPartModel,
 * executeCommand and reset; every action here works on the diagram edit part those return.
 */
public abstract class DiagramActionBase extends DiagramMenuContributor {
    public DiagramActionBase() {
    }

    public void addInsertMenu(final IMenuManager menuMgr) {
        // Captured while the menu is being built, so elements land where the menu was opened, not
        // where the pointer is when an item is clicked; the anonymous actions below close over
        // this final value.
        final Point cursorPosition = Display.getDefault().getCursorLocation();
        final MenuManager insertMenu = new MenuManager(Messages
                .getMessage(230), "item-insert");
        // Package references exist only in this menu; the quick-insert menu offers classes, enums
        // and data types but no package item.
        Action action = new Action(Messages.getMessage(172), DiagramImages.emfEPackage) {
            public void run() {
                addPackageReferenceAt(cursorPosition);
                reset();
            }
        };
        action.setToolTipText(Messages.getMessage(173));
        insertMenu.add(action);

        // false makes addClassFromSelection pick through notifyRemoved, which opens
        // ElementSelectionDialog3.
        action = new Action(Messages.getMessage(174), DiagramImages.emfEClass) {
            public void run() {
                addClassFromSelection(cursorPosition, false);
                reset();
            }
        };
        action.setToolTipText(Messages.getMessage(175));
        insertMenu.add(action);
        
        // false makes addEnumFromSelection use selectEnum, which opens ElementSelectionDialog.
        action = new Action(Messages.getMessage(387), DiagramImages.emfEEnum) {
            public void run() {
            	addEnumFromSelection(cursorPosition, false);
                reset();
            }
        };
        action.setToolTipText(Messages.getMessage(388));
        insertMenu.add(action);
        
        // false makes addDataTypeFromSelection use selectDataType, which opens
        // TypeSelectionDialog3.
        action = new Action(Messages.getMessage(385), DiagramImages.emfEDataType) {
            public void run() {
            	addDataTypeFromSelection(cursorPosition, false);
                reset();
            }
        };
        action.setToolTipText(Messages.getMessage(386));
        insertMenu.add(action);

        // The submenu is anchored before the group.open marker, so the target menu must already
        // contain an item with that id; JFace rejects an unknown id.
        menuMgr.insertBefore("group.open",
                insertMenu);
    }

    public void addQuickInsertMenu(final IMenuManager menuMgr) {
        final MenuManager insertMenu = new MenuManager(Messages
                .getMessage(989), "item-insert");

        // Quick variant passes true, so addClassFromSelection uses selectNewClass and its
        // ClassSelectionDialog.
        Action action = new Action(Messages.getMessage(174), DiagramImages.emfEClass) {
            public void run() {
                // Unlike addInsertMenu, the cursor is read when the action runs rather than when
                // the menu is built.
                Point cursorPosition = Display.getDefault()
                        .getCursorLocation();
                addClassFromSelection(cursorPosition, true);
                reset();
            }
        };
        action.setToolTipText(Messages
                .getMessage(175));
        insertMenu.add(action);
        
        action = new Action(Messages.getMessage(387), DiagramImages.emfEEnum) {
            public void run() {
                Point cursorPosition = Display.getDefault()
                        .getCursorLocation();
                // true routes to selectEnumChoice and its EnumSelectionDialog.
                addEnumFromSelection(cursorPosition, true);
                reset();
            }
        };
        action.setToolTipText(Messages
                .getMessage(388));
        insertMenu.add(action);
        
        action = new Action(Messages.getMessage(385), DiagramImages.emfEDataType) {
            public void run() {
                Point cursorPosition = Display.getDefault()
                        .getCursorLocation();
                // true routes to selectDataTypeChoice and its ElementSelectionDialog6.
                addDataTypeFromSelection(cursorPosition, true);
                reset();
            }
        };
        action.setToolTipText(Messages
                .getMessage(386));
        insertMenu.add(action);

        menuMgr.insertBefore("group.open",
                insertMenu);
    }

    public void addNewMenuItems(final IMenuManager menuMgr) {
        // Captured at menu build time, as in addInsertMenu, so each created element is placed
        // where the menu was opened.
        final Point cursorPosition = Display.getDefault().getCursorLocation();
        // Reuses a New submenu already registered under ITEM_NEW, so these items join it instead
        // of producing a second New menu.
        IMenuManager newMenu = menuMgr
                .findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
        // No New submenu yet: create one and put it after the group.new marker; the cast is needed
        // because insertAfter takes an IContributionItem while newMenu is typed as IMenuManager.
        if (newMenu == null) {
            newMenu = new MenuManager(Messages
                    .getMessage(167), IPopupMenuConstants.ITEM_NEW);
            menuMgr.insertAfter("group.new",
                    (IContributionItem) newMenu);
        }
        // Each New item opens a creation wizard rather than a selection dialog, and the create
        // methods add the element themselves instead of going through executeCommand.
        Action action = new Action(Messages.getMessage(371), DiagramImages.emfEPackage) {
            public void run() {
                createSubpackageAt(cursorPosition);
                reset();
            }
        };
        action.setToolTipText(Messages
                .getMessage(372));
        newMenu.add(action);

        action = new Action(Messages.getMessage(169), DiagramImages.emfEClass) {
            public void run() {
                createClassAt(cursorPosition);
                reset();
            }
        };
        action
                .setToolTipText(Messages.getMessage(170));
        newMenu.add(action);
        
        action = new Action(Messages.getMessage(358), DiagramImages.emfEEnum) {
            public void run() {
            	createEnumAt(cursorPosition);
                reset();
            }
        };
        action
                .setToolTipText(Messages.getMessage(359));
        newMenu.add(action);
        
        action = new Action(Messages.getMessage(383), DiagramImages.emfEDataType) {
            public void run() {
            	createDataTypeAt(cursorPosition);
                reset();
            }
        };
        action
                .setToolTipText(Messages.getMessage(384));
        newMenu.add(action);
    }

    public EPackage getPackage(SchemaEditModel model) {
    	// Assumes the schema layout is an EPackageEditModel; any other layout type throws
    	// ClassCastException. The owning package may be null, which the create and insert methods
    	// treat as a diagram without a package.
    	return ((EPackageEditModel) model.getLayout()).getOwningPackage();
    }

    /**
     * Opens the new-package wizard and, on OK, nests the created package under the owning package
     * (or adds it to the model's resource), then adds an edit model for it at the cursor.
     */
    private void createSubpackageAt(final Point cursorPosition) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        control.toControl(cursorPosition);

        // Taken before the wizard opens; its figure later anchors the new element's position.
        final GraphicalEditPart diagramEditPart = getEditPart();

        final SchemaEditModel model = getSchemaModel();
        

		Shell shell = UMLPlugin.getShell();
		EPackage owningPackage = getPackage(model);
		// Preselects the owning package in the wizard when there is one, otherwise passes an empty
		// selection; the project comes from the schema model.
		NewPackageWizardDialog newSchemaWizardDialog = new NewPackageWizardDialog(
				shell,
				owningPackage != null ? new StructuredSelection(owningPackage) :  new StructuredSelection(), model.getProject());
		newSchemaWizardDialog.create();
		// Only an OK result changes anything; a cancelled wizard leaves the model and diagram
		// untouched.
		if (newSchemaWizardDialog.open() == Window.OK) {
			EPackage createdPackage = newSchemaWizardDialog
					.getCreatedPackage();
			if (owningPackage != null) {
				// The created package becomes a subpackage and the owning package's resource is
				// flagged modified so the change is reported as unsaved.
				owningPackage.getESubpackages().add(createdPackage);
	            owningPackage.eResource().setModified(true);
			} else {
				// Without an owning package the new package goes straight into the model's
				// resource through ResourceUtil.
				ResourceUtil.addToResource(model, createdPackage);
			}
			// The controller's edit factory builds the diagram-side model for the new element,
			// with the schema model passed as its parent.
			GraphicalEditModel newModel = model.getController().getEditFactory()
					.createEditModel(model.getProject(), createdPackage, model);

			// Position is figure-relative from toFigureLocation, computed from the raw display
			// cursor point passed in.
			newModel.setLocation(toFigureLocation(diagramEditPart.getFigure(),
					cursorPosition));

			// The new edit model joins the schema's children before activate() is called on the
			// schema model.
			model.addChild(newModel);
			model.activate();
		}
    }

    /**
     * @param figure
     *            the figure the location is made relative to
     * @param location
     *            the cursor location in display coordinates
     * @return the Point on the Diagram Figure
     */
	public org.eclipse.draw2d.geometry.Point toFigureLocation(IFigure figure, org.eclipse.swt.graphics.Point location) {
        // The viewport offset always comes from the viewer's root content figure, whichever figure
        // the location is made relative to.
        EditPartViewer viewer = getEditPartViewer();
        Point pt = new Point(location.x, location.y);
        IFigure rootFigure = ((GraphicalEditPart) viewer.getContents())
                .getFigure();
        Canvas control = (Canvas) viewer.getControl();
        // Display to control coordinates: a cursor at display (500,300) over a canvas whose
        // top-left lies at display (100,50) gives (400,250).
        pt = control.toControl(pt);

        org.eclipse.draw2d.geometry.Point viewportOffset = new org.eclipse.draw2d.geometry.Point();
        // removeViewportScroll fills viewportOffset, which is then subtracted; an offset of (30,0)
        // turns (400,250) into (370,250).
        FigureTranslator.removeViewportScroll(rootFigure, viewportOffset);
        pt.x -= viewportOffset.x;
        pt.y -= viewportOffset.y;

        // Then made relative to the target figure's bounds origin: a figure at (20,10) turns
        // (370,250) into (350,240).
        org.eclipse.draw2d.geometry.Point figureLocation = figure.getBounds().getLocation();
        pt.x -= figureLocation.x;
        pt.y -= figureLocation.y;

        // don't want any negative values
        if (pt.x < 0) {
            // Each axis is clamped on its own, so a point left of or above the figure lands on its
            // edge, e.g. (-60,40) becomes (0,40).
            pt.x = 0;
        }
        if (pt.y < 0) {
            pt.y = 0;
        }

        // return new location
        return new org.eclipse.draw2d.geometry.Point(pt.x, pt.y);
    }

    /**
     * Same flow as createSubpackageAt, but the wizard yields an EClass that joins the owning
     * package's classifiers instead of its subpackages.
     */
    private void createClassAt(final org.eclipse.swt.graphics.Point cursorPosition) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        control.toControl(cursorPosition);

        final SchemaEditModel model = getSchemaModel();
        GraphicalEditPart diagramEditPart = getEditPart();

		Shell shell = UMLPlugin.getShell();
		EPackage owningPackage = getPackage(model);

		ClassCreationWizardDialog dlg = new ClassCreationWizardDialog(shell,
				owningPackage != null ? new StructuredSelection(owningPackage) : new StructuredSelection(), model.getProject());
		dlg.create();
		if (dlg.open() == Window.OK) {
			// The class built by the wizard; it is attached to the model only below, after the
			// dialog has closed with OK.
			EClass eClass = dlg.getEClass();
			if (owningPackage != null) {
				owningPackage.getEClassifiers().add(eClass);
	            owningPackage.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(model, eClass);
			}
			GraphicalEditModel newModel = model.getController().getEditFactory()
					.createEditModel(model.getProject(), eClass, model);
			newModel.setLocation(toFigureLocation(diagramEditPart.getFigure(),
					cursorPosition));
			model.addChild(newModel);

			model.activate();
		}
    }

    /**
     * Returns null when the edit part holds any other model type; the action methods here use the
     * result directly, so they need a diagram whose edit part model is a SchemaEditModel.
     */
    public SchemaEditModel getSchemaModel() {
        final GraphicalEditPart diagramEditPart = getEditPart();
        Object content = diagramEditPart.getModel();
        if (content instanceof SchemaEditModel) {
            return (SchemaEditModel) content;
        }
        return null;
    }

	/**
	 * Enum counterpart of createClassAt: on OK, the EEnum from the wizard is added to the owning
	 * package's classifiers or to the resource, then shown at the cursor.
	 */
	private void createEnumAt(final org.eclipse.swt.graphics.Point cursorPosition) {
		// cursor location on the control
		final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer()).getControl();
		control.toControl(cursorPosition);

		final SchemaEditModel model = getSchemaModel();
		GraphicalEditPart diagramEditPart = getEditPart();

		Shell shell = UMLPlugin.getShell();
		EPackage owningPackage = getPackage(model);

		NewEnumWizardDialog dlg = new NewEnumWizardDialog(shell,
				owningPackage != null ? new StructuredSelection(owningPackage) : new StructuredSelection(), model.getProject());
		dlg.create();
		if (dlg.open() == Window.OK) {
			EEnum eEnum = dlg.getEEnum();
			if (owningPackage != null) {
				owningPackage.getEClassifiers().add(eEnum);
	            owningPackage.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(model, eEnum);
			}
			GraphicalEditModel newModel = model.getController().getEditFactory()
					.createEditModel(model.getProject(), eEnum, model);
			newModel.setLocation(toFigureLocation(diagramEditPart.getFigure(),
					cursorPosition));
			model.addChild(newModel);

			model.activate();
		}
    }

	/**
	 * Data type counterpart of createClassAt, using the type returned by getCreatedType.
	 */
	private void createDataTypeAt(final org.eclipse.swt.graphics.Point cursorPosition) {
		// cursor location on the control
		final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer()).getControl();
		control.toControl(cursorPosition);

		final SchemaEditModel model = getSchemaModel();
		GraphicalEditPart diagramEditPart = getEditPart();

		Shell shell = UMLPlugin.getShell();
		EPackage owningPackage = getPackage(model);

		NewDataTypeWizardDialog dlg = new NewDataTypeWizardDialog(shell,
				owningPackage != null ? new StructuredSelection(owningPackage) : new StructuredSelection(), model.getProject());
		dlg.create();
		if (dlg.open() == Window.OK) {
			EDataType type = dlg.getCreatedType();
			if (owningPackage != null) {
				owningPackage.getEClassifiers().add(type);
	            owningPackage.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(model, type);
			}
			GraphicalEditModel newModel = model.getController().getEditFactory()
					.createEditModel(model.getProject(), type, model);
			newModel.setLocation(toFigureLocation(diagramEditPart.getFigure(),
					cursorPosition));
			model.addChild(newModel);

			model.activate();
		}
    }

    /**
     * Picks an existing class, refuses it when it or its unique classifier form is already on the
     * schema, and otherwise inserts the unique classifier at the cursor.
     */
    private void addClassFromSelection(final org.eclipse.swt.graphics.Point cursorPosition, boolean isWizard) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        // Unlike the New paths, the insert command receives plain control coordinates, not a point
        // relative to the diagram figure.
        org.eclipse.swt.graphics.Point cp = control.toControl(cursorPosition);

        final SchemaEditModel model = getSchemaModel();
        getEditPart();
        // Both dialogs return null on cancel or when the first result is not an EClass, so the
        // check below covers either case.
        EClass newClass = isWizard ? selectNewClass() : this.notifyRemoved();
        // if the cancel button, or Exit are clicked, we will not show the class
        // on the schema.
        if (newClass == null) {
            return;
        }
        // when the class existed in the schema, we will not show it again.
        if (model.findParentModel(newClass) != null) {
            // The error dialog appears only when UMLPreferences.isEnabled(); otherwise a duplicate
            // pick is dropped without any message.
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(180, newClass.getName()));
            return;
        }
        // Second check: the classifier form of the choice from ResourceUtil.getUniqueClassifier may
        // already be shown even when the choice itself is not. Message 178 names both.
        EClassifier eClass = ResourceUtil.getUniqueClassifier(newClass);
        if (model.findParentModel(eClass) != null) {
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(178, newClass.getName(),
                                eClass.getName()));
            return;
        }
        // The unique classifier, not the original pick, is what gets inserted, so the diagram
        // holds the form the second check tested.
        executeCommand(new InsertElementCommand(model, eClass, cp));

    }
    /**
     * Enum counterpart of addClassFromSelection with the same two duplicate checks; createNew true
     * uses EnumSelectionDialog, false uses ElementSelectionDialog.
     */
    private void addEnumFromSelection(final org.eclipse.swt.graphics.Point cursorPosition,
            boolean createNew) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        org.eclipse.swt.graphics.Point cp = control.toControl(cursorPosition);

        final SchemaEditModel model = getSchemaModel();
        getEditPart();
        EEnum newEnum = createNew ? selectEnumChoice() : selectEnum();
        // if the cancel button, or Exit are clicked, we will not show the enum
        // on the schema.
        if (newEnum == null) {
            return;
        }
        // when the enum existed in the schema, we will not show it again.
        if (model.findParentModel(newEnum) != null) {
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(180, newEnum.getName()));
            return;
        }
        // Same second check as for classes: the unique classifier form may already be shown even
        // when the chosen enum is not.
        EClassifier eEnum = ResourceUtil.getUniqueClassifier(newEnum);
        if (model.findParentModel(eEnum) != null) {
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(178, newEnum.getName(),
                                eEnum.getName()));
            return;
        }
        // Inserts the unique classifier at the control-relative point, as for classes.
        executeCommand(new InsertElementCommand(model, eEnum, cp));
    }

    /**
     * Data type counterpart of addClassFromSelection; createNew true uses ElementSelectionDialog6,
     * false uses TypeSelectionDialog3.
     */
    private void addDataTypeFromSelection(final org.eclipse.swt.graphics.Point cursorPosition,
            boolean createNew) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        org.eclipse.swt.graphics.Point cp = control.toControl(cursorPosition);

        final SchemaEditModel model = getSchemaModel();
        getEditPart();
        EDataType newType = createNew ? selectDataTypeChoice() : selectDataType();
        // if the cancel button, or Exit are clicked, we will not show the data type
        // on the schema.
        if (newType == null) {
            return;
        }
        // when the data type existed in the schema, we will not show it again.
        if (model.findParentModel(newType) != null) {
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(180, newType.getName()));
            return;
        }
        // Both names go into message 178 when the unique classifier form of the chosen type is
        // already on the schema.
        EClassifier eType = ResourceUtil.getUniqueClassifier(newType);
        if (model.findParentModel(eType) != null) {
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                        .getShell(), Messages.getMessage(179), Messages
                        .getFormattedMessage(178, newType.getName(),
                                eType.getName()));
            return;
        }
        // Inserts the unique classifier at the control-relative point.
        executeCommand(new InsertElementCommand(model, eType, cp));
    }


    /**
     * Lets the user pick a package and shows it on the schema as a reference, unless it is the
     * diagram's own package.
     */
    private void addPackageReferenceAt(final org.eclipse.swt.graphics.Point ev) {
        // cursor location on the control
        final org.eclipse.swt.widgets.Control control = ((EditPartViewer) getEditPartViewer())
                .getControl();
        final org.eclipse.swt.graphics.Point cursorPosition = control.toControl(ev);

        final SchemaEditModel model = getSchemaModel();

        // The selection dialog opens before any check, so the owning package lookup below only
        // matters once the user has chosen something.
        EPackage referencePackage = notifyChanged();
        // May be null; then equals below is false and any picked package is accepted as a
        // reference.
        EPackage aPackage = getPackage(model);
        // if the cancel button, or Exit are clicked, we will not show the package
        // on the schema.
        if (referencePackage == null) {
            return;
        }
        // a package cannot reference itself
        if (referencePackage.equals(aPackage)) {
            // Message 23 receives the diagram's own package name; aPackage cannot be null here
            // because it equals the non-null pick.
            if (UMLPreferences.isEnabled())
                MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(22),
                        Messages.getFormattedMessage(23, aPackage.getName()));
            return;
        }
        // Unlike the classifier inserts, there is no check that the package is already on the
        // schema; the picked package itself is inserted.
        executeCommand(new InsertElementCommand(model, referencePackage,
                cursorPosition));
    }

    /**
     * Opens ElementSelectionDialog3 over the root edit model and returns its first result as an
     * EPackage; the cast is unchecked, so a non-package result raises ClassCastException.
     */
    private EPackage notifyChanged() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        ElementSelectionDialog3 dialog = new ElementSelectionDialog3(
                workbench.getActiveWorkbenchWindow().getShell(), rootModel);
        // Any close other than OK, such as cancel, yields null, which addPackageReferenceAt treats
        // as "do nothing".
        if (dialog.open() == Window.OK)
            return (EPackage) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of ElementSelectionDialog3 as an EClass, or null when cancelled or
     * when it is not an EClass.
     */
    private EClass notifyRemoved() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        ElementSelectionDialog3 dialog = new ElementSelectionDialog3(workbench
                .getActiveWorkbenchWindow().getShell(), rootModel);
        // The instanceof test makes a non-class pick behave like a cancel, so
        // addClassFromSelection returns quietly.
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EClass)
            return (EClass) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of ClassSelectionDialog as an EClass, or null when cancelled or
     * when it is not an EClass.
     */
    private EClass selectNewClass() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        // Used only for the Quick Insert class item, where isWizard is true.
        ClassSelectionDialog dialog = new ClassSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), rootModel);
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EClass)
            return (EClass) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of ElementSelectionDialog as an EEnum, or null when cancelled or
     * when it is not an EEnum.
     */
    private EEnum selectEnum() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        // Used by the Insert menu's enum item, where createNew is false.
        ElementSelectionDialog dialog = new ElementSelectionDialog(workbench
                .getActiveWorkbenchWindow().getShell(), rootModel);
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EEnum)
            return (EEnum) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of EnumSelectionDialog as an EEnum, or null when cancelled or
     * when it is not an EEnum.
     */
    private EEnum selectEnumChoice() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        // Used by the Quick Insert enum item, where createNew is true.
        EnumSelectionDialog dialog = new EnumSelectionDialog(
                workbench.getActiveWorkbenchWindow().getShell(), rootModel);
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EEnum)
            return (EEnum) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of TypeSelectionDialog3 as an EDataType, or null when cancelled or
     * when it is not an EDataType.
     */
    private EDataType selectDataType() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        // Used by the Insert menu's data type item, where createNew is false.
        TypeSelectionDialog3 dialog = new TypeSelectionDialog3(workbench
                .getActiveWorkbenchWindow().getShell(), rootModel);
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EDataType)
            return (EDataType) dialog.getFirstResult();
        return null;
    }

    /**
     * Returns the first result of ElementSelectionDialog6 as an EDataType, or null when cancelled or
     * when it is not an EDataType.
     */
    private EDataType selectDataTypeChoice() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        GraphicalEditModel rootModel = getEditPartModel();
        // Used by the Quick Insert data type item, where createNew is true.
        ElementSelectionDialog6 dialog = new ElementSelectionDialog6(workbench
                .getActiveWorkbenchWindow().getShell(), rootModel);
        if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof EDataType)
            return (EDataType) dialog.getFirstResult();
        return null;
    }
}
