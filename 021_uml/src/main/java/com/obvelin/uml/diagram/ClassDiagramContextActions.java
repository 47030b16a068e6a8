/*
 * Builds the right-click menu of a class diagram and carries out its actions: creating new
 * classes, interfaces and enumerations through a namespace dialog, adding existing Java types or
 * packages picked in search dialogs, importing a package's content with automatic layout, and
 * opening option and property dialogs. Each placing action captures the mouse cursor position when
 * the menu is built and later converts it to viewer coordinates, so new elements land where the
 * menu was opened. Diagram changes go through executeCommand, or, for newly created types, through
 * addClassifierToDiagram run later on the display thread and followed by refresh. On activation,
 * when both licence checks pass, a background job builds and runs a package import command, saves
 * the diagram and may schedule weight computation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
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
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewEnumCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewInterfaceCreationWizard;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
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
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;

/**
 * Context-menu provider on top of the package diagram edit part; the edit part's model must be a
 * ClassDiagramEditModel, because getClassDiagramEditModel casts it without a check.
 */
public class ClassDiagramContextActions extends PackageDiagramEditPart implements ContextActionProvider {

	/**
	 * Fills the menu in a fixed order: preference submenus, the weight action for depend editors
	 * only, the New and insert submenus, the package import action, tool items, and last the items
	 * the superclass contributes.
	 */
	public void addContextMenuItems(IMenuManager manager) {
		final Point location = null;
		addPreferenceMenus(manager);

		if(EditorType.isDepend(getEditModel())) {
			manager.insertAfter("group-tools", new ComputeWeightsAction((ClassDiagramEditModel)getEditModel()));
		}

		addDiagramMenu(manager);
		addItemInsertMenu(manager);

		// Read once while the menu is built, in screen coordinates; the import action hands it to
		// layoutAt as it is, without the toControl conversion the add methods apply.
		final Point cursorLocation = Display.getDefault().getCursorLocation();

		Action importPackageAction = new Action(Messages.getMessage(501), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) {
			@Override
			public void run() {
				layoutAt(cursorLocation);
				refresh();
			}
		};
		importPackageAction.setToolTipText(Messages.getMessage(502));
		// Only read-only diagrams disable the import; unlike the New submenu, a locked diagram
		// does not.
		importPackageAction.setEnabled(!getClassDiagramEditModel().isReadOnly());
		manager.insertBefore("group.open", importPackageAction);

		// The two extra tool items appear only when the editor type is UML2; the item after this
		// block is added for every editor type.
		if(EditorType.isUml2(getEditModel())) {
			addToolMenuItem(manager, 2);
			addToolMenuItem(manager, 1);
		}
		addToolMenuItem(manager, 4);
		super.addContextMenuItems(manager);
	}

	/**
	 * Reuses a New submenu that another contributor already put in the menu, so the entries do not
	 * end up split over two New menus; on a read-only or locked diagram the submenu stays without
	 * entries from here.
	 */
	private void addDiagramMenu(IMenuManager manager) {
		final Point cursorLocation = Display.getDefault().getCursorLocation();

		final Point location = null;
		IMenuManager diagramManager = manager.findMenuUsingPath(IPopupMenuConstants.NEW_MENU);
		if(diagramManager == null) {
			diagramManager = new MenuManager(Messages.getMessage(167), IPopupMenuConstants.NEW_MENU);
			manager.insertAfter("group.new", (IContributionItem) diagramManager);
		}
		// Both conditions must hold: a diagram that is only locked, not read-only, still gets no
		// creation entries.
		if(!getClassDiagramEditModel().isReadOnly() && !getClassDiagramEditModel().isLocked()) {
			Action newClassAction = new Action(Messages.getMessage(169), ImageRegistry.CLASS_IMAGE) {
				@Override
				public void run() {
					addNewClass(cursorLocation);
				}
			};
			newClassAction.setToolTipText(Messages.getMessage(170));
			diagramManager.add(newClassAction);

			Action newInterfaceAction = new Action(Messages.getMessage(171), ImageRegistry.INTERFACE_IMAGE) {
				@Override
				public void run() {
					addNewInterface(cursorLocation);
				}
			};
			newInterfaceAction.setToolTipText(Messages.getMessage(168));
			diagramManager.add(newInterfaceAction);

			// The enumeration entry depends on the project, so the same diagram type may show two
			// or three creation entries.
			if(DiagramPermissions.supportsEnumeration(getClassDiagramEditModel().getProject())) {
				Action newEnumerationAction = new Action(Messages.getMessage(1328), ImageRegistry.ENUM_IMAGE) {
					@Override
					public void run() {
						addNewEnumeration(cursorLocation);
					}
				};
				newEnumerationAction.setToolTipText(Messages.getMessage(1329));
				diagramManager.add(newEnumerationAction);
			}

		}
	}

