/*
 * Supplies context-menu entries and toolbar actions for one diagram edit part, which is bound
 * through setEditPart and optionally shared with an ActionDelegate that also receives the same
 * selection. Most actions read the part's model and cast it to a schema, package or diagram edit
 * model. They then either run a GEF command on the viewer's command stack or open another editor,
 * view or diagram. Each action's run method ends with reset, which clears the part here and in the
 * delegate, so the provider must be bound again before the next menu is built. Several entries
 * appear only when LicenseManager reports a numbered feature as enabled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;

public class DiagramActionProvider implements ActionProvider {

	/**
	 * Id of the shared submenu; getOpenGroupMenu and addJavaElementActions look it up by this id,
	 * so repeated calls in one menu build reuse a single submenu instead of inserting duplicates.
	 */
	private static final String OPEN_GROUP_ID = "open_group";
	/**
	 * Part whose model the actions work on; null after reset, in which case getEditModel returns
	 * null and executeCommand does nothing, while methods calling getEditPart().getModel()
	 * directly need it set.
	 */
	private AbstractGraphicalEditPart editPart;
	/**
	 * Optional helper that receives every edit part and selection passed in here and contributes
	 * its own context-menu items before this class adds its own.
	 */
	private ActionDelegate actionDelegate;

	public DiagramActionProvider() {
	}

	/**
	 * Passes null to the delegate through setEditPart, then lets the delegate reset itself; every
	 * action below calls this after running.
	 */
	public void reset() {
		setEditPart(null);
		if (actionDelegate != null) {
			actionDelegate.reset();
		}
	}

	/**
	 * Keeps the delegate bound to the same part as this provider at all times.
	 */
	public void setEditPart(AbstractGraphicalEditPart part) {
		editPart = part;
		if (actionDelegate != null) {
			actionDelegate.setEditPart(part);
		}
	}

	public GraphicalEditModel getEditModel() {
		if (editPart != null) {
			// Assumes the bound part's model is a GraphicalEditModel; any other model type throws
			// ClassCastException here.
			return (GraphicalEditModel) editPart.getModel();
		}
		return null;
	}
	
	public void executeCommand(Command cmd){
		if (this.getEditPart() != null){
			// Goes through the viewer's command stack so the change joins the undo history; with
			// no bound part the command is silently dropped.
			this.getEditPart().getRoot().getViewer().getEditDomain().getCommandStack().execute(cmd);
		}
	}

	public void bringToFront() {
		GraphicalEditModel edit = getEditModel();
		if (edit != null) {
			// Z-order changes go to the model's diagram controller with the model itself as
			// argument; the three methods below follow the same null-guarded pattern.
			edit.getDiagramController().bringToFront(edit);
		}
	}
	
	public void sendToBack() {
		GraphicalEditModel edit = getEditModel();
		if (edit != null) {
			edit.getDiagramController().sendToBack(edit);
		}
	}
	
	public void bringForward() {
		GraphicalEditModel edit = getEditModel();
		if (edit != null) {
			edit.getDiagramController().bringForward(edit);
		}
	}
	
	public void sendBackward() {
		GraphicalEditModel edit = getEditModel();
		if (edit != null) {
			edit.getDiagramController().sendBackward(edit);
		}
	}

	public void addContextMenuItems(final IMenuManager manager) {
		// Delegate items are added first, so the entry below is placed after "group.properties"
		// relative to whatever the delegate has already put there.
		if (actionDelegate != null)
			actionDelegate.addContextMenuItems(manager);
		// The isGroupEnabled shown here returns false, so this entry is added only by a subclass
		// that overrides it.
		if (isGroupEnabled()) {
			Action action = new Action(
					Messages
							.getString(166),
					DiagramImages.jcuIcon) {
				public void run() {
					performDefaultAction();
					reset();
				}
			};
			action.setToolTipText(Messages
					.getString(165));
			manager.insertAfter("group.properties", action);

		}
	}

	/**
	 * Whether the default action is offered in the context menu.
	 */
	public boolean isGroupEnabled() {
		return false;
	}

	/**
	 * Runs performDefaultAction as a side effect when the group is enabled and returns null in
	 * every case, so callers never receive a command to execute.
	 */
	public Command getDefaultCommand() {
		if (isGroupEnabled()) {
			performDefaultAction();
		}
		return null;
	}

	/**
	 * Empty here; a default action body comes only from overriding.
	 */
	public void performDefaultAction() {

	}

	/**
	 * Adds an action revealing the schema's Java element in the Package Explorer.
	 */
	public void addOpenSchemaMenu(IMenuManager manager) {
		// Requires a bound part. The entry is added only when the model is a schema that wraps a
		// non-null object.
		GraphicalEditModel edit = (GraphicalEditModel) getEditPart().getModel();
		if (edit instanceof SchemaEditModel
				&& ((SchemaEditModel) edit).getModelObject() != null) {
			Action action = new Action(Messages
					.getString(1143), null) {
				public void run() {
					revealInPackageExplorer();
					reset();
				}
			};

			action.setToolTipText(Messages
					.getString(1143));
			action.setImageDescriptor(DiagramImages.classDiagramIcon);
			manager.insertAfter("group.open", action);
		}
	}

	public void revealInPackageExplorer() {
		// The unchecked cast relies on the menu entry from addOpenSchemaMenu, which appears only
		// for schema models; model objects that are not Java elements are ignored.
		Object element = ((SchemaEditModel) getEditPart().getModel()).getModelObject();
		if (element instanceof IJavaElement) {
			PackageExplorerPart pearRe = PackageExplorerPart
					.openInActivePerspective();
			pearRe.tryToReveal(element);
		}
	}

	public void setSelection(Object selectionObject) {
		if (actionDelegate != null) {
			actionDelegate.setSelection(selectionObject);
		}
	}

	public AbstractGraphicalEditPart getEditPart() {
		return this.editPart;
	}

	public Point getCursorLocation() {
		return LocationUtil.getLocation(editPart);
	}

	public GraphicalViewer getEditPartViewer() {
		return (GraphicalViewer) editPart.getRoot().getViewer();
	}

	public void setActionDelegate(ActionDelegate actionDelegate) {
		this.actionDelegate = actionDelegate;
		if (actionDelegate != null) {
			// Pushes the current part to the new delegate so it is in sync at once, even when
			// setEditPart ran before the delegate was set.
			this.actionDelegate.setEditPart(editPart);
		}
	}

	/**
	 * Creates the action shown with the workbench print image.
	 * 
	 * @return action instance.
	 */
	public Action createPrintAction() {
		Action action = new Action(
				Messages.getString(429),
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ETOOL_PRINT_EDIT")) {
			public void run() {
				((AbstractDiagramEditPart2) getEditPart()).zoomIn();
				reset();
			}
		};
		action.setToolTipText(Messages
				.getString(430));
		// The action is disabled when no printer is installed.
		action.setEnabled(PrinterWrapper.listPrinters().length > 0);
		return action;
	}

	public void addToolMenuItem(IMenuManager manager, int actionId) {
		String title = null;
		// Only ids 4, 2 and 1 produce an item, each with its own title; any other id returns
		// without adding anything.
		if (actionId == 4) {
			title = Messages.getString(1392);
		} else if (actionId == 2) {
			title = Messages.getString(1394);
		} else if (actionId == 1) {
			title = Messages.getString(1393);
		} else {
			return;
		}
		// Copied into a final local so the anonymous action can use it as the command label.
		final String s1 = title;
		Action action = new Action(title) {
			public void run() {
				List selectionObjects = new ArrayList();
				// Id 4 gathers package models as well as classifiers; ids 2 and 1 gather
				// classifiers only.
				collectEditModels(selectionObjects, actionId == 4);
				DiagramSelectionCommand command = new DiagramSelectionCommand(s1);
				command.setWireOptions(actionId);
				command.setSelectedObjects(selectionObjects.toArray());
				// The selection command is chained with a model refresh so both run as one
				// command-stack entry; the id is passed on unchanged as the command's wire
				// options.
				executeCommand(command.chain(new ModelRefreshCommand(this)));
				reset();
			}
		};
		// Enablement is computed once, when the menu is built, from the lock state at that moment;
		// getEditModel must be non-null then.
		action.setEnabled(!getEditModel().isLocked());
		manager.insertAfter("group-tools", action);
	}

	/**
	 * Walks only the direct children of the current diagram model. Classifier models are always
	 * added to objects, and package models only when z is true. For example, children [classifier
	 * A, package P] yield [A, P] with z true and [A] with z false; other child kinds are not added
	 * by these overrides.
	 */
	private void collectEditModels(List objects, final boolean z) {
		Iterator it = getEditModel().getChildren().iterator();
		while (it.hasNext()) {
			ModelVisitor visitor = new ModelVisitor() {
				@Override
				public Object visitClassifier(ClassifierEditModel edit) {
					objects.add(edit);
					return edit;
				}

				@Override
				public Object visitPackage(PackageEditModel edit) {
					if (z) {
						objects.add(edit);
					}
					return edit;
				}
			};
			// Each child must be an EObject for dispatch to pick the matching visit method.
			visitor.dispatch((EObject) (GraphicalEditModel) it.next());
		}
	}

	
	/**
	 * Creates the toolbar action that runs an auto layout command on the
	 * diagram.
	 * 
	 * @return the action instance.
	 */
	public Action createRefreshAction() {
		Action action = new Action(
				Messages.getString(614),
				DiagramImages.refreshIcon) {
			public void run() {
				executeModelCommand();
				reset();
			}
			
		};
		// Like the tool items, enablement reflects the lock state only at creation; a later lock
		// does not disable this action.
		action.setEnabled(!getEditModel().isLocked());
		return action;
	}
	
	public void executeModelCommand() {
		// Assumes the bound part is the diagram's own part, whose model is the DiagramEditModel;
		// the layout command runs through executeCommand and is therefore undoable.
		DiagramEditModel model = (DiagramEditModel) getEditPart().getModel();
		executeCommand(new AutoLayoutCommand(model));
	}
	/**
	 * Creates the drop-down action whose menu holds the export actions.
	 * 
	 * @return the action instance.
	 */
	public Action createExportAction(IMenuManager menuManager) {
		// The four export entries are created inside fillMenu, not once up front, so they are
		// rebuilt whenever the drop-down fills its menu, each with this drop-down as parent.
		Action action = new DropDownMenuAction(
				Messages.getString(431),
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ETOOL_EXPORT_WIZ")) {
			public void fillMenu(Menu menu) {
				Action export = new ToolbarAction(
						this,
						Messages.getString(443),
						PlatformUI.getWorkbench().getSharedImages()
								.getImageDescriptor(
										"IMG_ETOOL_EXPORT_WIZ"));
				export.setToolTipText(Messages.getString(443));
				addActionItem(menu, export);
				export = new ExportXmiAction(
						this,
						Messages
								.getString(445),
						PlatformUI.getWorkbench().getSharedImages()
								.getImageDescriptor(
										"IMG_ETOOL_EXPORT_WIZ"));
				export.setToolTipText(Messages.getString(445));
				addActionItem(menu, export);
				export = new ExportPdfAction(
						this,
						Messages
								.getString(446),
						PlatformUI.getWorkbench().getSharedImages()
								.getImageDescriptor(
										"IMG_ETOOL_EXPORT_WIZ"));
				export.setToolTipText(Messages.getString(446));
				addActionItem(menu, export);
				export = new ExportCodeAction(
						this,
						Messages
								.getString(444),
						PlatformUI.getWorkbench().getSharedImages()
								.getImageDescriptor(
										"IMG_ETOOL_EXPORT_WIZ"));
				export.setToolTipText(Messages.getString(444));
				addActionItem(menu, export);
			}
		};
		return action;
	}

	public void addSequenceMenu(IMenuManager manager) {
		SchemaEditModel schema = (SchemaEditModel) getEditPart().getModel();
		// The schema's model object must be a method; a null object returns before the open
		// submenu is looked up or created.
		final IMethod method = (IMethod) schema.getModelObject();
		if (method == null) {
			return;
		}
		IMenuManager menuManager = getOpenGroupMenu(manager);
		// Feature 19 gates the entry, but the open submenu has already been found or created, so
		// it can be left empty when the feature is off.
		boolean isEnable = LicenseManager.isFeatureEnable(
				DiagramKind.instance,
				19, false);
		if (isEnable) {
			Action action = new Action(Messages
					.getString(771),
					null) {
				public void run() {
					// Uses the schema captured when the menu was built, not getEditPart, so
					// running does not depend on the part still being bound.
					DiagramEditModel model = (DiagramEditModel) schema.getOwner();
					SequenceDiagramOptions o = DiagramOptionsFactory
							.copySequenceOptions(model.getOptions());
					SequenceDiagramBuilder.create(method, o);
					reset();
				}
			};
			action.setImageDescriptor(DiagramImages.sequenceDiagramOn);
			action.setToolTipText(Messages
					.getString(772));
			menuManager.add(action);
		}
	}

	/**
	 * Adds the action opening the member's source.
	 * 
	 * @param manager
	 */
	public void addOpenSourceMenu(IMenuManager manager) {
		// Members that no longer exist are resolved through ElementFilter.resolveMember first. The item is added
		// only for a member whose source is available.
		GraphicalEditModel edit = (GraphicalEditModel) getEditPart().getModel();
		IMember member = null;
		if (edit instanceof SchemaEditModel) {
			IJavaElement element = (IJavaElement) ((SchemaEditModel) edit)
					.getModelObject();
			// A member that no longer exists is swapped for the resolved element; if that is not a
			// member, no item is added.
			if (element instanceof IMember && !element.exists()) {
				element = ElementFilter.resolveMember((IMember) element);
			}
			if (element instanceof IMember) {
				member = (IMember) element;
			} else {
				return;
			}
		} else {
			return;
		}

		if (JavaModelHelper.getSource(member) == null) {
			return;
		}
		IMenuManager menuManager = getOpenGroupMenu(manager);
		Action action = new Action(Messages.getString(21), null) {
			public void run() {
				openSourceInEditor();
				reset();
			}
		};

		action.setToolTipText(Messages.getString(21));
		action.setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
		menuManager.add(action);
	}

	public IMenuManager getOpenGroupMenu(IMenuManager manager) {
		// Finds the submenu by OPEN_GROUP_ID or creates it once after "group.open", so later
		// callers in the same menu build share it.
		IMenuManager menuManager = manager.findMenuUsingPath(OPEN_GROUP_ID);
		if (menuManager == null) {
			menuManager = new MenuManager(Messages.getString(1065),
					OPEN_GROUP_ID);
			manager.insertAfter("group.open", menuManager);
		}
		return menuManager;
	}

	/**
	 * Open Source in editor
	 */
	public void openSourceInEditor() {
		GraphicalEditModel edit = getEditModel();
		if (edit instanceof SchemaEditModel) {
			IMember member = (IMember) ((SchemaEditModel) edit).getModelObject();
			if (member == null)
				return;
			// Re-resolved at run time because the member may have disappeared between building the
			// menu and running the action.
			if (!member.exists()) {
				member = ElementFilter.resolveMember((IMember) member);
			}
			if (JavaModelHelper.getSource(member) == null)
				return;
			try {
				JavaEditor editor = (JavaEditor) JavaUI.openInEditor(member);
				// The range comes from getSourceRange, so the whole member is highlighted, not
				// just its name, and the cursor moves to it.
				ISourceRange nameRange = member.getSourceRange();
				if (nameRange != null) {
					int offset = nameRange.getOffset();
					int length = nameRange.getLength();
					editor.setHighlightRange(offset, length, true);
					editor.showsHighlightRangeOnly();
				}
			} catch (Exception e) {
				// Any failure while opening or casting the editor is shown as an error dialog with
				// the exception's message rather than propagated.
				MessageDialog.openError(UMLPlugin.getShell(), Messages
						.getString(421), e
						.getMessage());
			}
		}

	}

	/**
	 * Add java element actions
	 * 
	 * @param manager
	 */
	public IMenuManager addJavaElementMenu(IMenuManager manager) {
		GraphicalEditModel model = getEditModel();
		if (!(model instanceof SchemaEditModel)) {
			return null;
		}
		IJavaElement element = (IJavaElement) ((SchemaEditModel) model).getModelObject();
		// Non-members and members without source get no submenu; null is returned, so callers must
		// handle that.
		if (!(element instanceof IMember)
				|| JavaModelHelper.getSource((IMember) element) == null) {
			return null;
		}
		return addJavaElementActions(manager, element);
	}

	private IMenuManager addJavaElementActions(IMenuManager manager,
			final IJavaElement element) {
		IMenuManager menuManager = manager.findMenuUsingPath(OPEN_GROUP_ID);
		if (menuManager == null) {
			menuManager = new MenuManager(Messages.getString(1065),
					OPEN_GROUP_ID);
			manager.insertAfter("group.open", menuManager);
		}
		// The element, package-scoped and class diagram entries appear only for UML2-type models,
		// while the project-scoped entry and the separator are always added. For example, a
		// non-UML2 model with feature 26 off gets just the project-scoped entry and a separator.
		boolean isUML2 = ClassDiagramOptionsUtil.isUml2Type(getEditModel());
		if (isUML2) {
			Action action = new Action(Messages.getString(1066),
					null) {
				public void run() {
					// These entries read getEditModel at run time, so the part must still be bound
					// when they run; reset clears it afterwards.
					UMLDiagramUI.openElementDiagram(element, getEditModel()
							.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditModel()));
					reset();
				}
			};
			action.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
			menuManager.add(action);
		}

		Action action = new Action(Messages.getString(1067),
				null) {
			public void run() {
				UMLDiagramUI.openProjectScopedDiagram(element, getEditModel()
						.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditModel()));
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.dependenceDiagramOn);
		menuManager.add(action);

		if (isUML2) {
			Action pdAction = new Action(
					Messages.getString(1068), null) {
				public void run() {
					UMLDiagramUI.openPackageScopedDiagram(element, getEditModel()
							.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditModel()));
					reset();
				}
			};
			pdAction.setImageDescriptor(DiagramImages.associationDiagramOn);
			menuManager.add(pdAction);
		}

		menuManager.add(new Separator());
		
		if (isUML2) {
			Action odAction = new Action(Messages.getString(784),
					null) {
				public void run() {
					UMLDiagramUI.openClassDiagram(element, getEditModel().isValid2(), ClassDiagramOptionsUtil
							.getModelType(getEditModel()));
					reset();
				}
			};
			odAction.setImageDescriptor(DiagramImages.classDiagramOn);
			menuManager.add(odAction);
		}

		if (LicenseManager.isFeatureEnable(DiagramKind.instance,
				26, false)) {
			Action action_2 = new Action(Messages
					.getString(1468), null) {
				public void run() {
					ClassDiagramOptions options = UMLDiagramUI
							.createOptions(element);
					// Package fragment roots get in-project scope; other elements keep whatever
					// scope createOptions chose.
					if (element instanceof IPackageFragmentRoot) {
						options.setShowScope(ShowScope.inProject);
					}
					options.setVisibilityLevel(4);
					options.setNavigationLevel(1);
					options.setInteractive(true);
					options.setDescription("eDepend");
					UMLDiagramUI.openDiagram(
							(IJavaElement) element, options);
					reset();
				}
			};
			action_2.setImageDescriptor(DiagramImages.dependenceDiagramOn);
			menuManager.add(action_2);
		}
		return menuManager;
	}

	/**
	 * Add package menu
	 * 
	 * @param manager
	 */
	public IMenuManager addPackageMenu(IMenuManager manager) {
		GraphicalEditModel model = getEditModel();
		if (!(model instanceof PackageEditModel)) {
			return null;
		}
		// The package model's object must be an IPackageFragment; it is held final for the
		// anonymous actions.
		final IPackageFragment fragment = (IPackageFragment) ((PackageEditModel) model)
				.getModelObject();
		// The shared Java element entries come first, then the package-only entries follow after
		// another separator.
		IMenuManager menuManager = addJavaElementActions(manager, fragment);
		menuManager.add(new Separator());
		Action action = new Action(Messages
				.getString(1239),
				null) {
			public void run() {
				UMLDiagramUI.openProjectScopedDiagram(
						new IPackageFragment[] { fragment }, getEditModel()
								.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditModel()));
				reset();
			}
		};
		action.setImageDescriptor(DiagramImages.packageIcon);
		menuManager.add(action);

		// Same feature 26 gate as the dependency entry in addJavaElementActions, but the options
		// come from createProjectOptions instead of the fragment.
		if (LicenseManager.isFeatureEnable(DiagramKind.instance,
				26, false)) {
			action = new Action(Messages
					.getString(1400), null) {
				public void run() {
					ClassDiagramOptions options = UMLDiagramUI
							.createProjectOptions();
					options.setInteractive(true);
					options.setDescription("eDepend");
					UMLDiagramUI.openDiagram(
							new IPackageFragment[] { fragment }, options);
					reset();
				}
			};
			action.setImageDescriptor(DiagramImages.packageIcon);
			menuManager.add(action);
		}
		return menuManager;
	}
	
	/**
	 * Returns the licensed toolbar action that runs {@link #exportDiagram()},
	 * or null when the feature is not enabled.
	 * 
	 * @return the action instance.
	 */
	public Action createFeatureAction() {
		// Checked when the toolbar is built and again through HiddenLicenseManager when run; a
		// null return means the caller must skip adding the action.
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance,
				26, false)) {
			return null;
		}
		Action action = new Action(Messages.getString(1362),
				DiagramImages.dependenceDiagramOn) {
			public void run() {
				if (HiddenLicenseManager.isFeatureEnable(
						DiagramKind.instance,
						26, true)) {
					exportDiagram();
				}
				reset();
			}

		};
		action.setToolTipText(Messages
				.getString(1363));
		return action;
	}

	public void exportDiagram() {
		// Assumes a schema model is bound and its source object is a UML2 Element. The dependency
		// filter comes from the owning diagram's options when a diagram controller exists, and is
		// null otherwise.
		SchemaEditModel schemaModel = (SchemaEditModel) getEditModel();
		final Object element = schemaModel.getSourceObject();
		IProject project = schemaModel.getProject();
		List filter = null;
		if (schemaModel != null
				&& schemaModel.getDiagramController() != null) {
			DiagramEditModel editModel = (DiagramEditModel) schemaModel.getOwner();
			filter = DependencyFilter.getDependencyFilter(editModel
					.getOptions());
		}
		DiagramNameHelper.getInstance().export(project, (Element) element,
				filter);
	}
}
