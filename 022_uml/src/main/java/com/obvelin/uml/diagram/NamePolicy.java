/*
 * Builds a diagram package's context menu and turns each chosen entry into a command handed to
 * executeCommand; every action defined here calls reset() once its work is done. buildMenu adds an
 * import entry placed at the cursor, a dependencies submenu and, when conditions hold, a refresh
 * entry. The submenu lists the sync model's unmerged dependencies grouped by first supplier name,
 * and choosing one also adds its peers found through merged packages on the same diagram.
 * insertAt, addAt and pasteAt list the Java classes, interfaces or enums of the package's Java
 * packages in a selection dialog and insert the chosen type at the given point.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.DependencyIdentifier;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Context menu for a package on a diagram: an import entry, a dependencies submenu and, when the
 * diagram has child models, a refresh entry.
 */
public class NamePolicy extends AbstractPackageContextMenuProvider {

	/**
	 * Casts the edit model's layout to PackageSyncCommand, so a layout of any other type makes
	 * this and every dependency method below throw ClassCastException.
	 */
	public PackageSyncCommand getDependencyModel() {
		return (PackageSyncCommand) getEditModel().getLayout();
	}

	/**
	 * Only the dependencies the sync model reports as unmerged are offered in the submenu.
	 */
	public Dependency[] getDependencies() {
		return getDependencyModel().getUnmergedDependencies();
	}

	/**
	 * Both the create entry and the linked entry in the submenu take their enabled state from this
	 * check.
	 */
	public boolean hasEditableDependencies() {
		return getDependencyModel().hasHiddenDependencies();
	}

	public IFigure getPackageFigure() {
		return getEditPart().getFigure();
	}

	/**
	 * Runs one command per call, so adding a dependency with its peers yields several separate
	 * commands, unlike CreateDependenciesAction, which chains its additions into one.
	 */
	public void addConnection(Dependency value, Rectangle location) {
		executeCommand(new AddDependencyCommand(getDependencyModel(), value,
				location));
	}

	/**
	 * Runs a RestorePositionsCommand on the dependency model rather than adding anything; the
	 * submenu's create entry calls this.
	 */
	public void createDependency() {
		executeCommand(new RestorePositionsCommand(getDependencyModel()));
	}

	public void createLinkedDependencies() {
		// The package's own model goes in first and addChildren appends to the same vector, so
		// MultiModelCommand2 receives the package ahead of whatever addChildren adds.
		Vector views = new Vector();
		PackageEditModel model = getEditModel();
		views.addElement(model);
		model.addChildren(views);
		executeCommand(new MultiModelCommand2(views));
	}

	/**
	 * Fills menu that is currently being built with this type's specific
	 * contents. Always calls <code>super.buildMenu()</code>.
	 * 
	 * @param mgr
	 *            Menu manager to use to add entries.
	 */
	@Override
	public void buildMenu(IMenuManager mgr) {
		// Both calls run before the insertions below, which place entries relative to the ids
		// "group.open" and "group-tools"; JFace throws IllegalArgumentException when such an id is
		// not already in the manager.
		super.buildMenu(mgr);
		addOpenMenu(mgr);

		// Captured while the menu is being built, not when the entry runs, so the import lands
		// where the menu was opened rather than where the mouse is at click time.
		final Point cursor = Display.getDefault().getCursorLocation();
		Action importAction = new Action(Messages.getMessage(501),
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						"IMG_ETOOL_IMPORT_WIZ")) {

			public void run() {
				createDependencyAt(cursor);
				reset();
			}
		};
		importAction.setToolTipText(Messages.getMessage(502));
		mgr.insertBefore("group.open", importAction);

		MenuManager obj = new MenuManager(Messages.getMessage(721),
				"item-dependencies"); //$NON-NLS-1$
		// The figure bounds are copied once here, and that one rectangle is given to every entry
		// of the submenu as the place for new connections.
		obj.add(buildDependencyMenu(getPackageFigure().getBounds().getCopy()));
		Action createDependencies = new Action(Messages.getMessage(724), null) {
			public void run() {
				createDependency();
				reset();
			}
		};
		obj.add(createDependencies);
		createDependencies.setEnabled(hasEditableDependencies());

		Action createLinkedDependencies = new Action(Messages
				.getMessage(722), null) {
			public void run() {
				createLinkedDependencies();
				reset();
			}
		};
		createLinkedDependencies.setEnabled(hasEditableDependencies());
		obj.add(createLinkedDependencies);

		Action createDiagram = createDefaultCollectionAction();
		if (createDiagram != null) {
			obj.add(createDiagram);
		}