	/**
	 * The insert submenu is always created and inserted, even when read-only leaves it empty;
	 * locking, unlike in addDiagramMenu, does not hide its entries.
	 */
	private void addItemInsertMenu(IMenuManager manager) {
		final Point cursorLocation = Display.getDefault().getCursorLocation();

		final Point location = null;
		MenuManager itemInsertManager = new MenuManager(Messages.getMessage(230), "item-insert");
		if(!getClassDiagramEditModel().isReadOnly()) {
			Action addPackageAction = new Action(Messages.getMessage(172), ImageRegistry.PACKAGE_IMAGE) {
				@Override
				public void run() {
					addExistingPackage(cursorLocation);
					// Each insert action refreshes after its method returns, including when it
					// returned early on a duplicate or a cancelled dialog.
					refresh();
				}
			};
			addPackageAction.setToolTipText(Messages.getMessage(173));
			itemInsertManager.add(addPackageAction);

			Action addClassAction = new Action(Messages.getMessage(174), ImageRegistry.CLASS_IMAGE) {
				@Override
				public void run() {
					addExistingClass(cursorLocation);
					refresh();
				}
			};
			addClassAction.setToolTipText(Messages.getMessage(175));
			itemInsertManager.add(addClassAction);

			Action addInterfaceAction = new Action(Messages.getMessage(177), ImageRegistry.INTERFACE_IMAGE) {
				@Override
				public void run() {
					addExistingInterface(cursorLocation);
					refresh();
				}
			};
			addInterfaceAction.setToolTipText(Messages.getMessage(176));
			itemInsertManager.add(addInterfaceAction);

			if(DiagramPermissions.supportsEnumeration(((DiagramEditModel) getEditModel()).getProject())) {
				Action addEnumerationAction = new Action(Messages.getMessage(1356), ImageRegistry.ENUM_IMAGE) {
					@Override
					public void run() {
						addExistingEnumeration(cursorLocation);
						refresh();
					}
				};
				addEnumerationAction.setToolTipText(Messages.getMessage(1355));
				itemInsertManager.add(addEnumerationAction);
			}

		}
		manager.insertBefore("group.open", itemInsertManager);
	}

