/*
 * Builds the right-click menu of a class or module diagram and carries out the actions it offers.
 * contributeMenu fills named menu groups with preference, merged-configuration, new-type, insert
 * and layout entries, and each action is built with the cursor location read at that moment. When
 * chosen, an action calls back into a package-private method here, which converts the screen point
 * to viewer coordinates and opens a dialog. It then either executes a command or, for newly
 * created types, defers placement through Display.asyncExec to a runnable that calls
 * addClassifier. open schedules a background layout job once the license checks pass, and close
 * may schedule a weight job.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Set;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.uml2.uml.Namespace;

public class ClassDiagramContextMenu extends PackageEditPart2 implements SelectionActionProvider {

	@Override
	@SuppressWarnings("unused")
	public void contributeMenu(IMenuManager menu) {
		final Action showAllAction = null;
		addPreferencesMenu(menu);
		// The cast to ClassDiagramEditModel runs only after isClassDiagram has accepted the model.
		if (DiagramUtil.isClassDiagram(getEditPartModel())) {
			menu.insertAfter("group-tools",
					new DiagramToolsAction((ClassDiagramEditModel) getEditPartModel()));
		}
		addMergedConfigurationMenu(menu);
		addPopupNewMenu(menu);
		addInsertMenu2(menu);

		// Read once while the menu is being built, not when the item is chosen, so the layout runs
		// where the menu was opened; the value is in display coordinates.
		final Point location = Display.getDefault().getCursorLocation();
		Action refreshDiagramAction = new AutoLayoutAction(this, Messages.getString(501), PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_ETOOL_IMPORT_WIZ"), location); //$NON-NLS-1$

		refreshDiagramAction.setToolTipText(Messages.getString(502));
		// On read-only models the entry is disabled rather than left out, so it still shows
		// greyed.
		refreshDiagramAction.setEnabled(!getEditModel().isReadOnly());
		menu.insertBefore("group.open", refreshDiagramAction);
		// Module diagrams get two extra tool entries; the entry with argument 4 is added for every
		// diagram.
		if (DiagramUtil.isModuleDiagram(getEditPartModel())) {
			addToolsAction(menu, 2);
			addToolsAction(menu, 1);
		}
		addToolsAction(menu, 4);
		// The superclass adds its entries last, after this class has filled the groups above.
		super.contributeMenu(menu);
	}

	/**
	 * With saved configurations the submenu lists one action per configuration, then one built
	 * with a null configuration and a separator; the managing action is appended in every case.
	 * For example, two configurations give five items: the two configurations, the null entry, the
	 * separator and the manager. With none, only the manager appears.
	 */
	private void addMergedConfigurationMenu(IMenuManager root) {
		MenuManager mergedMenu = new MenuManager(
				ClassDiagramMessages.UML2ClassDiagramController_APPLY_MERGED_CONFIGURATION);
		Set<MetaPackageConfiguration> configurations = MergedPackages.readMergedPackages(this.getEditModel()
				.getProject());
		if (!configurations.isEmpty()) {
			for (MetaPackageConfiguration config : configurations) {
				mergedMenu.add(new MetaPackageConfigurationAction(this, config));
			}
			mergedMenu.add(new MetaPackageConfigurationAction(this, null));
			mergedMenu.add(new Separator());
		}
		mergedMenu.add(new MergedConfigurationsAction(getEditModel(), configurations));
		root.insertAfter("group-tools", mergedMenu);
	}

	/**
	 * Reuses a New submenu already registered under MENU_NEW, otherwise creates one after
	 * group.new. Entries are added only when the model is neither read-only nor locked, and the
	 * enum entry also needs a project that supports enums; a submenu created here for a read-only
	 * model stays empty.
	 */
	private void addPopupNewMenu(IMenuManager manager) {
		final Point location = Display.getDefault().getCursorLocation();
		Action newClassAction = null;
		IMenuManager submenu = manager.findMenuUsingPath(IPopupMenuConstants.MENU_NEW);
		if (submenu == null) {
			submenu = new MenuManager(Messages.getString(167), IPopupMenuConstants.MENU_NEW);
			manager.insertAfter("group.new", submenu);
		}
		if (!this.getEditModel().isReadOnly() && !this.getEditModel().isLocked()) {
			newClassAction = new NewClassAction2(this, Messages.getString(169), Images.CLASS_IMAGE, location);
			newClassAction.setToolTipText(Messages.getString(170));
			submenu.add(newClassAction);

			Action newInterfaceAction = new NewInterfaceAction2(this, Messages.getString(171), Images.INTERFACE_IMAGE,
					location);
			newInterfaceAction.setToolTipText(Messages.getString(168));
			submenu.add(newInterfaceAction);

			if (NatureUtils.supportsEnums(getEditModel().getProject())) {
				Action newEnumAction = new NewEnumAction(this, Messages.getString(1328), Images.ENUM_IMAGE, location);
				newEnumAction.setToolTipText(Messages.getString(1329));
				submenu.add(newEnumAction);
			}
		}
	}

	/**
	 * Unlike the New submenu, this one is built fresh on each call and always inserted before
	 * group.open, even empty for a read-only model. Only isReadOnly is checked, so a locked model
	 * still gets these entries.
	 */
	private void addInsertMenu2(IMenuManager manager) {
		final Point location = Display.getDefault().getCursorLocation();
		Action newClassAction = null;
		MenuManager insertMenu = new MenuManager(Messages.getString(230), "item-insert");

		if (!this.getEditModel().isReadOnly()) {
			Action newPackageAction = new NewPackageAction2(this, Messages.getString(172), Images.PACKAGE_IMAGE,
					location);
			newPackageAction.setToolTipText(Messages.getString(173));
			insertMenu.add(newPackageAction);

			newClassAction = new InsertClassAction(this, Messages.getString(174), Images.CLASS_IMAGE, location);
			newClassAction.setToolTipText(Messages.getString(175));
			insertMenu.add(newClassAction);

			Action insertInterfaceAction = new InsertInterfaceAction(this, Messages.getString(177),
					Images.INTERFACE_IMAGE, location);
			insertInterfaceAction.setToolTipText(Messages.getString(176));
			insertMenu.add(insertInterfaceAction);
			if (NatureUtils.supportsEnums(((DiagramEditModel) getEditPartModel()).getProject())) {
				Action insertEnumAction = new InsertEnumAction(this, Messages.getString(1356), Images.ENUM_IMAGE,
						location);
				insertEnumAction.setToolTipText(Messages.getString(1355));
				insertMenu.add(insertEnumAction);
			}
		}
		manager.insertBefore("group.open", insertMenu);
	}

	/**
	 * Adds the preferences menu.
	 * 
	 * @param menu
	 *            the menu
	 */
	private void addPreferencesMenu(IMenuManager menu) {
		// Inserts the whole tree after group-preferences before its submenus are filled; the later
		// adds still reach the menu because the same manager objects were inserted. The add order
		// fixes display order, so view options appear as toggles 3, 1, 2, 4, 5 and ShowAllAction
		// follows whatever addInsertMenu added.
		MenuManager preferenceMangager = new MenuManager(Messages.getString(833));

		MenuManager viewOptionsManager = new MenuManager(Messages.getString(835));
		MenuManager classifierDisplayManager = new MenuManager(Messages.getString(613));

		MenuManager toggleOptionManager = new MenuManager(Messages.getString(823));

		MenuManager layoutOptionsManager = new MenuManager(Messages.getString(1626));
		MenuManager weightsOptionsManager = new MenuManager(Messages.getString(1549));

		preferenceMangager.add(viewOptionsManager);
		preferenceMangager.add(classifierDisplayManager);
		preferenceMangager.add(toggleOptionManager);
		preferenceMangager.add(layoutOptionsManager);
		preferenceMangager.add(weightsOptionsManager);

		addInsertMenu(preferenceMangager);

		menu.insertAfter("group-preferences", preferenceMangager);
		viewOptionsManager.add(new DiagramToggleAction(this, 3));
		viewOptionsManager.add(new DiagramToggleAction(this, 1));
		viewOptionsManager.add(new DiagramToggleAction(this, 2));
		viewOptionsManager.add(new DiagramToggleAction(this, 4));
		viewOptionsManager.add(new DiagramToggleAction(this, 5));

		classifierDisplayManager.add(new ClassifierDisplayAction(this, 1));
		classifierDisplayManager.add(new ClassifierDisplayAction(this, 0));
		classifierDisplayManager.add(new ClassifierDisplayAction(this, 2));
		classifierDisplayManager.add(new ClassifierDisplayAction(this, 3));
		// One action for each value of the flag, with true listed first.
		toggleOptionManager.add(new ToggleOptionAction(this, true));
		toggleOptionManager.add(new ToggleOptionAction(this, false));
		weightsOptionsManager.add(new DiagramFlagAction(this, 2));
		weightsOptionsManager.add(new DiagramFlagAction(this, 1));
		weightsOptionsManager.add(new DiagramFlagAction(this, 4));
		preferenceMangager.add(new ShowAllAction(this, Messages.getString(1585)));
		layoutOptionsManager.add(new SequenceLayoutAction(this, 0));
		layoutOptionsManager.add(new SequenceLayoutAction(this, 1));
	}

	/**
	 * Run diagram command.
	 */
	@Override
	protected void runDiagramCommand() {
		// The copy matters because draw2d's getBounds hands back the figure's own rectangle, which
		// would change as the layout moves things; the command needs the bounds from before it
		// runs.
		ClassDiagramEditModel editModel = this.getEditModel();
		Rectangle oldBounds = ((GraphicalEditPart) this.getEditPart().getRoot()).getFigure().getBounds();
		oldBounds = oldBounds.getCopy();
		ClassDiagramLayoutCommand command = new ClassDiagramLayoutCommand(editModel, oldBounds);
		command.setPositionRecording(true);
		executeCommand(command);
	}

	/**
	 * Throws ClassCastException if the diagram's source fragment is not a package fragment.
	 */
	protected IPackageFragment getPackageFragment(ClassDiagramEditModel editModel) {
		return (IPackageFragment) editModel.getSourceFragment();
	}

	void createClassAt(final Point location) {
		// toControl turns the screen point into coordinates of the viewer's control; for example
		// screen (500, 300) with the control's origin at screen (200, 100) gives (300, 200). The
		// conversion happens before the dialog opens.
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();

		IJavaElement element = getPackageFragment(editModel);
		IJavaElement[] selection = SelectionResolver.resolveSelection(editModel, element);
		final ClassCreationDialog wizard = ClassCreationDialog.forClass(UMLPlugin.getActiveShell(), selection, editModel
				.getProject(), (Namespace) editModel.getNamespace());
		wizard.create();
		int code = wizard.open();
		// Any return code other than OK ends the method with nothing added.
		if (code == Window.OK) {
			// Placement is deferred with asyncExec, so it runs on the UI thread after the current
			// event is done; the runnable calls addClassifier and then updateState.
			Display.getDefault().asyncExec(new CreateClassRunnable(this, wizard, point));
		}
	}

	/**
	 * Places the type created by the dialog on the diagram at the given control point. The model
	 * is added directly to the edit model, not through executeCommand.
	 */
	protected void addClassifier(ClassCreationDialog wizard, Point location) {
		IType type = wizard.getCreatedType();
		ClassDiagramEditModel editModel = this.getEditModel();
		SchemaEditModelFactory modelFactory = editModel.getServices().getSchemaFactory();
		Classifier classifier = ProjectModelFacade.findClassifier(editModel.getProject(), type);

		GraphicalEditModel graphicalModel = modelFactory.create(editModel.getProject(), classifier,
				editModel);
		// In the shown callers this point was already converted to control coordinates by
		// createClassAt, createInterfaceAt or createEnumAt.
		graphicalModel.setLocation(location.x, location.y);
		editModel.addEditModel(graphicalModel);
		DiagramOptions options = editModel.getOptions();
		// Display options are applied only when both the diagram options and the new model are of
		// the class-diagram kinds.
		if (options instanceof ClassDiagramOptions && graphicalModel instanceof ClassifierEditModel) {
			ClassDiagramOptions classDiagramOptions = (ClassDiagramOptions) options;
			ClassifierEditModel classifierModel = (ClassifierEditModel) graphicalModel;
			int wireOption = classDiagramOptions.getVisibilityLevel();
			// The two checks are independent, so one visibility level can both show related
			// elements and apply member display; each call gets its own fresh AddedModelsCollector
			// and the NEW_ELEMENT scope.
			if (WireShowOption.isShowRelated(wireOption)) {
				classifierModel.setDisplayOptions(new AddedModelsCollector(), ShowScope.NEW_ELEMENT);
			}
			if (WireShowOption.isShowMembers(wireOption)) {
				classifierModel.applyDisplayOptions(new AddedModelsCollector(), ShowScope.NEW_ELEMENT);
			}
		}
	}

	/**
	 * Creates a layout job to synchronize the new model against its source.
	 */
	@Override
	public void open() {
		ClassDiagramEditModel classDiagramEditModel = this.getEditModel();
		IProject project = classDiagramEditModel.getProject();
		try {
			// If the license check fails nothing is scheduled; if canLoadDiagram refuses, the
			// early return still passes through the finally block.
			if (LicenseManager.check(DiagramKind.instance)) {
				if (!LicenseManager.canLoadDiagram(DiagramKind.instance, project, classDiagramEditModel)) {
					return;
				}
				// endUpdate in finally runs on every exit path, including exceptions. It does not
				// wait for the job, since schedule returns without running it.
				ProjectModelFacade.beginUpdate(project);
				ElementSourceEditModule source = ElementSourceFactory.create(classDiagramEditModel);
				final CommandFactory generator = new CommandFactory(classDiagramEditModel, source);
				new LayoutJob(this, Messages.getString(1606, classDiagramEditModel.getName()), generator,
						classDiagramEditModel).schedule();
			}
		} catch (Exception e) {
			// Exceptions from the checks, the factory or scheduling are logged and not rethrown.
			Log.logException(e);
		} finally {
			ProjectModelFacade.endUpdate(project);
		}
	}

	@Override
	public void close() {
		ClassDiagramEditModel classDiagramEditModel = getEditModel();
		// Only class diagrams whose options enable compute_weights schedule the weight job;
		// otherwise closing does nothing here.
		if (DiagramUtil.isClassDiagram(classDiagramEditModel)
				&& classDiagramEditModel.getOptions().isOptionEnabled("compute_weights")) {
			PackageWeightJob.getOrCreate(classDiagramEditModel).schedule();
		}
	}

	/**
	 * Turns on auto layout and executes the drop command at the given position.
	 * 
	 * @param point
	 *            the drop position
	 */
	protected void applyLayout(Point point) {
		ClassDiagramEditModel classDiagramEditModel = getEditModel();
		ElementSourceEditModule source = ElementSourceFactory.create(classDiagramEditModel);
		CommandFactory generator = new CommandFactory(classDiagramEditModel, source);
		// Auto layout is switched on in the diagram's options before the drop command is built and
		// is never switched off here, so it stays on even when no command results.
		classDiagramEditModel.getOptions().setAutoLayout(true);
		Command command = generator.createDropCommand(getEditPart(), point.x, point.y);
		// A null command means there is nothing to drop, and nothing is executed.
		if (command != null) {
			executeCommand(command);
		}
	}

	/**
	 * Same flow as createClassAt, with the interface dialog and CreateInterfaceRunnable.
	 */
	void createInterfaceAt(final Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IJavaElement element = getPackageFragment(editModel);
		IJavaElement[] selection = SelectionResolver.resolveSelection(editModel, element);
		final ClassCreationDialog wizard = ClassCreationDialog.forInterface(UMLPlugin.getActiveShell(), selection, editModel
				.getProject(), (Namespace) editModel.getNamespace());
		wizard.create();
		int code = wizard.open();
		if (code == Window.OK) {
			Display.getDefault().asyncExec(new CreateInterfaceRunnable(this, wizard, point));
		}
	}

	/**
	 * Same flow as createClassAt, with the enum dialog and CreateEnumRunnable.
	 */
	void createEnumAt(final Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IJavaElement element = getPackageFragment(editModel);
		IJavaElement[] selection = SelectionResolver.resolveSelection(editModel, element);
		final ClassCreationDialog wizard = ClassCreationDialog.forEnum(UMLPlugin.getActiveShell(), selection, editModel
				.getProject(), (Namespace) editModel.getNamespace());
		wizard.create();
		int code = wizard.open();
		if (code == Window.OK) {
			Display.getDefault().asyncExec(new CreateEnumRunnable(this, wizard, point));
		}
	}

	/**
	 * Lets the user choose an existing class and adds it to the diagram.
	 * 
	 * @param location
	 *            the position at which to add the class
	 */
	void addExistingClass(Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IType classType = chooseNewClass();
		// chooseNewClass returns null on cancel, which ends the method with nothing added.
		if (classType != null) {
			// The cast throws ClassCastException if the classifier found for the type is not a UML
			// Class.
			org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class) ProjectModelFacade.findClassifier(
					editModel.getProject(), classType);
			// Rejects a class already on the diagram; the error dialog appears only when error
			// dialogs are enabled, but the method returns either way.
			if (editModel.findEditModel(umlClass) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					MessageDialog
							.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.getString(179), Messages.getString(180, umlClass.getName()));
				}
				return;
			}
			// Also rejects the class when its root classifier is already shown, with a message
			// naming both.
			Classifier rootClass = UMLModelHelper.getRootClassifier(umlClass);
			if (editModel.findEditModel(rootClass) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String rootClassName = rootClass.getName();
					String classifierName = umlClass.getName();
					String message = Messages.getString(178, classifierName, rootClassName);
					String title = Messages.getString(179);
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), title,
							message);
				}
				return;
			}
			// Added through executeCommand, unlike addClassifier, which adds to the edit model
			// directly.
			executeCommand(new AddClassifierCommand2(editModel, umlClass, point));
		}
	}

	/**
	 * Lets the user choose an existing interface and adds it to the diagram.
	 * 
	 * @param location
	 *            the position at which to add the interface
	 */
	void addExistingInterface(Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IType interfaceType = chooseNewInterface();
		IProject project = editModel.getProject();
		if (interfaceType != null) {
			org.eclipse.uml2.uml.Interface umlIntf = (org.eclipse.uml2.uml.Interface) ProjectModelFacade.findClassifier(
					project, interfaceType);
			// Same two duplicate checks as addExistingClass; the root-classifier case uses message
			// 181 instead of 178.
			if (editModel.findEditModel(umlIntf) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String message = Messages.getString(180, umlIntf.getName());
					String title = Messages.getString(179);

					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), title,
							message);
				}
				return;
			}
			Classifier rootClass = UMLModelHelper.getRootClassifier(umlIntf);
			if (editModel.findEditModel(rootClass) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String rootClassName = rootClass.getName();
					String classifierName = umlIntf.getName();
					String message = Messages.getString(181, classifierName, rootClassName);
					String title = Messages.getString(179);
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), title,
							message);
				}
				return;
			}
			executeCommand(new AddClassifierCommand2(editModel, umlIntf, point));
		}
	}

	/**
	 * Lets the user choose an existing enumeration and adds it to the diagram.
	 * 
	 * @param location
	 *            the position at which to add the enumeration
	 */
	void addExistingEnum(Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IType enumType = chooseNewEnum();
		IProject project = editModel.getProject();
		if (enumType != null) {
			org.eclipse.uml2.uml.Enumeration enumeration = (org.eclipse.uml2.uml.Enumeration) ProjectModelFacade
					.findClassifier(project, enumType);

			// Same checks as addExistingInterface, including message 181 for the root-classifier
			// case.
			if (editModel.findEditModel(enumeration) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String message = Messages.getString(180, enumeration.getName());
					String title = Messages.getString(179);

					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), title,
							message);
				}
				return;
			}
			Classifier rootClass = UMLModelHelper.getRootClassifier(enumeration);
			if (editModel.findEditModel(rootClass) != null) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String rootClassName = rootClass.getName();
					String classifierName = enumeration.getName();
					String message = Messages.getString(181, classifierName, rootClassName);
					String title = Messages.getString(179);
					MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), title,
							message);
				}
				return;
			}
			executeCommand(new AddClassifierCommand2(editModel, enumeration, point));
		}
	}

	/**
	 * Lets the user choose a package and adds it to the diagram.
	 * 
	 * @param location
	 *            the position at which to add the package
	 */
	void addPackage(Point location) {
		Point point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(location);
		ClassDiagramEditModel editModel = this.getEditModel();
		IPackageFragment packageFragment = selectPackage();
		IProject project = editModel.getProject();
		IPackageFragment packageFragment2 = getPackageFragment(editModel);
		// null from selectPackage means the dialog was cancelled.
		if (packageFragment != null) {
			// Choosing the package this diagram itself shows is rejected; any other package is
			// looked up as a UML package and added with the same command type used for
			// classifiers.
			if (packageFragment2.equals(packageFragment)) {
				if (UMLPreferences.isErrorDialogEnabled()) {
					String title = Messages.getString(22);
					String message = Messages.getString(23, JavaModelHelper.getElementName(packageFragment2));
					MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
				}
				return;
			}
			org.eclipse.uml2.uml.Package pkg = ProjectModelFacade.getPackageFor(project, packageFragment);
			executeCommand(new AddClassifierCommand2(editModel, pkg, point));
		}
	}

	/**
	 * Returns the first selected element, cast to IPackageFragment, on OK, and null otherwise.
	 */
	private IPackageFragment selectPackage() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ClassDiagramEditModel editModel = this.getEditModel();
		PackageSelectionDialog dialog = new PackageSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
				editModel);

		int code = dialog.open();
		if (code == Window.OK) {
			return (IPackageFragment) dialog.getFirstResult();
		}
		return null;
	}

	private IType chooseNewClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(this.getEditModel().getProject());
		// The search scope covers only this project's Java elements; CLASS is passed to the dialog
		// as the element kind.
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		// The wizard dialog is created but never opened; it only supplies the container
		// OpenTypeScopeDialog takes, and it is closed on both the OK and the cancel path.
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), IJavaSearchConstants.CLASS,
				scope);
		dialog.setTitle(Messages.getString(237));
		dialog.setMessage(Messages.getString(238));
		int code = dialog.open();
		if (code == Window.OK) {
			wizardDialog.close();
			// Only the first of any selected types is returned.
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	/**
	 * Same as chooseNewClass, with the interface wizard and the INTERFACE kind.
	 */
	private IType chooseNewInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(this.getEditModel().getProject());
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		INewWizard wizard = new NewInterfaceCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), IJavaSearchConstants.INTERFACE,
				scope);
		dialog.setTitle(Messages.getString(239));
		dialog.setMessage(Messages.getString(240));
		int code = dialog.open();
		if (code == Window.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	/**
	 * Same as chooseNewClass, with the enum wizard and the ENUM kind.
	 */
	private IType chooseNewEnum() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(this.getEditModel().getProject());
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		INewWizard wizard = new NewEnumCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), IJavaSearchConstants.ENUM,
				scope);
		dialog.setTitle(Messages.getString(163));
		dialog.setMessage(Messages.getString(164));
		int code = dialog.open();
		if (code == Window.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	/**
	 * Every caller here relies on this cast; a part whose model is not a ClassDiagramEditModel
	 * throws ClassCastException.
	 */
	protected ClassDiagramEditModel getEditModel() {
		return (ClassDiagramEditModel) getEditPart().getModel();
	}

	@Override
	protected void onActionRun() {
		// Opens the wire options page for the current diagram; its command runs only on OK, so
		// cancelling changes nothing.
		DiagramEditModel editModel = (DiagramEditModel) getEditPartModel();
		Shell shell = UMLPlugin.getActiveShell();
		DiagramPropertiesDialog dialog = new WireOptionsPage(shell, editModel, getEditPartViewer());
		if (dialog.open() == Window.OK) {
			executeCommand(dialog.getCommand());
		}
	}
}
