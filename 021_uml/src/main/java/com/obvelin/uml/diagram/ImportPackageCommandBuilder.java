/*
 * Turns Java packages and types into GEF commands that fill a module or class diagram.
 * createImportCommand lets the user pick types in a dialog and builds a command only if the choice
 * differs from what the diagram already shows. createCommand picks among three paths: refreshing a
 * class diagram, importing a whole project model, or importing one package fragment.
 * collectEditModels supplies the other methods with a map from each Java type to its existing
 * classifier edit model, and a tree of those types for preselecting dialogs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

public class ImportPackageCommandBuilder
{
	private ModuleEditModel editModel;
	/**
	 * The current import filter; isImportChanged casts it to AbstractVisibilityFilter, so the
	 * filter passed in must be one.
	 */
	private ModuleFilter importSettings;

	public ImportPackageCommandBuilder(ModuleEditModel model, ModuleFilter filter)
	{
		this.editModel = model;
		this.importSettings = filter;
	}

	/**
	 * Returns null when the node has no package fragment, when the dialog does not return 0, or
	 * when nothing changed; otherwise it builds a command placed at (x, y).
	 */
	public Command createImportCommand(GraphicalEditPart target, int x, int y) {
		PackageModelNode node = (PackageModelNode)this.editModel.getModelNode();
		IPackageFragment fragment = node.getPackageFragment();
		if (fragment == null) return null;

		// Filled by collectEditModels with Java type to edit model for the types already in the
		// diagram.
		Hashtable editModelMap = new Hashtable();
		MemberFigure subNode = collectEditModels(editModelMap);

		PackageImportDialog dialog = new PackageImportDialog(this.editModel);
		dialog.setLabelProvider(new JavaElementLabelProvider());

		dialog.setContentProvider(new PackageHierarchyContentProvider(fragment, null));
		dialog.setInput(fragment);
		dialog.setInitialTree(subNode);
		if (dialog.open() == 0) {
			AbstractVisibilityFilter filter = dialog.getVisibilityFilter();
			Object[] rootElements = dialog.getResult();

			if (isImportChanged(editModelMap, filter, rootElements)) {
				return new DeleteElementsCommand(target, node.getOwningProject(), editModelMap, rootElements, new Point(x, y), false, filter);
			}
		}

		return null;
	}

	/**
	 * True when the chosen types and the shown types differ either way, or the depth, scope or
	 * detail level changed: shown {A,B} with chosen {A} fails the second containsAll and counts as
	 * a change.
	 */
	private boolean isImportChanged(Hashtable editModelMap, AbstractVisibilityFilter filter, Object[] rootElements) {
		List rootElementList = Arrays.asList(rootElements);
		AbstractVisibilityFilter currentSetting = (AbstractVisibilityFilter)this.importSettings;
		return !editModelMap.keySet().containsAll(rootElementList) || !(rootElementList.containsAll(editModelMap.keySet())) || 
			currentSetting.getDepth() != filter.getDepth() || !(currentSetting.getScope().equals(filter.getScope())) || currentSetting.getDetailLevel() != filter.getDetailLevel();
	}

	public DiagramOptions getDiagramOptions()
	{
		return ((DiagramEditModel)this.editModel.getDiagram()).getOptions();
	}

	/**
	 * Resolves each stored element name in the project: types become Java types and packages
	 * become package fragments found by simple name. Names that resolve to nothing are dropped,
	 * and with no options the list is empty.
	 */
	public List getImportedPackages()
	{
		DiagramOptions options = getDiagramOptions();
		List importedPackageList = new ArrayList();
		if (options != null) {
			EList importedPackageNames = options.getImportedElements();
			IProject project = this.editModel.getProject();

			Iterator iter = importedPackageNames.iterator();

			while (iter.hasNext()) {
				String name = (String)iter.next();
				Element element = ProjectModelFacade.findElementByName(project, name);
				Object fragmentOrType = null;
				if ((element instanceof Type)) {
					fragmentOrType = ResourceLoader.findType(project, (Type)element);
				}
				if ((element instanceof org.eclipse.uml2.uml.Package)) {
					fragmentOrType = ResourceLoader.findPackage(project, ((org.eclipse.uml2.uml.Package)element).getName());
				}
				if (fragmentOrType != null)
					importedPackageList.add(fragmentOrType);
			}
		}
		return importedPackageList;
	}

	/**
	 * The class-diagram flag in the diagram options picks the path; a module diagram goes on to
	 * choose between project and package import.
	 */
	public Command createCommand(GraphicalEditPart target, IProgressMonitor monitor)
	{
		boolean classDiagram = ((DiagramEditModel)this.editModel.getDiagram()).getOptions().isClassDiagram();

		if (classDiagram) {
			return createClassDiagramCommand(monitor);
		}
		return createModuleCommand(target, monitor);
	}

	private Command createClassDiagramCommand(IProgressMonitor monitor)
	{
		ClassDiagramUpdateCommand command = new ClassDiagramUpdateCommand((ClassDiagramEditModel)this.editModel, monitor);

		DiagramLayoutCommand layoutCmd = new DiagramLayoutCommand((ClassDiagramEditModel)this.editModel);
		layoutCmd.setAnimate(false);

		// The layout is chained after the update so it arranges the refreshed contents, and runs
		// without animation.
		return command.chain(layoutCmd);
	}

	private Command createModuleCommand(GraphicalEditPart target, IProgressMonitor monitor)
	{
		List packageFragments = getImportedPackages();

		org.eclipse.uml2.uml.Package module = (org.eclipse.uml2.uml.Package)this.editModel.getUmlElement();
		// A module bound to the project's own model imports packages across the project, not the
		// types of one package.
		boolean projectImported = ClassifierHelper.isProjectModel(this.editModel.getProject(), module);

		if (projectImported) {
			return createProjectCommand(target, packageFragments, monitor);
		}

		return createPackageFragmentCommand(target, packageFragments, monitor);
	}

	private Command createPackageFragmentCommand(GraphicalEditPart target, List packageFragments, IProgressMonitor monitor)
	{
		Object obj = this.editModel.getJavaElement();
		// Only a module standing for a package fragment can be imported here; otherwise there is
		// nothing to import.
		if ((obj == null) || (!(obj instanceof IPackageFragment))) return null;
		IPackageFragment fragment = (IPackageFragment)obj;
		Hashtable editModelMap = new Hashtable();
		MemberFigure node = collectEditModels(editModelMap);
		// An empty package with no stored imports gives no command at all.
		if (JavaModelUtil2.isEmptyPackage(fragment.getJavaProject(), JavaModelUtil2.getElementName(fragment), false)
				&& packageFragments.isEmpty()) {
			return null;
		}

		Object[] rootElements = (Object[])null;
		DiagramOptions options = getDiagramOptions();
		// With the selection dialog off, the stored imports are used when present, otherwise every
		// root type of the package.
		if (!options.isSelectionDialogEnabled()) {
			if (packageFragments.isEmpty())
				rootElements = PackageHierarchyContentProvider.rootTypeArray(fragment);
			else {
				rootElements = packageFragments.toArray();
			}
		}
		else if ((options.getImportedElements().isEmpty() == true) && (!(packageFragments.isEmpty()))) {
			rootElements = packageFragments.toArray();
		}
		else
		{
			final ClassDiagramSelectionDialog dialog = new ClassDiagramSelectionDialog(this.editModel);

			dialog.setLabelProvider(new JavaElementLabelProvider());

			dialog.setContentProvider(new PackageHierarchyContentProvider(fragment, packageFragments, monitor));
			dialog.setInput(fragment);
			// With no stored imports the dialog starts from its default selection; otherwise it is
			// preset to the tree of types already shown.
			if (packageFragments.isEmpty()) {
				dialog.applyDefaultSelection();
			} else {
				dialog.setInitialTree(node);
			}
			// The dialog is opened through syncExec so it runs on the display thread even when
			// this method is called from another thread with a progress monitor.
			Display.getDefault().syncExec(new Runnable()
			{
				public void run() {
					dialog.open();
				}
			});
			rootElements = dialog.getResult();
			// A null result means the dialog gave no selection, so the import is abandoned.
			if (rootElements == null) {
				return null;
			}
		}
		CompoundCommand2 command = new CompoundCommand2();
		command.add(new DeleteElementsCommand(target, this.editModel.getProject(), editModelMap, rootElements, null, packageFragments.isEmpty() == false, this.importSettings, monitor));

		// The root figure's bounds are copied so the layout gets a fixed area that later changes
		// to the figure do not move.
		Rectangle rect = ((GraphicalEditPart)target.getRoot()).getFigure().getBounds().getCopy();

		// Only class diagram edit models get a layout step here.
		if ((this.editModel instanceof ClassDiagramEditModel)) {
			DiagramLayoutCommand layoutCmd = new DiagramLayoutCommand((ClassDiagramEditModel)this.editModel, rect);
			layoutCmd.setAnimate(false);
			command.add(layoutCmd);
		}
		return command;
	}

	private Command createProjectCommand(GraphicalEditPart target, List packageFragments, IProgressMonitor monitor)
	{
		// Steps are added to a progress-reporting stack in order: create elements, then
		// dependencies and wires, then the layout last.
		ProgressCommandStack command = new ProgressCommandStack(monitor);
		Rectangle rect = ((GraphicalEditPart)target.getRoot()).getFigure().getBounds().getCopy();
		if (UMLPreferences.isAutoImportProject()) {
			final IProject project = this.editModel.getProject();

			// With no stored imports, every package fragment of the Java project is collected and
			// imported.
			if (packageFragments.isEmpty()) {
				Map packageFragmentMap = new HashMap();

				IJavaProject javaProject = JavaCore.create(project);
				JavaModelUtil2.collectPackageFragments(javaProject, true, false, packageFragmentMap);
				ModuleFilter filter = new ModuleFilter()
				{
					// Maps each package fragment to its UML package for the project and records
					// that package in the collection; anything else resolves to null.
					public Object resolve(Object child, Collection packages) {
						if ((child instanceof IPackageFragment)) {
							org.eclipse.uml2.uml.Package pkg = ProjectModelFacade.getPackageFor(project, (IPackageFragment)child);
							packages.add(pkg);
							return pkg;
						}
						return null;
					}

					public int getDetailLevel() {
						return 0;
					}

					public void apply(IProgressMonitor monitor, ModuleEditModel editModel) {
					}
				};
				command.add(new CreateElementsFromSelectionCommand(target, new StructuredSelection(packageFragmentMap.values().toArray()), null, packageFragmentMap.isEmpty() == false, filter, monitor));

				command.add(new ProjectDependenciesCommand(project));

				ShowWiresCommand showWireCommand = new ShowWiresCommand();
				showWireCommand.setWireOptions(4);
				showWireCommand.setSelectedObjects(((List)this.editModel.getChildModels()).toArray());

				command.add(showWireCommand);
			} else {
				// With stored imports, only those fragments are created, through a filter bound to
				// the diagram.
				PackageDependencyImporter filter = 
					new PackageDependencyImporter((DiagramEditModel)this.editModel.getDiagram());
				command.add(new CreateElementsFromSelectionCommand(target, new StructuredSelection(packageFragments.toArray()), null, packageFragments.isEmpty() == false, filter, monitor));
			}
		}

		// The layout is added whether or not the auto-import preference is on, so the diagram is
		// always arranged.
		DiagramLayoutCommand layoutCmd = new DiagramLayoutCommand((ClassDiagramEditModel)this.editModel, rect);
		layoutCmd.setAnimate(false);
		command.add(layoutCmd);

		return command;
	}

	/**
	 * Records every classifier edit model whose Java type lies in this module's package fragment,
	 * then builds a tree under an empty root. For each one, the children of its resolved
	 * inheritance tree are attached unless its type was already seen, and a node for the type
	 * itself is always attached. Because the set is a HashSet, the order of processing, and so
	 * which subtrees are skipped, can change from run to run.
	 */
	private MemberFigure collectEditModels(Map existedEditModelMap) {
		HashSet subEditModels = new HashSet();
		IPackageFragment fragment = (IPackageFragment)this.editModel.getJavaElement();
		for (Object obj : this.editModel.getEditModels(ClassifierEditModel.class)) {
			if ((obj instanceof ClassifierEditModel))
			{
				ClassifierEditModel classifierEditModel = (ClassifierEditModel)obj;
				IType type = (IType)classifierEditModel.getJavaElement();
				// Classifiers with no Java type, or with a type from another package, are left out
				// of both the map and the tree.
				if ((type != null) && (fragment.equals(type.getPackageFragment()))) {
					subEditModels.add(classifierEditModel);
					existedEditModelMap.put(type, classifierEditModel);
				}
			}
		}
		ClassifierResolver resolver = new ClassifierResolver();

		MemberFigure root = new MemberFigure();
		HashSet classifierSet = new HashSet();
		for (Iterator iter = subEditModels.iterator(); iter.hasNext(); ) {
			ClassifierEditModel classifierEditModel = (ClassifierEditModel)iter.next();
			MemberFigure node;
			Object type = classifierEditModel.getJavaElement();
			if ((classifierEditModel != null) && (type != null)) {
				node = classifierEditModel.getInheritanceTree();
				node.resolve(resolver);
				if (!(classifierSet.contains(type))) {
					for (Iterator children = node.getChildren().iterator(); children.hasNext(); ) {
						MemberFigure n = (MemberFigure)children.next();
						root.addChild(n);
						collectChildren(classifierSet, n);
					}
				}
			}
			if (type != null) {
				node = new MemberFigure(type);
				root.addChild(node);
				collectChildren(classifierSet, node);
			}
		}

		return root;
	}

	/**
	 * Adds the value of the node and of every node below it, depth first, to the set, so later
	 * types already in the tree are known.
	 */
	public void collectChildren(HashSet classifierSet, MemberFigure node) {
		classifierSet.add(node.getValue());
		Iterator iter = node.iterator();
		while (iter.hasNext()) {
			MemberFigure n = (MemberFigure)iter.next();
			collectChildren(classifierSet, n);
		}
	}
}