	/**
	 * Builds one top-level menu holding five submenus plus a dialog action, passes it to
	 * fillContextMenu and inserts it after group-preferences; the submenus are filled only after
	 * insertion, which works because a MenuManager renders its children when shown.
	 */
	private void addPreferenceMenus(IMenuManager manager) {
		MenuManager mainAction = new MenuManager(Messages.getMessage(833));
		MenuManager diagramOptions = new MenuManager(Messages.getMessage(835));
		MenuManager packageDisplayAction = new MenuManager(Messages.getMessage(613));
		MenuManager diagramToggleAction = new MenuManager(Messages.getMessage(823));
		MenuManager diagramPreferenceActions = new MenuManager(Messages.getMessage(1626));
		MenuManager diagramOptionActions = new MenuManager(Messages.getMessage(1549));

		mainAction.add(diagramOptions);
		mainAction.add(packageDisplayAction);
		mainAction.add(diagramToggleAction);
		mainAction.add(diagramPreferenceActions);
		mainAction.add(diagramOptionActions);
		fillContextMenu(mainAction);
		manager.insertAfter("group-preferences", mainAction);

		diagramOptions.add(new DiagramOptionAction2(this, 3));
		diagramOptions.add(new DiagramOptionAction2(this, 1));
		diagramOptions.add(new DiagramOptionAction2(this, 2));
		diagramOptions.add(new DiagramOptionAction2(this, 4));
		diagramOptions.add(new DiagramOptionAction2(this, 5));

		packageDisplayAction.add(new PackageDisplayAction(this, 1));
		packageDisplayAction.add(new PackageDisplayAction(this, 0));
		packageDisplayAction.add(new PackageDisplayAction(this, 2));
		packageDisplayAction.add(new PackageDisplayAction(this, 3));

		diagramToggleAction.add(new ClassDiagramToggleAction(this, true));
		diagramToggleAction.add(new ClassDiagramToggleAction(this, false));
		diagramOptionActions.add(new DiagramOptionAction(this, 2));
		diagramOptionActions.add(new DiagramOptionAction(this, 1));
		diagramOptionActions.add(new DiagramOptionAction(this, 4));

		mainAction.add(new Action(Messages.getMessage(1585)) {
			@Override
			public void run() {
				// The dialog's command runs only on OK; cancelling leaves the diagram and its
				// options untouched.
				DiagramOptionsDialog dialog = new DiagramOptionsDialog(UMLPlugin.getActiveShell(), (ClassDiagramEditModel) getEditModel());
				if(dialog.open() == Window.OK) {
					executeCommand(dialog.createCommand());
				}
			}
		});
		diagramPreferenceActions.add(new DiagramPreferenceAction(this, 0));
		diagramPreferenceActions.add(new DiagramPreferenceAction(this, 1));
	}

	/**
	 * Lays the diagram out inside the root figure's current bounds; getCopy gives the command its
	 * own rectangle so later changes to it cannot move the live figure.
	 */
	public void executeModelCommand() {
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		Rectangle bounds = ((GraphicalEditPart) getEditPart().getRoot()).getFigure().getBounds().getCopy();
		final DiagramLayoutCommand command = new DiagramLayoutCommand(editModel, bounds);
		command.setAnimated(true);
		executeCommand(command);
	}

	/**
	 * Assumes the edit model's package fragment is a JDT IPackageFragment; any other object throws
	 * ClassCastException here.
	 */
	public IPackageFragment getPackageFragment(ClassDiagramEditModel editModel) {
		return (IPackageFragment) editModel.getPackageFragment();
	}

