/*
 * Builds the right-click menu for empty space in a class diagram and runs the actions it offers.
 * buildMenu fills the manager's named groups ("group-tools", "group.new", "group.open",
 * "group-preferences") with diagram-option submenus, stored merged configurations, wizards that
 * create new types, and pickers that insert existing packages, classes, interfaces and enums. Each
 * action keeps the screen cursor point read when the menu was built; the create and insert paths
 * turn it into viewer-control coordinates, get or create the UML element through
 * ProjectModelFacade, and place it with a command or as a new child edit model. Every path reads
 * the diagram through getClassDiagramModel, and UI actions call reset once they are done.
 * notifyChanged does the same auto layout as the menu's layout action, but in a background job
 * after a license check.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.dialogs.PackageSelectionDialog;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewEnumCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewInterfaceCreationWizard;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;

/**
 * Menu shown when you right-click on an empty part of a class diagram.
 * 
 */
public class ClassDiagramContextMenu extends DiagramDialogAction implements
		EditorContextMenuContributor {
	public ClassDiagramContextMenu() {
	}

	/**
	 * Fills the popup in a fixed order: diagram submenus, the optional compute-weights action,
	 * merged configurations, the New submenu, the insert submenu, the auto-layout action, the tool
	 * actions, and last the superclass items. Items go in relative to named group ids, so those
	 * groups must already exist in manager; JFace insertAfter and insertBefore throw
	 * IllegalArgumentException for an unknown id.
	 */
	@Override
	public void buildMenu(IMenuManager manager_) {
		IMenuManager manager = manager_;
		addDiagramSubmenus(manager);
		// The compute-weights action is added only for depend-type diagrams. The cast assumes
		// such a model is a ClassDiagramEditModel.
		if (ClassDiagramOptionsUtil.isDependType(getEditPartModel())) {
			manager.insertAfter("group-tools", //$NON-NLS-1$
					new ComputeWeightsAction(
							(ClassDiagramEditModel) getEditPartModel()));
		}
		addMergedConfigurationMenu(manager);
		addNewElementMenu(manager);
		addItemInsertMenu(manager);
		// Read now, in screen coordinates, so the layout runs around the point where the menu was
		// opened and not where the pointer is when the item is clicked.
		final Point cursorLocation = Display.getDefault().getCursorLocation();
		Action action = new Action(Messages.getMessage(501),
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) { //$NON-NLS-1$

			public void run() {
				// runAutoLayoutAt gets this screen point as it is, with no conversion to control
				// coordinates.
				runAutoLayoutAt(cursorLocation);
				ClassDiagramContextMenu.this.reset();
			}
		};
		action.setToolTipText(Messages.getMessage(502));
		// A locked diagram shows this action disabled, while the creation and insert actions are
		// left out of their submenus instead.
		action.setEnabled(!getClassDiagramModel().isLocked());
		manager.insertBefore("group.open", action); //$NON-NLS-1$
		// Tool actions 2 and 1 are added only for UML2-type diagrams; tool action 4 is added for
		// every diagram.
		if (ClassDiagramOptionsUtil.isUml2Type(getEditPartModel())) {
			addToolsAction(manager, 2);
			addToolsAction(manager, 1);
		}
		addToolsAction(manager, 4);
		// Runs last, after this class's items are already in place.
		super.buildMenu(manager);
	}

	/**
	 * Lists the merged configurations stored for the diagram's project. A non-empty set gives one
	 * action per configuration, then an action with a null configuration, then a separator; the
	 * clear action is added in every case and gets the same set. Example: two stored
	 * configurations A and B give A, B, the null entry, a separator, then clear.
	 */
	private void addMergedConfigurationMenu(IMenuManager manager) {
		MenuManager mergedMenu = new MenuManager(ClassDiagramMessages.UML2ClassDiagramController_APPLY_MERGED_CONFIGURATION);
		Set loadedList = MetaPackageConfigurationStore
				.loadMergedPackages(getClassDiagramModel().getProject());
		// With an empty set the submenu holds only the clear action.
		if (!loadedList.isEmpty()) {
			for (Iterator i = loadedList.iterator(); i.hasNext();) {
				// The set is raw, so every element must be a MetaPackageConfiguration or this cast
				// throws ClassCastException.
				MetaPackageConfiguration config = (MetaPackageConfiguration) i
						.next();
				mergedMenu.add(new ClassDiagramConfigurationAction(this, config));
			}
			// The null-configuration entry always comes after the stored ones; what it does is up
			// to ClassDiagramConfigurationAction.
			mergedMenu.add(new ClassDiagramConfigurationAction(this, null));
			mergedMenu.add(new Separator());
		}
		mergedMenu.add(new ClearConfigurationAction(
				getClassDiagramModel(), loadedList));
		manager.insertAfter("group-tools", mergedMenu); //$NON-NLS-1$
	}

	/**
	 * Uses the New submenu already in the manager at path IPopupMenuConstants.ITEM_NEW if there is
	 * one, so it is not duplicated; otherwise creates it after group.new.
	 */
	private void addNewElementMenu(IMenuManager manager) {
		// Screen coordinates; the create*Wizard methods convert them to the viewer control's
		// coordinates.
		final Point cursorLocation = Display.getDefault().getCursorLocation();
		IMenuManager newMenu = manager
				.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		if (newMenu == null) {
			newMenu = new MenuManager(Messages.getMessage(167),
					IPopupMenuConstants.ITEM_NEW);
			manager.insertAfter("group.new", newMenu); //$NON-NLS-1$
		}

		// Creation actions are added only when the diagram is neither locked nor isValid2;
		// otherwise the New submenu stays as it was found, possibly empty.
		if (!getClassDiagramModel().isLocked()
				&& !getClassDiagramModel().isValid2()) {
			Action action = new Action(Messages.getMessage(169),
					DiagramImages.newClassTool) {

				public void run() {
					// No reset here: createClassWizard calls reset itself, and only after the
					// wizard ends with OK and the element has been placed.
					createClassAt(ClassDiagramContextMenu.this, cursorLocation);
				}
			};

			action.setToolTipText(Messages.getMessage(170));
			newMenu.add(action);
			action = new Action(Messages.getMessage(171),
					DiagramImages.newInterfaceTool) {
				public void run() {
					createInterfaceAt(ClassDiagramContextMenu.this,
							cursorLocation);
				}
			};

			action.setToolTipText(Messages.getMessage(168));
			newMenu.add(action);

			// Enum creation is offered only when isJdkTargetDProject is true for the diagram's
			// project.
			if (UMLProjectHelper.isJdkTargetDProject(getClassDiagramModel()
					.getProject())) {
				action = new Action(Messages.getMessage(1328),
						DiagramImages.newEnumTool) {
					public void run() {
						createEnumAt(ClassDiagramContextMenu.this,
								cursorLocation);
					}
				};

				action.setToolTipText(Messages.getMessage(1329));
				newMenu.add(action);
			}
		}
	}

	/**
	 * Insert items at the current location from existing classes, packages,
	 * interfaces.
	 * 
	 * @param manager
	 */
	private void addItemInsertMenu(IMenuManager manager) {
		// Screen coordinates, shared by the four insert actions below.
		final Point cursorLocation = Display.getDefault().getCursorLocation();
		Action action;
		// The submenu is always inserted before group.open, even for a locked diagram where it
		// stays empty.
		MenuManager itemMenu = new MenuManager(Messages.getMessage(230),
				"item-insert"); //$NON-NLS-1$
		if (!getClassDiagramModel().isLocked()) {
			action = new Action(Messages.getMessage(172),
					DiagramImages.newPackageTool) {

				public void run() {
					// addPackageAt returns after a pick, a cancel or a refusal alike, so the reset
					// on the next line runs in every case.
					addPackageAt(ClassDiagramContextMenu.this, cursorLocation);
					reset();
				}
			};

			action.setToolTipText(Messages.getMessage(173));
			itemMenu.add(action);

			action = new Action(Messages.getMessage(174),
					DiagramImages.newClassTool) {
				public void run() {
					addClassAt(ClassDiagramContextMenu.this, cursorLocation);
					reset();
				}
			};

			action.setToolTipText(Messages.getMessage(175));
			itemMenu.add(action);

			action = new Action(Messages.getMessage(177),
					DiagramImages.newInterfaceTool) {
				public void run() {
					addInterfaceAt(ClassDiagramContextMenu.this, cursorLocation);
					reset();
				}
			};

			action.setToolTipText(Messages.getMessage(176));
			itemMenu.add(action);
			
            // Enum insertion has the same project condition as enum creation in the New submenu.
            if (UMLProjectHelper.isJdkTargetDProject(((DiagramEditModel) getEditPartModel()).getProject())) {
                action = new Action(Messages.getMessage(1356), DiagramImages.newEnumTool) {

                    public void run() {
                    	ClassDiagramContextMenu.addEnumAt(ClassDiagramContextMenu.this, cursorLocation);
                        reset();
                    }
                };
                action.setToolTipText(Messages.getMessage(1355));
                itemMenu.add(action);
            }
			
		}
		manager.insertBefore("group.open", itemMenu); //$NON-NLS-1$

	}

	/**
	 * Builds the Diagram submenu from five nested submenus (scope, wires, attributes, preferences,
	 * layout) plus an action that opens the options dialog. The nested managers are filled after
	 * diagramMenu is inserted; this still works because a MenuManager builds its SWT items from
	 * its contents when the menu is shown.
	 */
	private void addDiagramSubmenus(IMenuManager manager) {

		MenuManager diagramMenu = new MenuManager(
				Messages.getMessage(833));

		MenuManager scopeMenu = new MenuManager(
				Messages.getMessage(835));
		MenuManager wireMenu = new MenuManager(
				Messages.getMessage(613));
		MenuManager attributeMenu = new MenuManager(
				Messages.getMessage(823));
		MenuManager preferencesMenu = new MenuManager(
				Messages.getMessage(1626));
		MenuManager layoutMenu = new MenuManager(
				Messages.getMessage(1549));

		diagramMenu.add(scopeMenu);
		diagramMenu.add(wireMenu);
		diagramMenu.add(attributeMenu);
		diagramMenu.add(preferencesMenu);
		diagramMenu.add(layoutMenu);
		// Anything contributeMenu adds with add lands after the layout submenu and before the
		// options-dialog action added below.
		contributeMenu(diagramMenu);

		manager
				.insertAfter("group-preferences", diagramMenu); //$NON-NLS-1$

		// Menu order follows the add calls, so scope options show as 3, 1, 2, 4, 5.
		scopeMenu.add(new DiagramOptionAction2(this, 3));
		scopeMenu.add(new DiagramOptionAction2(this, 1));
		scopeMenu.add(new DiagramOptionAction2(this, 2));
		scopeMenu.add(new DiagramOptionAction2(this, 4));
		scopeMenu.add(new DiagramOptionAction2(this, 5));

		// Display options are listed as 1, 0, 2, 3.
		wireMenu.add(new PackageDisplayAction(this, 1));
		wireMenu.add(new PackageDisplayAction(this, 0));
		wireMenu.add(new PackageDisplayAction(this, 2));
		wireMenu.add(new PackageDisplayAction(this, 3));


		// The true variant is listed above the false variant.
		attributeMenu.add(new ShowAttributesAction(this, true));
		attributeMenu.add(new ShowAttributesAction(this, false));

		// Layout options are listed as 2, 1, 4.
		layoutMenu.add(new DiagramOptionAction(this, 2));
		layoutMenu.add(new DiagramOptionAction(this, 1));
		layoutMenu.add(new DiagramOptionAction(this, 4));

		diagramMenu.add(new Action(
				Messages.getMessage(1585)) {
			public void run() {
				// The dialog edits the diagram model cast to ClassDiagramEditModel. OK runs the
				// command the dialog builds; cancel leaves the diagram unchanged.
				DiagramOptionsDialog dialog = new DiagramOptionsDialog(UMLPlugin.getActiveShell(),
						(ClassDiagramEditModel) getEditPartModel());
				int status = dialog.open();
				if (status == Window.OK) {
					executeCommand(dialog.createCommand());
					return;
				} else {
					return;
				}
			}
		});

		// Preference actions 0 and 1, in that order.
		preferencesMenu.add(new DiagramPreferenceAction(this, 0));
		preferencesMenu.add(new DiagramPreferenceAction(this, 1));

	}

	/**
	 * Automated cleanup of the diagram
	 */
	@Override
	public void runDiagramOperation() {
		ClassDiagramEditModel model = getClassDiagramModel();
		// getCopy gives the layout command its own Rectangle, so later changes to the root
		// figure's live bounds do not reach the command.
		Rectangle bounds = ((GraphicalEditPart) getEditPart().getRoot())
				.getFigure().getBounds().getCopy();
		DiagramLayoutCommand cmd = new DiagramLayoutCommand(model, bounds);
		cmd.setRecording(true);
		executeCommand(cmd);
	}

	/**
	 * Assumes the diagram's model object is an IPackageFragment; any other object throws
	 * ClassCastException. The creation wizards use it to preselect a package, and
	 * addPackageFragment uses it to refuse the diagram's own package.
	 */
	public IPackageFragment getPackageFragment(ClassDiagramEditModel diagram) {
		return (IPackageFragment) diagram.getModelObject();
	}

	private void createClassWizard(Point whereAt) {
		// The point is converted before the modal wizard opens, so it stays relative to the viewer
		// control where the menu was opened.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);

		ClassDiagramEditModel model = getClassDiagramModel();
		final ElementCreationWizard wizard = ElementCreationWizard.createClassWizard(UMLPlugin.getActiveShell(),
																		   PackageSelectionUtil.findPackageSelection(model, getPackageFragment(model)),
																		   model.getProject(),
																		   (Namespace) model.getSourceObject()
																		   );
		wizard.create();

		// On OK, placement and reset are posted with asyncExec and run later on the UI thread,
		// after the wizard has closed. On cancel nothing is placed and reset is not called.
		if (wizard.open() == Dialog.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					placeNewElement(wizard, localPoint);
					reset();
				}
			});
		}
	}

	/**
	 * Adds the wizard's new type as a child edit model directly, without a command.
	 * getOrCreateClassifier with true returns the type's UML classifier and creates it if needed;
	 * the factory wraps it in an edit model placed at the given control coordinates.
	 */
	public void placeNewElement(ElementCreationWizard wizard, Point point) {
		IType type = wizard.getType();
		ClassDiagramEditModel model = getClassDiagramModel();
		EditModelFactory factory = model.getController().getEditFactory();
		Classifier newClass = ProjectModelFacade
				.getOrCreateClassifier(model.getProject(), type, true);
		GraphicalEditModel child = factory.createEditModel(model.getProject(),
				newClass, model);

		child.setLocation(point.x, point.y);
		model.addChild(child);
		DiagramOptions genericOptions = model.getOptions();
		// Related elements are expanded only when the options are class-diagram options and the
		// child is a classifier; any other child is just added. The visibility level chooses what
		// is expanded: inheritance applies the operation scope and dependence applies the
		// visibility scope, each limited to ShowScope.inDiagram, and a single level can include
		// both.
		if (genericOptions instanceof ClassDiagramOptions
				&& child instanceof ClassifierEditModel) {
			ClassDiagramOptions options = (ClassDiagramOptions) genericOptions;
			ClassifierEditModel classifierE = (ClassifierEditModel) child;
			int level = options.getVisibilityLevel();

			if (WireShowOption.includesInheritance(level)) {
				classifierE.applyOperationScope(new AddedModelsCollector(),
						ShowScope.inDiagram);
			}

			if (WireShowOption.includesDependance(level)) {
				classifierE.applyVisibilityScope(new AddedModelsCollector(),
						ShowScope.inDiagram);
			}
		}
	}

	/**
	 * Re-runs auto layout on the whole diagram in a background job, unless the license check or
	 * canLoadDiagram fails. The options filter and the command builder are made here on the
	 * calling thread; the job only builds and runs the command with its monitor, then reloads the
	 * model. Errors in setup or in the job are logged, not rethrown.
	 */
	@Override
	public void notifyChanged() {
		final ClassDiagramEditModel model = getClassDiagramModel();
		// Kept final so the finally block can close the same project.
		final IProject project = model.getProject();
		try {
			if (!LicenseManager.check(DiagramKind.instance)
					|| !LicenseManager.canLoadDiagram(
							DiagramKind.instance, project, model)) {
				return;
			}
			// The project is refreshed before the options filter is built from the model.
			ProjectModelFacade.refreshProject(project);
			final DiagramFilter data = OptionsFactory2
					.createClassDiagramOptions(model);
			final AutoLayoutCommandBuilder builder = new AutoLayoutCommandBuilder(
					model, data);
			// The job is user-visible and uses EclipseUtils.EXCLUSIVE_RULE. Scheduling rules conflict
			// with themselves, so two jobs holding that rule never run at the same time.
			Job job = new Job(Messages.getFormattedMessage(1606,
					model.getDisplayName())) {
				{
					// A user job (setUser true, setSystem false) is shown to the user with its
					// progress instead of running hidden.
					setSystem(false);
					setUser(true);
					setRule(EclipseUtils.EXCLUSIVE_RULE);
				}

				public IStatus run(IProgressMonitor monitor) {
					try {
						// This runs on the job's worker thread, not the UI thread. A null command
						// means nothing is executed, but the model is still reloaded.
						Command cmd = builder.createCommand(getEditPart(),
								monitor);
						if (cmd != null) {
							executeCommand(cmd);
						}
						model.getController().getEditModelFactory().reload(model, false);
					} catch (Exception ignore) {
						PluginLog.logException(ignore);
					}
					// The job reports OK_STATUS even when an exception was logged.
					return Status.OK_STATUS;
				}
			};
			// schedule only queues the job, so the finally block below can run before the job
			// starts or finishes.
			job.schedule();
		} catch (Exception ignore) {
			PluginLog.logException(ignore);
		} finally {
			// Runs on every exit, including the early return after a failed license check, where
			// refreshProject was never called.
			ProjectModelFacade.closeProject(project);
		}

	}

	@Override
	public void notifyRemoved() {
		// Schedules the stereotype weight job only for depend-type diagrams whose compute_weights
		// option is true; other removals do nothing.
		ClassDiagramEditModel model = getClassDiagramModel();
		if (ClassDiagramOptionsUtil.isDependType(model)
				&& model.getOptions().getBooleanProperty("compute_weights")) { //$NON-NLS-1$
			StereotypeWeightJob.getInstance(model).schedule();
		}
	}

	/**
	 * Does the same layout as notifyChanged, but synchronously and with no license check or
	 * project refresh. It lays out around the given point, which buildMenu passes in screen
	 * coordinates. The show-all setting is switched on after the filter is built and stays on in
	 * the diagram options after the layout.
	 */
	public void runAutoLayoutAt(Point bounds) {
		ClassDiagramEditModel model = getClassDiagramModel();
		DiagramFilter data = OptionsFactory2
				.createClassDiagramOptions(model);
		AutoLayoutCommandBuilder builder = new AutoLayoutCommandBuilder(model, data);
		model.getOptions().setShowAll(true);
		final Command cmd = builder.createCommand(getEditPart(), bounds.x,
				bounds.y);
		// createCommand may return null; then nothing is executed.
		if (cmd != null) {
			executeCommand(cmd);
		}
	}

	private void createInterfaceWizard(Point whereAt) {
		// Same flow as createClassWizard, but with the interface wizard.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		final ElementCreationWizard wizard = ElementCreationWizard.createInterfaceWizard(
				UMLPlugin.getActiveShell(),
				PackageSelectionUtil.findPackageSelection(model, getPackageFragment(model)),
				model.getProject(), (Namespace) model.getSourceObject()
				);
		wizard.create();
		if (wizard.open() == Dialog.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					placeNewElement(wizard, localPoint);
					reset();
				}
			});
		}

	}

	private void createEnumWizard(Point whereAt) {
		// Same flow as createClassWizard, but with the enum wizard.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl()
				.toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		final ElementCreationWizard wizard = ElementCreationWizard.createEnumWizard(
				UMLPlugin.getActiveShell(),
				PackageSelectionUtil.findPackageSelection(model, getPackageFragment(model)),
				model.getProject(), (Namespace) model.getSourceObject());
		wizard.create();
		if (wizard.open() == Dialog.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					placeNewElement(wizard, localPoint);
					reset();
				}
			});
		}
	}
	
	/**
	 * Lets the user pick an existing class and inserts it with InsertElementCommand at the
	 * control-relative point. A cancelled pick returns null and the method ends quietly. Nothing
	 * is inserted if the class, or the classifier returned by getRootClassifier, is already in the
	 * diagram; the error dialog for either case appears only when UMLPreferences.isEnabled.
	 */
	private void addClassFromType(Point whereAt) {
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		IType type = chooseNewClass();
		if (type == null) {
			return;
		}
		// The search was limited to classes, and the cast assumes the classifier made for such a
		// type is a UML Class.
		org.eclipse.uml2.uml.Class uml2Class = (org.eclipse.uml2.uml.Class) ProjectModelFacade.getOrCreateClassifier(
				model.getProject(), type, true);
		
		// Refuse a class that is already in the diagram
		if (model.findParentModel(uml2Class) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog.openError(
                		UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
						.getShell(), Messages.getMessage(179),
                        Messages.getFormattedMessage(180, uml2Class.getName()));
            }
			return;
		}
		// The second check looks up the root classifier; its error message (178) names both the
		// picked class and that classifier.
		Classifier extended = UMLJavaBridge.getRootClassifier(uml2Class);
		
		if (model.findParentModel(extended) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog
                        .openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages
                                .getMessage(179), Messages.getFormattedMessage(178, uml2Class.getName(), extended
                                .getName()));
            }            return;
		}

		// Only a pick that passes both checks reaches this command.
		executeCommand(new InsertElementCommand(model, uml2Class, localPoint));
	}

	private void addInterfaceFromType(Point whereAt) {
		// Same checks as addClassFromType, but the root-classifier error uses message 181.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		IType type = chooseNewInterface();
		IProject project = model.getProject();

		if (type == null) {
			return;
		}

		Interface uml2Interface = (Interface) ProjectModelFacade
				.getOrCreateClassifier(project, type, true);
		
		if (model.findParentModel(uml2Interface) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog.openError(
                		UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
						.getShell(), Messages.getMessage(179),
						Messages.getFormattedMessage(180, uml2Interface.getName()));
            }
			return;
		}
		
		Classifier extended = UMLJavaBridge.getRootClassifier(uml2Interface);
		if (model.findParentModel(extended) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog
                        .openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages
                                .getMessage(179), Messages.getFormattedMessage(181, uml2Interface.getName(), extended
                                .getName()));
            }            return;
		}

		executeCommand(new InsertElementCommand(model, uml2Interface, localPoint));
	}
	
	private void addEnumFromType(Point whereAt) {
		// Same checks as addInterfaceFromType, including message 181; the search is limited to
		// enums.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		IType type = chooseNewEnum();
		IProject project = model.getProject();

		if (type == null) {
			return;
		}

		org.eclipse.uml2.uml.Enumeration uml2Enum = (org.eclipse.uml2.uml.Enumeration) ProjectModelFacade
				.getOrCreateClassifier(project, type, true);
		
		if (model.findParentModel(uml2Enum) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog.openError(
                		UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
						.getShell(), Messages.getMessage(179),
						Messages.getFormattedMessage(180, uml2Enum.getName()));
            }
			return;
		}
		Classifier extended = UMLJavaBridge.getRootClassifier(uml2Enum);
		if (model.findParentModel(extended) != null) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog
                        .openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages
                                .getMessage(179), Messages.getFormattedMessage(181, uml2Enum.getName(), extended
                                .getName()));
            }
            return;
		}

		executeCommand(new InsertElementCommand(model, uml2Enum, localPoint));
	}
	private void addPackageFragment(Point whereAt) {
		// Lets the user pick a Java package and inserts its UML package at the control-relative
		// point.
		final Point localPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(whereAt);
		ClassDiagramEditModel model = getClassDiagramModel();
		IPackageFragment newPackage = chooseJavaPackage();
		IProject project = model.getProject();
		// Refuse the diagram's own package
		IPackageFragment parentPack = getPackageFragment(model);
		if (newPackage == null) {
			return;
		}
		// equals on a JDT element compares handles, so picking the diagram's own package again is
		// caught here; the error dialog appears only when UMLPreferences.isEnabled.
		if (parentPack.equals(newPackage)) {
            if (UMLPreferences.isEnabled()) {
                MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(22),
						Messages.getFormattedMessage(23,
								JavaModelHelper.getElementName(parentPack)));
            }
			return;
		}

		// Maps the chosen Java package to its UML package in the project model.
		org.eclipse.uml2.uml.Package uml2Package = ProjectModelFacade
				.getPackageFor(project, newPackage);

		executeCommand(new InsertElementCommand(model, uml2Package, localPoint));
	}

	/**
	 * Presents a Navigation dialog to choose the Java Package
	 * 
	 * @return chosen Package, or <code>null</code> if user cancelled.
	 */

	private IPackageFragment chooseJavaPackage() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel model = getClassDiagramModel();

		PackageSelectionDialog dialog = new PackageSelectionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), model);
		if (dialog.open() == Dialog.OK) {
			// Only the dialog's first result is used.
			return (IPackageFragment) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Opens a type search limited to classes in the diagram's Java project, whose search scope
	 * also covers its classpath. The WizardDialog is built and created but never opened: its
	 * constructor makes it the wizard's container, so getContainer can be passed to
	 * TypeSearchDialog. It is closed on both outcomes.
	 */
	private IType chooseNewClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		INewWizard newClassWizard = new NewClassCreationWizard();

		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, newClassWizard);
		wizardDialog.create();

		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), newClassWizard
				.getContainer(), IJavaSearchConstants.CLASS, scope);
		dialog.setTitle(Messages.getMessage(237));
		dialog
				.setMessage(Messages.getMessage(238));
		if (dialog.open() == Dialog.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	/**
	 * Same flow as chooseNewClass, with the interface wizard and the search limited to interfaces.
	 */
	private IType chooseNewInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		INewWizard newClassWizard = new NewInterfaceCreationWizard();

		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, newClassWizard);
		wizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), newClassWizard
				.getContainer(), IJavaSearchConstants.INTERFACE, scope);
		dialog.setTitle(Messages.getMessage(239));
		dialog
				.setMessage(Messages.getMessage(240));
		if (dialog.open() == Dialog.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}
	
	
	/**
	 * Same flow as chooseNewClass, with the enum wizard and the search limited to enums.
	 */
	private IType chooseNewEnum() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		INewWizard newClassWizard = new NewEnumCreationWizard();

		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, newClassWizard);
		wizardDialog.create();

		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), newClassWizard
				.getContainer(), IJavaSearchConstants.ENUM, scope);
		dialog.setTitle(Messages.getMessage(163));
		dialog
				.setMessage(Messages.getMessage(164));
		if (dialog.open() == Dialog.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	public ClassDiagramEditModel getClassDiagramModel() {
		// Every action here reads the diagram through this cast; an edit part whose model is not a
		// ClassDiagramEditModel throws ClassCastException.
		return (ClassDiagramEditModel) getEditPart().getModel();
	}

	
	@Override
	public void onOpenGroup() {
		// Opens WireOptionsTab as the diagram's properties dialog; OK runs the command it returns,
		// and cancel changes nothing.
		DiagramEditModel diagram = (DiagramEditModel) getEditPartModel();

		Shell shell = UMLPlugin.getActiveShell();
		DiagramPropertiesDialog dialog = new WireOptionsTab(shell,
				diagram, getEditPartViewer());

		if (dialog.open() == Dialog.OK) {
			Command cmd = dialog.getCommand();
			executeCommand(cmd);
			return;
		}

	}

	/**
	 * Creates a class and places it on the diagram
	 */
	public static void createClassAt(ClassDiagramContextMenu menu,
			Point whereAt) {
		// The static create and add helpers only forward to the private instance methods on the
		// given menu. The add helpers leave reset to their callers, and the create helpers reset
		// only after an OK.
		menu.createClassWizard(whereAt);
	}

	/**
	 * Creates an interface and places it on the diagram
	 */
	public static void createInterfaceAt(ClassDiagramContextMenu menu,
			Point whereAt) {
		menu.createInterfaceWizard(whereAt);
	}

	/**
	 * Creates an enum and places it on the diagram
	 */
	public static void createEnumAt(ClassDiagramContextMenu menu, Point whereAt) {
		menu.createEnumWizard(whereAt);
	}	

	/**
	 * Places an existing package on the diagram
	 */
	public static void addPackageAt(ClassDiagramContextMenu menu, Point whereAt) {
		// Runs addPackageFragment on the menu that was passed in.
		menu.addPackageFragment(whereAt);
	}

	/**
	 * Places an existing class on the diagram
	 */
	public static void addClassAt(ClassDiagramContextMenu menu, Point whereAt) {
		// Runs addClassFromType on the menu that was passed in.
		menu.addClassFromType(whereAt);
	}

	/**
	 * Places an existing interface on the diagram
	 */
	public static void addInterfaceAt(ClassDiagramContextMenu menu,
			Point whereAt) {
		// Runs addInterfaceFromType on the menu that was passed in.
		menu.addInterfaceFromType(whereAt);
	}
	/**
	 * Places an existing enum on the diagram
	 */
	public static void addEnumAt(ClassDiagramContextMenu menu,
			Point whereAt) {
		// Runs addEnumFromType on the menu that was passed in.
		menu.addEnumFromType(whereAt);
	}
}
