/*
 * Fills, in initialize, the eight menu actions for a schema package edit model, each an ActionItem
 * with an icon, a message label and a perform step. Three actions create a new element at
 * getLocation() through a GEF CreateRequest and CreateElementCommand; four ask the user to pick an
 * existing EPackage, EClass, EEnum or EDataType and insert it at the cursor through an
 * InsertElementCommand on the viewer's command stack; one runs a new-package wizard and replaces
 * the schema's layout. The wizard and selection actions cast packageModel to SchemaEditModel.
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
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class SchemaPackageActions extends LazyItems {
	private PackageEditModel packageModel;

	public SchemaPackageActions(PackageEditModel packageModel) {
		this.packageModel = packageModel;
	}

	@Override
	public void initialize() {
		items.add(newSubPackageAction());
		items.add(newClassAction());
		items.add(newInterfaceAction());
		items.add(newProxyAction());
		items.add(newEnumAction());
		items.add(newDataTypeAction());
		items.add(newAssociationAction());
		items.add(newPackageAction());
	}

	public ActionItem newSubPackageAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEPackageOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1486);
			}

			@Override
			public void perform() {
				// Requires packageModel to be a SchemaEditModel whose layout is an
				// EPackageEditModel; the layout's element is the package currently shown, possibly
				// null.
				SchemaEditModel schemaEditModel = (SchemaEditModel) packageModel;
				Shell shell = UMLPlugin.getShell();
				EPackage ePackage=(EPackage) ((EPackageEditModel) schemaEditModel.getLayout()).getElement();
				// With no current package the wizard starts from an empty selection.
				StructuredSelection selection=ePackage!=null?new StructuredSelection(ePackage):new StructuredSelection();
				NewPackageWizardDialog dialog = new NewPackageWizardDialog(shell, selection, schemaEditModel.getProject());
				dialog.create();
				if (dialog.open() == Window.OK) {
					EPackage createdPackage = dialog.getCreatedPackage();
					// The new package nests under the current one, whose resource is flagged
					// modified so the change counts as unsaved; with no current package it is
					// added to the schema's resource through ResourceUtil.
					if(ePackage!=null){
						ePackage.getESubpackages().add(createdPackage);
						ePackage.eResource().setModified(true);
					}
					else
					{
						ResourceUtil.addToResource(schemaEditModel, createdPackage);
					}
					// The schema's layout is replaced by a diagram of the created package, and the
					// schema is then activated again.
					schemaEditModel.setLayout(new PackageDiagramEditModel(packageModel, createdPackage,
							schemaEditModel.getProject(), schemaEditModel.getController()));
					schemaEditModel.activate();
				}
			}
		};
	}

	public ActionItem newClassAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEClassOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1485);
			}

			@Override
			public void perform() {
				// SimpleFactory instantiates ThreeCompartmentClassCreator by reflection when the
				// request asks for a new object; getLocation supplies the point and
				// CreateElementCommand targets this instance's package model.
				CreateRequest createRequest = new CreateRequest();
				SimpleFactory factory = new SimpleFactory(ThreeCompartmentClassCreator.class);
				createRequest.setFactory(factory);
				createRequest.setLocation(getLocation());
				CreateElementCommand command = new CreateElementCommand(createRequest, getPackageModel(SchemaPackageActions.this));
				execute(command);
			}
		};
	}

	public ActionItem newInterfaceAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEEnumOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1484);
			}

			@Override
			public void perform() {
				CreateRequest createRequest = new CreateRequest();
				// Same creation flow as newClassAction, but the request's factory produces
				// EnumerationFilter instances.
				SimpleFactory factory = new SimpleFactory(EnumerationFilter.class);
				createRequest.setFactory(factory);
				createRequest.setLocation(getLocation());

				CreateElementCommand command = new CreateElementCommand(createRequest, getPackageModel(SchemaPackageActions.this));
				execute(command);
			}
		};
	}

	public ActionItem newProxyAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEDataTypeOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1487);
			}

			@Override
			public void perform() {
				CreateRequest createRequest = new CreateRequest();
				// Same creation flow, with DefaultEditModelProvider as the created type.
				SimpleFactory factory = new SimpleFactory(DefaultEditModelProvider.class);
				createRequest.setFactory(factory);
				createRequest.setLocation(getLocation());

				CreateElementCommand command = new CreateElementCommand(createRequest, getPackageModel(SchemaPackageActions.this));
				execute(command);
			}
		};
	}

	public ActionItem newEnumAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEPackage;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1423);
			}

			@Override
			public void perform() {
				// The cursor position is read and converted to viewer-control coordinates before
				// the dialog opens, so the insert point is where the cursor was when the action
				// ran.
				EditPartViewer editpartRegistry = (GraphicalViewer) editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point point = editpartRegistry.getControl().toControl(
						Display.getCurrent().getCursorLocation());

				EPackage selectedPackage = null;
				SchemaEditModel startModel = (SchemaEditModel) packageModel;
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				ElementSelectionDialog3 selectionDialog = new ElementSelectionDialog3(workbench
						.getActiveWorkbenchWindow().getShell(), (GraphicalEditModel) packageModel);
				if (selectionDialog.open() == Window.OK) {
					// The first result is cast to EPackage; cancelling leaves selectedPackage null
					// and nothing happens.
					selectedPackage = (EPackage) selectionDialog.getFirstResult();
				}
				EPackage containedPackage=(EPackage) ((EPackageEditModel) startModel.getLayout()).getElement();
				if (selectedPackage != null) {
					// Inserting the package the schema already shows is refused; the error dialog
					// appears only when UMLPreferences.isEnabled() is true, and the action returns
					// either way.
					if (selectedPackage.equals(containedPackage)) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(22), Messages
									.getFormattedMessage(23, containedPackage.getName()));
						return;
					}
					// Executed on the viewer's command stack, so the insert can be undone.
					editpartRegistry.getEditDomain().getCommandStack().execute(
							new InsertElementCommand(startModel, selectedPackage, point));
				}

			}
		};
	}

	public ActionItem newDataTypeAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEAttribute;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1429);
			}

			@Override
			public void perform() {
				EditPartViewer editpartRegistry = (GraphicalViewer) editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point point = editpartRegistry.getControl().toControl(
						Display.getCurrent().getCursorLocation());

				SchemaEditModel startModel = (SchemaEditModel) packageModel;
				// Null when the dialog is cancelled or the pick is not an EClass.
				EClass selectedClass = chooseClass();
				if (selectedClass != null) {
					// Two duplicate checks: first the picked class itself, then the classifier
					// getUniqueClassifier returns for it; if either already has a model in the
					// schema, an error, shown only when UMLPreferences.isEnabled() is true, ends
					// the action.
					if (startModel.findParentModel(selectedClass) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(180,
											selectedClass.getName()));
						return;
					}
					EClassifier converted = ResourceUtil.getUniqueClassifier((EClassifier) selectedClass);
					if (startModel.findParentModel(converted) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(178, selectedClass.getName(),
											converted.getName()));
						return;
					}
					// The converted classifier, not necessarily the picked one, is inserted.
					editpartRegistry.getEditDomain().getCommandStack().execute(
							new InsertElementCommand(startModel, converted, point));
				}

			}

			private EClass chooseClass() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel owner = (GraphicalEditModel) packageModel;
				ElementSelectionDialog3 selectionDialog = new ElementSelectionDialog3(workbench.getActiveWorkbenchWindow()
						.getShell(), owner);

				if (selectionDialog.open() == Window.OK && selectionDialog.getFirstResult() instanceof EClass) {
					// The dialog offers every classifier; only an EClass result is taken.
					return (EClass) selectionDialog.getFirstResult();
				}

				return null;
			}
		};
	}

	public ActionItem newAssociationAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEEnum;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1431);
			}

			@Override
			public void perform() {
				EditPartViewer editpartRegistry = (GraphicalViewer) editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point point = editpartRegistry.getControl().toControl(
						Display.getCurrent().getCursorLocation());

				SchemaEditModel startModel = (SchemaEditModel) packageModel;
				// Same flow as newDataTypeAction, but the pick comes from ElementSelectionDialog
				// and must be an EEnum.
				EEnum selectedClass = chooseEnum();
				if (selectedClass != null) {
					if (startModel.findParentModel(selectedClass) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(180,
											selectedClass.getName()));
						return;
					}
					// The second duplicate check runs against this converted classifier, whose
					// name the error message shows beside the picked one.
					EClassifier converted = ResourceUtil.getUniqueClassifier(selectedClass);
					if (startModel.findParentModel(converted) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(178, selectedClass.getName(),
											converted.getName()));
						return;
					}
					editpartRegistry.getEditDomain().getCommandStack().execute(
							new InsertElementCommand(startModel, converted, point));
				}

			}

			private EEnum chooseEnum() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel owner = (GraphicalEditModel) packageModel;
				ElementSelectionDialog selectionDialog = new ElementSelectionDialog(workbench.getActiveWorkbenchWindow()
						.getShell(), owner);

				// Anything other than an EEnum, or a cancel, yields null.
				if (selectionDialog.open() == Window.OK && selectionDialog.getFirstResult() instanceof EEnum) {
					return (EEnum) selectionDialog.getFirstResult();
				}

				return null;
			}
		};
	}

	public ActionItem newPackageAction() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEDataType;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1424);
			}

			@Override
			public void perform() {
				EditPartViewer editpartRegistry = (GraphicalViewer) editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point point = editpartRegistry.getControl().toControl(
						Display.getCurrent().getCursorLocation());

				SchemaEditModel startModel = (SchemaEditModel) packageModel;
				// Same flow again, with an EDataType picked through TypeSelectionDialog3.
				EDataType selectedClass = chooseDataType();
				if (selectedClass != null) {
					if (startModel.findParentModel(selectedClass) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(180,
											selectedClass.getName()));
						return;
					}
					EClassifier converted = ResourceUtil.getUniqueClassifier(selectedClass);
					if (startModel.findParentModel(converted) != null) {
						if (UMLPreferences.isEnabled())
							MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getMessage(179), Messages.getFormattedMessage(178, selectedClass.getName(),
											converted.getName()));
						return;
					}
					// Inserted at the cursor point read before the dialog opened.
					editpartRegistry.getEditDomain().getCommandStack().execute(
							new InsertElementCommand(startModel, converted, point));
				}

			}

			private EDataType chooseDataType() {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				GraphicalEditModel owner = (GraphicalEditModel) packageModel;
				TypeSelectionDialog3 selectionDialog = new TypeSelectionDialog3(workbench.getActiveWorkbenchWindow()
						.getShell(), owner);

				// A cancelled dialog or a non-EDataType result yields null, so perform does
				// nothing.
				if (selectionDialog.open() == Window.OK && selectionDialog.getFirstResult() instanceof EDataType) {
					return (EDataType) selectionDialog.getFirstResult();
				}

				return null;
			}
		};
	}

	/**
	 * Static accessor that the create actions use to pass the enclosing instance's packageModel to
	 * CreateElementCommand.
	 */
	public static PackageEditModel getPackageModel(SchemaPackageActions schemaPackageActions) {
		return schemaPackageActions.packageModel;
	}
}