	/**
	 * Converts the screen point to the viewer control's coordinates, for example cursor (500,300)
	 * with the control's origin at screen (200,100) gives (300,200). The modal dialog blocks until
	 * closed; on OK the add runs through asyncExec, after the current event and the closed dialog
	 * have been handled.
	 */
	private void addNewClass(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		final NamespaceSelectionDialog dialog = NamespaceSelectionDialog.forClass(UMLPlugin.getActiveShell(), SelectionUtil.getSelectionForPackage(editModel, getPackageFragment(editModel)), editModel.getProject(), (Namespace) editModel.getNamespace());
		dialog.create();
		if(dialog.open() == Window.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					addClassifierToDiagram(dialog, p);
					refresh();
				}
			});
		}
	}

	/**
	 * Turns the type chosen in the dialog into a UML classifier, creating it when needed, wraps it
	 * in a new edit model placed at p and adds it to the diagram, then applies the diagram's wire
	 * setting to it.
	 */
	public void addClassifierToDiagram(NamespaceSelectionDialog dialog, Point p) {
		IType type = dialog.getSelectedType();
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		final DiagramElementFactory2 factory = editModel.getServices().getElementFactory();
		Classifier uses = ProjectModelFacade.getOrCreateClassifier(editModel.getProject(), type, true);
		GraphicalEditModel newEditModel = factory.createSchemaEditModel(editModel.getProject(), uses, editModel);
		newEditModel.setLocation(p.x, p.y);
		editModel.addEditModel(newEditModel);

		DiagramOptions options = editModel.getOptions();
		// Wires are handled only for class diagram options and classifier edit models; any other
		// combination adds the element with no wire step.
		if(options instanceof ClassDiagramOptions && newEditModel instanceof ClassifierEditModel) {
			ClassDiagramOptions diagramOptions = (ClassDiagramOptions) options;
			ClassifierEditModel classifierEditModel = (ClassifierEditModel) newEditModel;
			int wireOption = diagramOptions.getWireShowOption();
			// Show-inherited takes priority: it shows all wires; show-selected hides them all; any
			// other option leaves the new element's wires as created. The collector is fresh for
			// each call and dropped afterwards.
			if(WireShowOption.isShowInherited(wireOption)) {
				AddedModelsCollector state = new AddedModelsCollector();
				classifierEditModel.showWires(state, ShowScope.ALL);
			} else if(WireShowOption.isShowSelected(wireOption)) {
				AddedModelsCollector state = new AddedModelsCollector();
				classifierEditModel.hideWires(state, ShowScope.ALL);
			}
		}
	}

	@Override
	public void activate() {
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IProject project = editModel.getProject();
		try {
			if(LicenseManager.check(LicenseFeatures.CLASS_DIAGRAM) && LicenseManager.canLoadDiagram(LicenseFeatures.CLASS_DIAGRAM, project, editModel)) {
				ProjectModelFacade.refreshProject(project);
				final DiagramStyleSet styleSet = DiagramStyles.createClassStyle(editModel);
				final ImportPackageCommandBuilder builder = new ImportPackageCommandBuilder(editModel, styleSet);

				// A user job reports progress in the UI; its scheduling rule keeps it from running
				// at the same time as jobs whose rules conflict with ProgressRunner.RULE. It runs
				// after activate has returned, so after the finally block below.
				new Job(Messages.getMessage(1606, editModel.getName())) {
					{
						setSystem(false);
						setUser(true);
						setRule(ProgressRunner.RULE);
					}

					@Override
					public IStatus run(IProgressMonitor progressMonitor) {
						try {
							// A null command means there is nothing to import; the diagram is
							// still saved.
							Command command = builder.createCommand(getEditPart(), progressMonitor);
							if(command != null) {
								executeCommand(command);
							}
							editModel.getServices().getStorage().save(editModel, false);
							// Weights are computed only for depend editors whose options enable
							// compute_weights, and only after the save.
							if(EditorType.isDepend(editModel) && editModel.getOptions().isEnabled("compute_weights")) {
								StereotypeWeightJob.getInstance(editModel).schedule();
							}
						} catch (Exception ex) {
							PluginLog.logException(ex);
						}
						// Returns OK even when an exception was caught, so a failure shows only in
						// the plugin log, not as a failed job.
						return Status.OK_STATUS;
					}
				}.schedule();
			}
		} catch (Exception ex) {
			PluginLog.logException(ex);
		} finally {
			// Runs on every path, including a failed licence check or an exception from refreshProject.
			ProjectModelFacade.closeProject(project);
		}
	}

	/**
	 * Imports all package content at the given point, passed unconverted, with automatic layout.
	 */
	public void layoutAt(Point location) {
		// Create command to import all package content.
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		DiagramStyleSet styleSet = DiagramStyles.createClassStyle(editModel);
		ImportPackageCommandBuilder builder = new ImportPackageCommandBuilder(editModel, styleSet);
		// Auto layout is switched on in the diagram options before the command is built and stays
		// on even when no command results.
		editModel.getOptions().setAutoLayout(true);
		Command command = builder.createImportCommand(getEditPart(), location.x, location.y);
		if(command != null) {
			executeCommand(command);
		}
	}

	/**
	 * Same flow as addNewClass, with the dialog restricted to interfaces.
	 */
	private void addNewInterface(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		final NamespaceSelectionDialog dialog = NamespaceSelectionDialog.forInterface(UMLPlugin.getActiveShell(), SelectionUtil.getSelectionForPackage(editModel, getPackageFragment(editModel)), editModel.getProject(), (Namespace) editModel.getNamespace());
		dialog.create();
		if(dialog.open() == Window.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					addClassifierToDiagram(dialog, p);
					refresh();
				}
			});
		}
	}

	/**
	 * Same flow as addNewClass, with the dialog restricted to enumerations.
	 */
	private void addNewEnumeration(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		final NamespaceSelectionDialog dialog = NamespaceSelectionDialog.forEnumeration(UMLPlugin.getActiveShell(), SelectionUtil.getSelectionForPackage(editModel, getPackageFragment(editModel)), editModel.getProject(), (Namespace) editModel.getNamespace());
		dialog.create();
		if(dialog.open() == Window.OK) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					addClassifierToDiagram(dialog, p);
					refresh();
				}
			});
		}
	}

	/**
	 * Adds an existing Java class at the cursor; a cancelled search returns null and nothing
	 * happens.
	 */
	private void addExistingClass(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IType type = chooseNewClass();
		if(type != null) {
			// The cast requires the chosen type to map to a UML Class; the class search dialog is
			// what supplies such types.
			org.eclipse.uml2.uml.Class uses = (org.eclipse.uml2.uml.Class) ProjectModelFacade.getOrCreateClassifier(editModel.getProject(), type, true);
			//Class is already shown.
			if(editModel.findEditModel(uses) != null) {
				// The error dialog depends on a preference, but the early return does not: a
				// duplicate is never added.
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, uses.getName()));
				}
				return;
			}
			// The root classifier found for the class is checked too; if it is already on the
			// diagram, the class is not added.
			Classifier source = ResourceLoader.getRootClassifier(uses);
			//Root classifier is already shown.
			if(editModel.findEditModel(source) != null) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(178, uses.getName(), source.getName()));
				}
				return;
			}

			// Placed through a command, so the addition goes through executeCommand like the other
			// diagram changes.
			executeCommand(new CreateElementCommand(editModel, uses, p));
		}
	}

	/**
	 * Same checks as addExistingClass, for interfaces; the root-case message differs from the
	 * class one.
	 */
	private void addExistingInterface(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IType type = chooseNewInterface();
		IProject project = editModel.getProject();
		if(type != null) {
			// The cast requires the chosen type to map to a UML Interface, which the interface
			// search supplies.
			Interface uses = (Interface) ProjectModelFacade.getOrCreateClassifier(project, type, true);
			if(editModel.findEditModel(uses) != null) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, uses.getName()));
				}
				return;
			}
			Classifier source = ResourceLoader.getRootClassifier(uses);
			if(editModel.findEditModel(source) != null) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(181, uses.getName(), source.getName()));
				}
				return;
			}
			executeCommand(new CreateElementCommand(editModel, uses, p));
		}
	}

	/**
	 * Same checks as addExistingInterface, for enumerations; the cast requires the chosen type to
	 * map to a UML Enumeration.
	 */
	private void addExistingEnumeration(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IType type = chooseNewEnumeration();
		IProject project = editModel.getProject();
		if(type != null) {
			Enumeration uses = (Enumeration) ProjectModelFacade.getOrCreateClassifier(project, type, true);
			if(editModel.findEditModel(uses) != null) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(180, uses.getName()));
				}
				return;
			}
			Classifier source = ResourceLoader.getRootClassifier(uses);
			if(editModel.findEditModel(source) != null) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.getMessage(179), Messages.getMessage(181, uses.getName(), source.getName()));
				}
				return;
			}
			executeCommand(new CreateElementCommand(editModel, uses, p));
		}
	}

	/**
	 * Adds another package of the project at the cursor; cancelling the chooser returns null and
	 * nothing happens.
	 */
	private void addExistingPackage(Point location) {
		final Point p = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		final ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IPackageFragment packageFragment = selectPackageFragment();

		IProject project = editModel.getProject();
		// Read before the null check, so getPackageFragment runs even when the chooser was
		// cancelled.
		IPackageFragment selectedFragment = getPackageFragment(editModel);
		if(packageFragment != null) {
			// The diagram's own package may not be added to itself; equals compares the two JDT
			// fragments.
			if(selectedFragment.equals(packageFragment)) {
				if(UMLPreferences.isShowErrorDialogs()) {
					MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(22), Messages.getMessage(23, JavaModelHelper.getElementName(selectedFragment)));
				}
				return;
			}
			// Looks up or builds the UML package for the fragment, then places it like the other
			// elements.
			org.eclipse.uml2.uml.Package uses = ProjectModelFacade.getPackageFor(project, packageFragment);
			executeCommand(new CreateElementCommand(editModel, uses, p));
		}
	}

	/**
	 * Returns only the first selected fragment on OK, or null when cancelled.
	 */
	private IPackageFragment selectPackageFragment() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		PackageFragmentDialog dialog = new PackageFragmentDialog(workbench.getActiveWorkbenchWindow().getShell(), editModel);
		if(dialog.open() == Window.OK) {
			return (IPackageFragment) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Lets the user pick a class from the diagram's Java project only. The new-class wizard dialog
	 * is created but never opened: its constructor makes itself the wizard's container, and create
	 * builds its shell, so the search dialog receives a usable container.
	 */
	private IType chooseNewClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IProject project = editModel.getProject();
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		INewWizard wizard = new NewClassCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog newWizardDialog = new WizardDialog(shell, wizard);
		newWizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 5, scope);
		dialog.setTitle(Messages.getMessage(237));
		dialog.setMessage(Messages.getMessage(238));
		// The hidden wizard dialog is closed on both paths so its shell is disposed whether or not
		// a type was picked.
		if(dialog.open() == Window.OK) {
			newWizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		newWizardDialog.close();
		return null;
	}

	/**
	 * Same pattern as chooseNewClass, using the new-interface wizard and an interface search.
	 */
	private IType chooseNewInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IProject project = editModel.getProject();
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		NewInterfaceCreationWizard wizard = new NewInterfaceCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog newWizardDialog = new WizardDialog(shell, wizard);
		newWizardDialog.create();

		TypeSearchDialog dialog = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 6, scope);
		dialog.setTitle(Messages.getMessage(239));
		dialog.setMessage(Messages.getMessage(240));
		if(dialog.open() == Window.OK) {
			newWizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		newWizardDialog.close();
		return null;
	}

	/**
	 * Same pattern as chooseNewClass, using the new-enum wizard and an enumeration search.
	 */
	private IType chooseNewEnumeration() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel editModel = getClassDiagramEditModel();
		IProject project = editModel.getProject();
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		NewEnumCreationWizard wizard = new NewEnumCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog newWizardDialog = new WizardDialog(shell, wizard);
		newWizardDialog.create();

		TypeSearchDialog dialog = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 7, scope);
		dialog.setTitle(Messages.getMessage(163));
		dialog.setMessage(Messages.getMessage(164));
		if(dialog.open() == Window.OK) {
			newWizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		newWizardDialog.close();
		return null;
	}

	/**
	 * Unchecked cast of the edit part's model; every method here that reads the diagram relies on
	 * it.
	 */
	public ClassDiagramEditModel getClassDiagramEditModel() {
		return (ClassDiagramEditModel) getEditPart().getModel();
	}

	/**
	 * Opens the wire property page for the diagram; its command runs only on OK.
	 */
	public void performDefaultAction() {
		DiagramEditModel editModel = (DiagramEditModel) getEditModel();
		Shell activeShell = UMLPlugin.getActiveShell();
		DiagramPropertyPage page = new DiagramWirePropertyPage(activeShell, editModel, getEditPartViewer());
		if(page.open() == Window.OK) {
			executeCommand(page.createCommand());
		}
	}
}