		mgr.insertAfter("group-tools", obj);

		// Refresh is offered only when getEditPartModel() has child models. A null action is skipped.
		if (!getEditPartModel().getChildEditModels().isEmpty()) {
			Action refresh = createRefreshAction();
			if (refresh != null) {
				// insertAfter puts an item directly after the marker, so refresh, inserted later
				// than the dependencies submenu, appears above it.
				mgr.insertAfter("group-tools",
						refresh);
			}
		}
	}

	/**
	 * Groups dependencies by the name of their first supplier; further suppliers are ignored, and
	 * a dependency with no supplier gets no entry yet stays in the full array every entry passes
	 * on. Example: first suppliers named A, B, B give a top-level entry labelled A followed by the
	 * dependency name, and a submenu B holding create-all, a separator and two entries.
	 */
	public MenuManager buildDependencyMenu(final Rectangle rectangle) {
		final Dependency[] dependencies = getDependencies();
		IProject project = getEditModel().getProject();

		Map dMap = new HashMap();
		List list;
		for (int i = 0; i < dependencies.length; i++) {
			Collection suppliers = dependencies[i].getSuppliers();
			if (!suppliers.isEmpty()) {
				NamedElement next = ((NamedElement) suppliers.iterator().next());
				String name = next.getName();
				list = (List) dMap.get(name);
				if (list == null) {
					list = new ArrayList();
					dMap.put(name, list);
				}
				list.add(dependencies[i]);
			}
		}
		MenuManager menu = new MenuManager(Messages.getMessage(644));

		// With no dependencies the map is empty too, so both branches return the same titled menu,
		// which then has no items.
		if (dependencies.length > 0) {

			list = new ArrayList(dMap.keySet());
			// Sorting the names fixes the menu order; entries under one name keep the order of the
			// dependencies array.
			Collections.sort(list);
			for (Iterator i = list.iterator(); i.hasNext();) {
				MenuManager module = menu;
				String key = (String) i.next();
				List asList = (List) dMap.get(key);
				// A name with one dependency goes straight into the top menu with the name
				// prefixed to its label; two or more get their own submenu headed by a create-all
				// action.
				boolean shouldMerge = asList.size() == 1;
				if (!shouldMerge) {
					module = new MenuManager(key);
					menu.add(module);
					String createAll = Messages.getMessage(1584);
					module.add(new CreateDependenciesAction(NamePolicy.this,
							createAll, createAll, asList));
					module.add(new Separator());
				}
				for (Iterator j = asList.iterator(); j.hasNext();) {
					Dependency dependency = (Dependency) j.next();
					String name = DependencyUtil.getDependencyName(project,
							dependency);
					if (shouldMerge) {
						name = key + "  " + name;
					}
					// The entry keeps its dependency as data and reads it back in run(); the whole
					// array, including supplier-less dependencies, is handed on as the pool in
					// which peers are searched.
					DataAction createAction = new DataAction(name,
							dependency) {

						public void run() {
							addDependencies(NamePolicy.this, Arrays
									.asList(dependencies),
									(Dependency) getData(), rectangle);
							reset();
						}
					};
					module.add(createAction);
				}
			}
			return menu;
		}
		return menu;
	}

	private void addDependencyWithPeers(Collection allDependecies,
			Dependency dependency, Rectangle rectangle) {
		// The chosen dependency and every peer get the same rectangle, whereas
		// CreateDependenciesAction moves its rectangle 50 pixels per item.
		addConnection(dependency, rectangle);
		Collection allPeers = findMergedDependencies(allDependecies, dependency);
		for (Iterator i = allPeers.iterator(); i.hasNext();) {
			Dependency peer = (Dependency) i.next();
			addConnection(peer, rectangle);
		}
	}

	/**
	 * Finds peers in three steps: the package models on the owning diagram whose MergedPackage
	 * contains the dependency's first supplier; every pool dependency whose first supplier lies in
	 * one of those packages; and among these, the ones matching by an identifier built from this
	 * package's name, a stereotype's qualified name and the merged package name. Example:
	 * stereotypes S1 and S2 on the dependency, suspects d2 with S1 and d3 with S3, give [d2].
	 * Requires at least one supplier, which every dependency given an entry by buildDependencyMenu
	 * has.
	 */
	private Collection findMergedDependencies(Collection allDependencies,
			Dependency dependency) {
		List result = new ArrayList();
		PackageEditModel module = getEditModel();
		org.eclipse.uml2.uml.Package target = (org.eclipse.uml2.uml.Package) module.getSourceObject();
		List relatedMergedPackages = new ArrayList();
		// The owner must be a DiagramEditModel; only children that are PackageEditModels are
		// considered.
		for (Iterator iterator = ((DiagramEditModel) module.getOwner())
				.getChildEditModels().iterator(); iterator.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iterator.next();
			if (model instanceof PackageEditModel) {
				PackageEditModel mergedModel = (PackageEditModel) model;
				Object toTarget = dependency.getSuppliers().get(0);
				Object sourceObject = mergedModel.getSourceObject();
				if (sourceObject instanceof MergedPackage
						&& ((MergedPackage) sourceObject).getPackages()
								.contains(toTarget)) {
					relatedMergedPackages.add(mergedModel);
				}
			}
		}
		// No merged package on the diagram holds the supplier, so the dependency has no peers.
		if (relatedMergedPackages.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List suspectedDependencies = new ArrayList();
		String mergedPackageName = "";
		for (int i = 0; i < relatedMergedPackages.size(); i++) {
			PackageEditModel peModel = (PackageEditModel) relatedMergedPackages
					.get(i);
			MergedPackage pp = (MergedPackage) peModel.getSourceObject();
			// After the loop this holds the name of the last related merged package, and every
			// identifier built below uses it.
			mergedPackageName = pp.getName();
			List relatedPackages = pp.getPackages();
			for (Iterator iterator = allDependencies.iterator(); iterator
					.hasNext();) {
				Dependency d1 = (Dependency) iterator.next();
				// Dependencies without suppliers are skipped here instead of failing on get(0).
				if (!d1.getSuppliers().isEmpty() && relatedPackages.contains(d1.getSuppliers().get(0))) {
					suspectedDependencies.add(d1);
				}
			}
		}

		// If the dependency is not among the suspects, there are no peers. Removing every copy of
		// it also keeps it from being returned as its own peer and added twice.
		if (!suspectedDependencies.removeAll(Collections.singleton(dependency))) {
			return Collections.EMPTY_LIST;
		}
		Map groupedDependencies = new HashMap();
		for (Iterator iterator = suspectedDependencies.iterator(); iterator
				.hasNext();) {
			Dependency dd = (Dependency) iterator.next();
			List list = dd.getAppliedStereotypes();
			for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
				Stereotype stereotype = (Stereotype) iterator2.next();
				String qualifiedName = stereotype.getQualifiedName();
				// A suspect with several stereotypes is stored under each; when two suspects share
				// an identifier the later one in the list replaces the earlier, so at most one
				// peer is kept per stereotype.
				groupedDependencies.put(DependencyIdentifier.createIdentifier(
						target.getName(), qualifiedName, mergedPackageName),
						dd);
			}
		}
		// Suspects with no applied stereotypes never enter the map, so if none has any the result
		// is empty.
		if (groupedDependencies.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List list = dependency.getAppliedStereotypes();
		for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
			Stereotype stereotype = (Stereotype) iterator2.next();
			String qualifiedName = stereotype.getQualifiedName();
			Object object = groupedDependencies
					.get(DependencyIdentifier.createIdentifier(target.getName(),
							qualifiedName, mergedPackageName));
			if (object != null) {
				result.add(object);
			}
		}
		return result;
	}

	public void createDependencyAt(Point pt) {
		// The casts require the edit part's model to be a PackageEditModel owned by a
		// DiagramEditModel.
		PackageEditModel module = (PackageEditModel) getEditPartModel();
		DiagramEditModel diagram = (DiagramEditModel) module.getOwner();
		AbstractSearchModel option = OptionsFactory2
				.createDiagramOptions(diagram);
		AutoLayoutCommandBuilder factory = new AutoLayoutCommandBuilder(module, option);
		// Auto-naming is switched on for the diagram before the command is built, and it stays on
		// even when createCommand returns null and nothing runs; the package is activated only
		// after a non-null command has executed.
		diagram.getOptions().setAutoName(true);
		Command activate = factory.createCommand(getEditPart(), pt.x, pt.y);
		if (activate != null) {
			executeCommand(activate);
			module.activate();
		}
	}

	public DiagramLayoutCommand createModuleTask() {
		PackageEditModel module = getEditModel();
		// The layout area is a copy of the root figure's full bounds, not the package figure's
		// bounds used for dependency entries.
		Rectangle rect = ((GraphicalEditPart) getEditPart().getRoot())
				.getFigure().getBounds().getCopy();
		DiagramLayoutCommand task = new NewModuleTask(this, module, rect);
		task.setRecording(true);
		return task;
	}

	@Override
	public void runDiagramOperation() {
		// The refresh entry runs this: a recording NewModuleTask over this package, executed as
		// one command.
		DiagramLayoutCommand task = createModuleTask();
		task.setRecording(true);
		executeCommand(task);
	}

	@Override
	public Action createRefreshAction() {
		Action run = new Action(Messages.getMessage(614)) {
			public void run() {
				runDiagramOperation();
				reset();
			}
		};
		// Enablement is read once when the action is built, so locking the model later does not
		// disable an entry already shown.
		run.setEnabled(!getEditPartModel().isLocked());
		return run;
	}

	@Override
	public void insertAt(Point pt) {
		// pt is in display coordinates; toControl converts it to the viewer control's coordinates,
		// which InsertElementCommand then receives.
		Point viewPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(pt);
		PackageEditModel module = getEditModel();

		IProject project = module.getProject();
		IType type = chooseClass();

		if (type != null) {
			// The result is cast to Class, so a classifier of another kind throws
			// ClassCastException.
			org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) ProjectModelFacade.getOrCreateClassifier(project, type, true);
			executeCommand(new InsertElementCommand(module, clazz, viewPoint));
		}
	}

	@Override
	public void addAt(Point pt) {
		Point viewPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(pt);
		PackageEditModel module = getEditModel();

		IProject project = module.getProject();
		IType type = chooseInterface();

		if (type != null) {
			Interface interfaze = (Interface) ProjectModelFacade.getOrCreateClassifier(
					project, type, true);
			executeCommand(new InsertElementCommand(module, interfaze,
					viewPoint));
		}
	}

	@Override
	public void pasteAt(Point pt) {
		Point viewPoint = ((EditPartViewer) getEditPartViewer()).getControl().toControl(pt);
		PackageEditModel module = getEditModel();

		IProject project = module.getProject();
		IType type = chooseEnumeration();

		if (type != null) {
			// Unlike the other two insert methods, the enum goes through resolveType, and the
			// result must be an Enumeration.
			Enumeration enumeration = (Enumeration) ProjectModelFacade
					.resolveType(project, type);
			executeCommand(new InsertElementCommand(module, enumeration,
					viewPoint));
		}
	}

	/**
	 * A MergedPackage source yields its Java packages from the helper; any other source yields one
	 * package looked up by display name. A singleton list is never empty, so the isEmpty checks in
	 * the choose methods only end early for a merged package.
	 */
	private List getJavaPackages() {
		PackageEditModel module = getEditModel();
		Object source = module.getSourceObject();
		IProject project = module.getProject();
		if (source instanceof MergedPackage) {
			return MergedPackageHelper.getJavaPackages(project,
					(MergedPackage) source);
		}
		IPackageFragment f = UMLModelHelper.findPackage(project, module
				.getDisplayName());

		return Collections.singletonList(f);
	}

	/**
	 * Returns null when there are no packages, when the dialog is not confirmed with OK, or when
	 * scanning throws JavaModelException; otherwise returns the first selected type.
	 */
	private IType chooseClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		List javaPackages = getJavaPackages();
		if (javaPackages.isEmpty()) {
			return null;
		}
		IType[] array = null;
		try {
			array = findClasses(javaPackages);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new JavaClassLabelProvider());
			dialog.setElements(array);
			dialog.setTitle(Messages.getMessage(237));
			dialog.setMessage(Messages.getMessage(238));

			if (dialog.open() != Window.OK) {
				return null;
			}
			return (IType) dialog.getFirstResult();
		}
		catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Scans only the direct children of each fragment: a class file contributes its type, a
	 * compilation unit the top-level types from getTypes, and a direct IType child itself. isClass
	 * excludes interfaces and enums, which the sibling scanners pick up. The order follows the
	 * fragments, then their children.
	 */
	private IType[] findClasses(List fragments) throws JavaModelException {
		Vector array = new Vector();

		for (Iterator iterator = fragments.iterator(); iterator.hasNext();) {
			IPackageFragment fragment = (IPackageFragment) iterator.next();
			IJavaElement[] values = fragment.getChildren();
			for (int j = 0; j < values.length; j++) {
				IJavaElement element = values[j];
				if (element instanceof IClassFile) {
					IClassFile cs = (IClassFile) element;
					IType type = cs.getType();
					if (type.isClass()) {
						array.add(type);
					}
				}
				else if (element instanceof ICompilationUnit) {
					ICompilationUnit unit = (ICompilationUnit) element;
					IType[] types = unit.getTypes();
					for (int k = 0; k < types.length; k++) {
						if (types[k].isClass()) {
							array.add(types[k]);
						}
					}
				}
				else if (element instanceof IType) {
					IType type = (IType) element;
					if (type.isClass()) {
						array.add(type);
					}
				}
			}
		}
		IType[] types = new IType[array.size()];
		array.copyInto(types);
		return types;
	}

	/**
	 * Same contract as chooseClass, listing the types found by findInterfaces under their own
	 * dialog texts.
	 */
	private IType chooseInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		List javaPackages = getJavaPackages();

		if (javaPackages.isEmpty()) {
			return null;
		}

		IType[] array = null;
		try {
			array = findInterfaces(javaPackages);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new JavaClassLabelProvider());
			dialog.setElements(array);
			dialog.setTitle(Messages.getMessage(239));
			dialog.setMessage(Messages.getMessage(240));

			if (dialog.open() != Window.OK) {
				return null;
			}
			return (IType) dialog.getFirstResult();
		}
		catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Same scan as findClasses, with isInterface as the filter.
	 */
	private IType[] findInterfaces(List fragments) throws JavaModelException {
		Vector array = new Vector();

		for (Iterator iterator = fragments.iterator(); iterator.hasNext();) {
			IPackageFragment fragment = (IPackageFragment) iterator.next();
			IJavaElement[] values = fragment.getChildren();
			for (int j = 0; j < values.length; j++) {
				IJavaElement element = values[j];
				if (element instanceof IClassFile) {
					IClassFile cs = (IClassFile) element;
					IType type = cs.getType();
					if (type.isInterface()) {
						array.add(type);
					}
				}
				else if (element instanceof ICompilationUnit) {
					ICompilationUnit unit = (ICompilationUnit) element;
					IType[] types = unit.getTypes();
					for (int k = 0; k < types.length; k++) {
						if (types[k].isInterface()) {
							array.add(types[k]);
						}
					}
				}
				else if (element instanceof IType) {
					IType type = (IType) element;
					if (type.isInterface()) {
						array.add(type);
					}
				}
			}
		}
		IType[] types = new IType[array.size()];
		array.copyInto(types);
		return types;
	}

	/**
	 * Same contract as chooseClass, listing the enum types found by findEnumerations.
	 */
	private IType chooseEnumeration() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		List javaPackages = getJavaPackages();
		if (javaPackages.isEmpty()) {
			return null;
		}

		IType[] array = null;
		try {
			array = findEnumerations(javaPackages);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new JavaClassLabelProvider());
			dialog.setElements(array);
			dialog.setTitle(Messages.getMessage(163));
			dialog.setMessage(Messages.getMessage(164));

			if (dialog.open() != Window.OK) {
				return null;
			}
			return (IType) dialog.getFirstResult();
		}
		catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Same scan as findClasses, with isEnum as the filter; chooseEnumeration is its only caller
	 * here.
	 */
	private IType[] findEnumerations(List fragments) throws JavaModelException {
		Vector array = new Vector();

		for (Iterator iterator = fragments.iterator(); iterator.hasNext();) {
			IPackageFragment fragment = (IPackageFragment) iterator.next();
			IJavaElement[] values = fragment.getChildren();
			for (int j = 0; j < values.length; j++) {
				IJavaElement element = values[j];
				if (element instanceof IClassFile) {
					IClassFile cs = (IClassFile) element;
					IType type = cs.getType();
					if (type.isEnum()) {
						array.add(type);
					}
				}
				else if (element instanceof ICompilationUnit) {
					ICompilationUnit unit = (ICompilationUnit) element;
					IType[] types = unit.getTypes();
					for (int k = 0; k < types.length; k++) {
						if (types[k].isEnum()) {
							array.add(types[k]);
						}
					}
				}
				else if (element instanceof IType) {
					IType type = (IType) element;
					if (type.isEnum()) {
						array.add(type);
					}
				}
			}
		}
		IType[] types = new IType[array.size()];
		array.copyInto(types);
		return types;
	}

	@Override
	public void onOpenGroup() {
		PackageEditModel module = getEditModel();
		Shell shell = UMLPlugin.getActiveShell();
		StereotypeSchema schema = DiagramNameHelper.getDiagramTypeRegistry()
				.createPackageDialog(shell, module);
		// setSchema runs before the dialog opens; the module is refreshed only when openDialog
		// returns 0, and any other result leaves it as it is.
		schema.setSchema(module);
		if (schema.openDialog() == 0) {
			module.refresh();
		}
	}

	/**
	 * Static entry point to the private addDependencyWithPeers, taking the policy explicitly; the
	 * submenu entries call it with the full dependency array as the peer pool.
	 */
	public static void addDependencies(NamePolicy policy, Collection dependencies,
			Dependency dependency, Rectangle rectangle) {
		policy.addDependencyWithPeers(dependencies, dependency, rectangle);
	}
}
