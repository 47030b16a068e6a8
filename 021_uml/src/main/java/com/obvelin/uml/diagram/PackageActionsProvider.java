/*
 * Supplies the creation actions for a package in a class diagram, which initialize appends to the
 * inherited items. Node, actor and artifact are separate classes that reach the private edit model
 * through getEditModel and fill the static class caches. The other five actions are inner classes
 * that act on editPart's model, cast to SchemaEditModel. The classifier, enumeration and data type
 * actions follow the same steps: the user picks an element in a dialog, the action rejects it if
 * the container already shows it or its unique classifier, and otherwise it inserts the element at
 * the cursor through the viewer's command stack.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class PackageActionsProvider extends LazyInitializer {

	/**
	 * Set at construction. The inner actions never read this field; they use editPart's model
	 * instead.
	 */
	private PackageEditModel editModel;

	/**
	 * Class cache for CreateNodeAction. It is static, so every provider shares it, and it stays
	 * null until that action first runs.
	 */
	public static Class createdElementClassA;

	/**
	 * The same kind of cache, used by CreateActorAction.
	 */
	public static Class createdElementClassB;

	/**
	 * The same kind of cache, used by CreateArtifactAction.
	 */
	public static Class createdElementClassC;

	public PackageActionsProvider(PackageEditModel editModel) {
		this.editModel = editModel;
	}

	/**
	 * Adds one action of each kind, with the sub-package action first and the data type action
	 * last.
	 */
	public void initialize() {
		items.add(createSubPackageAction());
		items.add(createNodeAction());
		items.add(createActorAction());
		items.add(createArtifactAction());
		items.add(createPackageReferenceAction());
		items.add(createClassifierAction());
		items.add(createEnumAction());
		items.add(createDataTypeAction());
	}

	/**
	 * The new package is defined in NewPackageDialog, which opens on UMLPlugin's shell.
	 */
	public ActionItem createSubPackageAction() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEPackage;
			}

			public String getLabel() {
				return Messages
						.getString(1486);
			}

			// The new package goes into the diagram's EPackage, whose resource is then marked
			// modified. Without an EPackage, ResourceUtil.addToResource places it. An edit model for
			// it is then added as a child.
			public void perform() {
				// This local shadows the editModel field, so the action works on the model of the
				// edit part it was invoked on, not on the provider's.
				SchemaEditModel editModel = (SchemaEditModel) editPart
						.getModel();
				Shell parent = UMLPlugin.getShell();
				// The diagram model is cast to ClassDiagramModel; its EPackage decides both the
				// dialog's preselection and where the new package is stored.
				EPackage epackage = ((ClassDiagramModel) editModel.getDiagramModel())
						.getEPackage();
				StructuredSelection selection;
				// Preselects the diagram's EPackage in the dialog when there is one; otherwise the
				// selection is empty.
				if (epackage != null) {
					selection = new StructuredSelection(epackage);
				} else {
					selection = new StructuredSelection();
				}
				NewPackageDialog dlg = new NewPackageDialog(parent, selection,
						editModel.getProject());
				dlg.create();
				// 0 is the JFace OK return code; on cancel nothing is changed.
				if (dlg.open() == 0) {
					EPackage newPackage = dlg.getCreatedPackage();
					if (epackage != null) {
						epackage.getESubpackages().add(newPackage);
						epackage.eResource().setModified(true);
					} else {
						ResourceUtil.addToResource(editModel, newPackage);
					}
					// The child edit model is built by the factory's provider with editModel as
					// its parent, and refresh follows so the container reflects it.
					editModel.addChild(editModel.getFactory().getEditModelProvider()
							.createEditModel(editModel.getProject(), newPackage, editModel));
					editModel.refresh();
				}
			}

		};
	}

	public ActionItem createNodeAction() {
		// Each create-element action gets this provider and reads the edit model from it through
		// getEditModel.
		return new CreateNodeAction(this);
	}

	public ActionItem createActorAction() {
		return new CreateActorAction(this);
	}

	public ActionItem createArtifactAction() {
		return new CreateArtifactAction(this);
	}

	public ActionItem createPackageReferenceAction() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.packageIcon;
			}

			public String getLabel() {
				return Messages
						.getString(1423);
			}

			public void perform() {
				EditPartViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				// Converts the cursor position from display to viewer-control coordinates. It is
				// read before the dialog opens, so moving the mouse while choosing does not change
				// the insertion point.
				org.eclipse.swt.graphics.Point mouseLocation = graphicalViewer
						.getControl().toControl(
								Display.getCurrent().getCursorLocation());
				SchemaEditModel container = (SchemaEditModel) editPart
						.getModel();
				EPackage selectedPackageRef = null;
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				SelectPackageDialog selectPackageDialog = new SelectPackageDialog(
						workbench.getActiveWorkbenchWindow().getShell(),
						(GraphicalEditModel) editPart.getModel());
				// On cancel, selectedPackageRef stays null and the action ends without a command.
				if (selectPackageDialog.open() == Dialog.OK) {
					selectedPackageRef = (EPackage) selectPackageDialog
							.getFirstResult();
				}
				// epackage is null when the diagram has no EPackage of its own.
				EPackage epackage = ((ClassDiagramModel) container
						.getDiagramModel()).getEPackage();
				if (selectedPackageRef != null) {
					// Referencing the diagram's own package is refused. When epackage is null,
					// equals returns false and the reference is inserted.
					if (selectedPackageRef.equals(epackage)) {
						// The error dialog appears only when error dialogs are enabled in the
						// preferences; the action returns either way.
						if (UMLPreferences
								.isErrorDialogEnabled()) {
							MessageDialog
									.openError(
											UMLPlugin
													.getShell(),
											Messages
													.getString(22),
											Messages
													.format(
															23,
															epackage
																	.getName()));
						}
						return;
					}
					// Executed on the viewer's command stack so the insertion can be undone like
					// any other edit.
					graphicalViewer
							.getEditDomain()
							.getCommandStack()
							.execute(
									new InsertElementCommand(container,
											selectedPackageRef, mouseLocation));
				}
			}
		};
	}

	public ActionItem createClassifierAction() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEClass;
			}

			public String getLabel() {
				return Messages
						.getString(1429);
			}

			public void perform() {
				EditPartViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				org.eclipse.swt.graphics.Point mouseLocation = graphicalViewer
						.getControl().toControl(
								Display.getCurrent().getCursorLocation());
				SchemaEditModel container = (SchemaEditModel) editPart
						.getModel();
				// Null when the dialog was cancelled.
				EClass eclass = selectEClass();
				if (eclass == null) {
					return;
				}
				// First check: the chosen EClass already has an edit model in this container, and
				// message 180 names it.
				Object existingType = container
						.findEditModel(eclass);
				if (existingType != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														180,
														eclass.getName()));
					}
					return;
				}
				// Resolves the class to the classifier that ResourceUtil treats as unique. The
				// second check and the insertion both use this resolved classifier, and message
				// 178 names both it and the selected class.
				EClassifier classifier = ResourceUtil.getUniqueClassifier((EClassifier) eclass);
				Object existingClassifier = container
						.findEditModel(classifier);
				// Rejected even though the selected class itself passed the first check.
				if (existingClassifier != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														178,
														eclass.getName(),
														classifier
																.getName()));
					}
					return;
				}
				graphicalViewer
						.getEditDomain()
						.getCommandStack()
						.execute(
								new InsertElementCommand(container,
										classifier, mouseLocation));
			}

			// Returns the dialog's first result cast to EClass, or null on cancel. The dialog is
			// built with the edit part's model and opens on the active workbench window's shell.
			private EClass selectEClass() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel diagramModel = ((GraphicalEditModel) editPart
						.getModel());
				ElementSelectionBase selectEClassDialog = new ElementSelectionBase(
						workbench.getActiveWorkbenchWindow().getShell(),
						diagramModel);

				if (selectEClassDialog.open() == Dialog.OK) {
					return (EClass) selectEClassDialog.getFirstResult();
				}
				return null;

			}
		};
	}

	public ActionItem createEnumAction() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEEnum;
			}

			public String getLabel() {
				return Messages
						.getString(1431);
			}

			public void perform() {
				EditPartViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				org.eclipse.swt.graphics.Point mouseLocation = graphicalViewer
						.getControl().toControl(
								Display.getCurrent().getCursorLocation());
				SchemaEditModel container = (SchemaEditModel) editPart
						.getModel();
				// Applies the same two-step duplicate check as the classifier action to the chosen
				// enumeration.
				EEnum eenum = selectEEnum();
				if (eenum == null) {
					return;
				}
				Object existingType = container
						.findEditModel(eenum);
				if (existingType != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														180,
														eenum.getName()));
					}
					return;
				}
				// No cast is needed here, because an EEnum is already an EClassifier.
				EClassifier classifier = ResourceUtil.getUniqueClassifier(eenum);
				Object existingClassifier = container
						.findEditModel(classifier);
				if (existingClassifier != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														178,
														eenum.getName(),
														classifier
																.getName()));
					}
					return;
				}
				graphicalViewer
						.getEditDomain()
						.getCommandStack()
						.execute(
								new InsertElementCommand(container,
										classifier, mouseLocation));
			}

			// Uses SelectEnumDialog and returns null on cancel.
			private EEnum selectEEnum() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel diagramModel = ((GraphicalEditModel) editPart
						.getModel());
				SelectEnumDialog selectEnumDialog = new SelectEnumDialog(
						workbench.getActiveWorkbenchWindow().getShell(),
						diagramModel);

				if (selectEnumDialog.open() == Dialog.OK) {
					return (EEnum) selectEnumDialog.getFirstResult();
				}
				return null;

			}
		};
	}

	/**
	 * Creates a EDataType action.
	 * 
	 * @return the EDataType action
	 */
	public ActionItem createDataTypeAction() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEDataType;
			}

			public String getLabel() {
				return Messages
						.getString(1424);
			}

			public void perform() {
				EditPartViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				org.eclipse.swt.graphics.Point mouseLocation = graphicalViewer
						.getControl().toControl(
								Display.getCurrent().getCursorLocation());
				SchemaEditModel container = (SchemaEditModel) editPart
						.getModel();
				// Repeats the same checks for a data type chosen in ModelElementDialog.
				EDataType edataType = selectEDataType();
				if (edataType == null) {
					return;
				}
				Object dataTypeEditModel = container
						.findEditModel(edataType);
				if (dataTypeEditModel != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														180,
														edataType.getName()));
					}
					return;
				}
				EClassifier classifier = ResourceUtil.getUniqueClassifier(edataType);
				Object classifierEditModel = container
						.findEditModel(classifier);
				if (classifierEditModel != null) {
					if (UMLPreferences
							.isErrorDialogEnabled()) {
						MessageDialog
								.openError(
										UMLPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getShell(),
										Messages
												.getString(179),
										Messages
												.format(
														178,
														edataType
																.getName(),
														classifier
																.getName()));
					}
					return;
				}
				graphicalViewer
						.getEditDomain()
						.getCommandStack()
						.execute(
								new InsertElementCommand(container,
										classifier, mouseLocation));
			}

			// Returns null on cancel; otherwise returns the first selected element.
			private EDataType selectEDataType() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel diagramModel = ((GraphicalEditModel) editPart
						.getModel());
				ModelElementDialog modelElementDialog = new ModelElementDialog(
						workbench.getActiveWorkbenchWindow().getShell(),
						diagramModel);
				if (modelElementDialog.open() == Dialog.OK) {
					return (EDataType) modelElementDialog.getFirstResult();
				}
				return null;
			}
		};
	}

	/**
	 * Static accessor so the separate create-action classes can read the private edit model passed
	 * to the constructor.
	 */
	public static PackageEditModel getEditModel(PackageActionsProvider instance) {
		return instance.editModel;
	}
}
