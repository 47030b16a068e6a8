/*
 * Package edit part helper that adds dependency actions to a diagram's context menu and turns each
 * choice into a command. Menu building reads the package's dependency set, groups it by supplier
 * name and wraps each choice in an action whose run executes a command and then calls reset. Other
 * entry points import model elements at a screen point, run the auto-layout, or place a class,
 * interface or enumeration picked from the matching Java package in a selection dialog. All edits
 * go through executeCommand, and the dependency set is fetched from the package model on each
 * call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyContributor extends AbstractPackageEditPart
{
	public PackageDependencies getPackageDependencies()
	{
		// The package model's dependency object is cast, so the model must supply a
		// PackageDependencies instance.
		return (PackageDependencies) getPackageModel()
				.getPackageDependencies();
	}

	public Dependency[] getDependencies()
	{
		return getPackageDependencies().getDependencies();
	}

	public boolean isEditable()
	{
		return getPackageDependencies().isEditable();
	}

	public IFigure getContentFigure()
	{
		return getEditPart().getFigure();
	}

	public void addDependency(Dependency d, Rectangle bounds)
	{
		executeCommand(new CreateDependencyCommand(getPackageDependencies(), d, bounds));
	}

	public void importDependencies()
	{
		executeCommand(new ImportDependenciesCommand(getPackageDependencies()));
	}

	public void createPackageView()
	{
		// The package model goes in first, followed by whatever collectContents adds, and the
		// whole vector is handed to a single command.
		Vector v = new Vector();
		PackageEditModel useCasePackEdit = getPackageModel();
		v.addElement(useCasePackEdit);
		useCasePackEdit.collectContents(v);
		executeCommand(new GraphicalEditCommand2(v));
	}

	public void addContextMenuItems(IMenuManager manager)
	{
		super.addContextMenuItems(manager);
		addOpenSchemaMenu(manager);

		// The location is taken once, while the menu is built, in display coordinates, so the
		// import later runs where the menu opened and not where the cursor is when the item is
		// picked.
		final Point cursorLocation = Display.getDefault().getCursorLocation();
		Action importAction = new Action(Messages.getString(501), PlatformUI
				.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_ETOOL_IMPORT_WIZ))
		{
			public void run()
			{
				addDependencyAt(cursorLocation);
				reset();
			}
		};
		importAction.setToolTipText(Messages.getString(502));
		manager.insertBefore("group.open", importAction);

		MenuManager dependenciesMenu = new MenuManager(
				Messages.getString(721),
				"item-dependencies"); //$NON-NLS-1$
		// The bounds are copied now, so every single-dependency item places its element at the
		// content figure's bounds as they were when the menu opened.
		dependenciesMenu.add(buildDependencyMenu(getContentFigure().getBounds()
				.getCopy()));

		Action importDependencies = new Action(Messages.getString(724), null)
		{
			public void run()
			{
				importDependencies();
				reset();
			}
		};
		dependenciesMenu.add(importDependencies);
		// The import and package-view actions are both disabled when the dependency set is not
		// editable.
		importDependencies.setEnabled(isEditable());
		Action createPackageView = new Action(Messages.getString(722),
				null)
		{
			public void run()
			{
				createPackageView();
				reset();
			}
		};
		createPackageView.setEnabled(isEditable());
		dependenciesMenu.add(createPackageView);
		Action action = createFeatureAction();
		if (action != null)
			dependenciesMenu.add(action);
		manager.insertAfter("group-tools", dependenciesMenu); //$NON-NLS-1$

		// The refresh action is offered only for UML2 diagrams that already have children, and it
		// is itself disabled on read-only models.
		if (DiagramTypes.isUml2(getEditModel())
				&& !getEditModel().getChildren().isEmpty())
		{
			Action refr = createRefreshAction();
			if (refr != null)
			{
				manager.insertAfter("group-tools", refr); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Builds the dependencies submenu from supplier names sorted as strings. A supplier with one
	 * dependency gets a single item in the top menu. A supplier with several gets its own submenu
	 * that starts with an add-all action and a separator. For example, supplier B with one
	 * dependency and supplier A with two give a submenu A (add-all plus two items) followed by a
	 * top-level item labelled with B, two spaces and its dependency label.
	 */
	public MenuManager buildDependencyMenu(final Rectangle bounds)
	{
		final Dependency[] dependencies = getDependencies();
		final IProject project = getPackageModel().getProject();
		Map de_dependency = new HashMap();
		for (int i = 0; i < dependencies.length; i++)
		{
			// Only the first supplier's name is used as the grouping key, and dependencies with no
			// supplier are left out of the menu.
			Collection suppliers = dependencies[i].getSuppliers();
			if (!suppliers.isEmpty())
			{
				String supplier = ((NamedElement) (suppliers.iterator().next()))
						.getName();
				List list = (List) de_dependency.get(supplier);
				if (list == null)
				{
					list = new ArrayList();
					de_dependency.put(supplier, list);
				}
				list.add(dependencies[i]);
			}
		}

		MenuManager dependencyManager = new MenuManager(Messages.getString(644));
		// With no dependencies, the submenu comes back titled but empty.
		if (dependencies.length > 0)
		{
			List l = new ArrayList(de_dependency.keySet());
			Collections.sort(l);
			for (Iterator i = l.iterator(); i.hasNext();)
			{
				String s = (String) i.next();
				MenuManager menuManager = dependencyManager;
				final List list = (List) de_dependency.get(s);
				boolean singleMode = list.size() == 1;
				if (!singleMode)
				{
					menuManager = new MenuManager(s);
					dependencyManager.add(menuManager);
					final String addAllMessage = Messages
							.getString(1584);
					menuManager.add(new Action(addAllMessage)
					{
						public void run()
						{
							// The chained creations reach executeCommand as one command, labelled
							// with the add-all message.
							Command command = new LabelledCommand(this,
									addAllMessage);
							// Unlike the single items, add-all reads fresh bounds at run time and
							// shifts them 50 pixels right per dependency, so three dependencies
							// start at x, x+50 and x+100 on the same y.
							Rectangle startBounds = getContentFigure()
									.getBounds().getCopy();

							for (Iterator iterator = list.iterator(); iterator
									.hasNext();)
							{
								Dependency dependency = (Dependency) iterator
										.next();
								command = command.chain(new CreateDependencyCommand(
										getPackageDependencies(), dependency,
										startBounds));
								startBounds.translate(50, 0);
							}
							executeCommand(command);
							reset();
						}
					});
					menuManager.add(new Separator());
				}
				for (Iterator iterator = list.iterator(); iterator.hasNext();)
				{
					Dependency dependency = (Dependency) iterator.next();
					String label = DependencyUtil.getDependencyLabel(project,
							dependency);
					// a single dependency sits in the top menu, so it carries the supplier name
					if (singleMode)
					{
						// The label becomes the supplier name, two spaces, then the dependency
						// label.
						StringBuffer buffer = new StringBuffer(String.valueOf(s));
						buffer.append("  ").append(label); //$NON-NLS-1$
						label = buffer.toString();
					}
					menuManager.add(new DataAction(label,
							dependency)
					{

						public void run()
						{
							addDependency((Dependency) getData(), bounds);
							reset();
						}
					});
				}
			}
		}

		return dependencyManager;
	}

	/**
	 * Import elements from model to current view.
	 */
	public void addDependencyAt(Point point)
	{
		// Both the edit model and its diagram are cast, so this works only for a package edit
		// model whose diagram is a DiagramEditModel.
		PackageEditModel packageModel = (PackageEditModel) getEditModel();
		DiagramEditModel diagramModel = (DiagramEditModel) packageModel.getDiagram();
		DiagramStyleSet styleSet = DiagramStyles
				.createModelStyle(diagramModel);
		ImportPackageCommandBuilder importer = new ImportPackageCommandBuilder(
				packageModel, styleSet);
		// The diagram is flagged as changed before the import command is built, so the flag stays
		// set even when the builder returns null and nothing runs.
		diagramModel.getState().setChanged(true);
		Command importCommand = importer.createImportCommand(getEditPart(),
				point.x, point.y);
		// After a successful import the package elements are refreshed first, and only then is the
		// layout command created and executed.
		if (importCommand != null)
		{
			executeCommand(importCommand);
			packageModel.refreshElements();
			executeCommand(createLayoutModel());
		}
	}

	/**
	 * Auto-layout.
	 * 
	 * @return <code>DiagramLayoutCommand</code>
	 */
	public DiagramLayoutCommand createLayoutModel()
	{
		PackageEditModel model = getPackageModel();
		// The layout area is a copy of the root figure's bounds, the whole viewer content rather
		// than this part's own figure.
		Rectangle bounds = ((GraphicalEditPart) getEditPart().getRoot())
				.getFigure().getBounds().getCopy();
		return new DiagramLayoutCommand(model, bounds);

	}

	public void executeModelCommand()
	{
		DiagramLayoutCommand layout = createLayoutModel();
		// Unlike the layout that follows an import, this run is also told to refresh.
		layout.setRefresh(true);
		executeCommand(layout);
	}

	/**
	 * Refresh.
	 * 
	 * @return <code>Action</code>
	 */
	public Action createRefreshAction()
	{
		Action action = new Action(Messages.getString(614))
		{

			public void run()
			{
				executeModelCommand();
				reset();
			}
		};

		action.setEnabled(!getEditModel().isReadOnly());
		return action;
	}

	public void createClassAt(Point point)
	{
		// convert the display location to viewer control coordinates
		point = ((EditPartViewer) getEditPartViewer()).getControl().toControl(
				point);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		// Nothing is created if no package fragment is found, the dialog is cancelled or the Java
		// model fails, because each of these yields null here.
		IType type_ = selectClass();
		if (type_ != null)
		{
			// The classifier found for the chosen type is cast to a UML Class, so any other kind
			// of classifier throws a ClassCastException here.
			org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) ClassifierHelper
					.getClassifier(project, type_);
			executeCommand(new CreateElementCommand(model, clazz, point));
		}
	}

	public void createInterfaceAt(Point point)
	{
		// convert the display location to viewer control coordinates
		point = ((EditPartViewer) getEditPartViewer()).getControl()
				.toControl(point);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		IType type_ = selectInterface();
		if (type_ != null)
		{
			Interface _interface = (Interface) ClassifierHelper
					.getClassifier(project, type_);
			executeCommand(new CreateElementCommand(model, _interface, point));
		}
	}

	public void createDiagramAt(Point point)
	{
		// convert the display location to viewer control coordinates
		point = ((EditPartViewer) getEditPartViewer())
				.getControl().toControl(point);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		// This path picks a Java enum and creates a UML Enumeration, looking it up through
		// ProjectModelFacade rather than ClassifierHelper.
		IType type_ = selectEnumeration();
		if (type_ != null)
		{
			Enumeration enm = (Enumeration) ProjectModelFacade.findClassifier(
					project, type_);
			executeCommand(new CreateElementCommand(model, enm, point));
		}
	}

	private IPackageFragment findPackageFragment()
	{
		UMLPlugin.getDefault()
				.getWorkbench();
		PackageEditModel model = getPackageModel();
		String qualifiedName = model.getQualifiedName();
		// Looks up the Java package whose qualified name matches the package model; a null result
		// makes every select method return null without showing a dialog.
		IPackageFragment pkg = ResourceLoader.findPackage(
				model.getProject(), qualifiedName);
		return pkg;
	}

	private IType selectClass()
	{
		IWorkbench workbench = UMLPlugin.getDefault()
				.getWorkbench();
		IPackageFragment pkg = findPackageFragment();
		if (pkg == null)
			return null;
		try
		{
			IType classes[] = null;
			// Class files, compilation units and bare types are all scanned; compilation units go
			// through getTypes, which in JDT gives only top-level types, so nested classes are not
			// offered.
			IJavaElement children[] = pkg.getChildren();
			Vector waitClasses = new Vector();
			for (int i = 0; i < children.length; i++)
			{
				IJavaElement pkgChild = children[i];
				if (pkgChild instanceof IClassFile)
				{
					IType type = ((IClassFile) pkgChild).getType();
					if (type.isClass())
						waitClasses.add(type);
				}
				else if (pkgChild instanceof ICompilationUnit)
				{
					IType types[] = ((ICompilationUnit) pkgChild).getTypes();
					for (int j = 0; j < types.length; j++)
						if (types[j].isClass())
							waitClasses.add(types[j]);
				}
				else if (pkgChild instanceof IType)
				{
					IType type = (IType) pkgChild;
					if (type.isClass())
						waitClasses.add(type);
				}
			}
			classes = new IType[waitClasses.size()];
			waitClasses.copyInto(classes);
			// The dialog opens even when no class was found, and then shows an empty list.
			ElementListSelectionDialog dlg = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dlg.setElements(classes);
			dlg.setTitle(Messages.getString(237));
			dlg.setMessage(Messages.getString(238));
			// Zero is the OK return code, and only the first selected element is returned; a
			// cancel falls through to null.
			if (dlg.open() == 0)
			{
				return (IType) dlg.getFirstResult();
			}
		}
		catch (JavaModelException e)
		{
			// A Java model failure while reading the package children counts as no selection.
			return null;
		}
		return null;
	}

	private IType selectInterface()
	{
		IWorkbench workbench = UMLPlugin.getDefault()
				.getWorkbench();
		IPackageFragment pkg = findPackageFragment();
		if (pkg == null)
			return null;
		try
		{
			IType classes[] = null;
			// Same scan as selectClass, but keeping only types for which isInterface holds.
			IJavaElement children[] = pkg.getChildren();
			Vector waitClasses = new Vector();
			for (int i = 0; i < children.length; i++)
			{
				IJavaElement pkgChild = children[i];
				if (pkgChild instanceof IClassFile)
				{
					IType type = ((IClassFile) pkgChild).getType();
					if (type.isInterface())
						waitClasses.add(type);
				}
				else if (pkgChild instanceof ICompilationUnit)
				{
					IType types[] = ((ICompilationUnit) pkgChild).getTypes();
					for (int j = 0; j < types.length; j++)
						if (types[j].isInterface())
							waitClasses.add(types[j]);
				}
				else if (pkgChild instanceof IType)
				{
					IType type = (IType) pkgChild;
					if (type.isInterface())
						waitClasses.add(type);
				}
			}
			classes = new IType[waitClasses.size()];
			waitClasses.copyInto(classes);
			ElementListSelectionDialog dlg = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dlg.setElements(classes);
			dlg.setTitle(Messages.getString(239));
			dlg.setMessage(Messages.getString(240));
			if (dlg.open() == 0)
			{
				return (IType) dlg.getFirstResult();
			}
		}
		catch (JavaModelException e)
		{
			return null;
		}
		return null;
	}

	private IType selectEnumeration()
	{
		IWorkbench workbench = UMLPlugin.getDefault()
				.getWorkbench();
		IPackageFragment pkg = findPackageFragment();
		if (pkg == null)
			return null;
		try
		{
			IType classes[] = null;
			// Same scan as selectClass, but keeping only enum types.
			IJavaElement children[] = pkg.getChildren();
			Vector waitClasses = new Vector();
			for (int i = 0; i < children.length; i++)
			{
				IJavaElement pkgChild = children[i];
				if (pkgChild instanceof IClassFile)
				{
					IType type = ((IClassFile) pkgChild).getType();
					if (type.isEnum())
						waitClasses.add(type);
				}
				else if (pkgChild instanceof ICompilationUnit)
				{
					IType types[] = ((ICompilationUnit) pkgChild).getTypes();
					for (int j = 0; j < types.length; j++)
						if (types[j].isEnum())
							waitClasses.add(types[j]);
				}
				else if (pkgChild instanceof IType)
				{
					IType type = (IType) pkgChild;
					if (type.isEnum())
						waitClasses.add(type);
				}
			}
			classes = new IType[waitClasses.size()];
			waitClasses.copyInto(classes);
			ElementListSelectionDialog dlg = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dlg.setElements(classes);
			dlg.setTitle(Messages.getString(163));
			dlg.setMessage(Messages.getString(164));
			if (dlg.open() == 0)
			{
				return (IType) dlg.getFirstResult();
			}
		}
		catch (JavaModelException e)
		{
			return null;
		}
		return null;
	}

	public void performDefaultAction()
	{
		PackageEditModel model = getPackageModel();
		Shell shell = UMLPlugin.getShell();
		// The dialog comes from the edition's dialog factory and gets the package model as input;
		// the model is refreshed only when the user confirms with OK.
		AssociationEditor dialog = EditionExtensionRegistry.getDialogFactory()
				.createDialog(shell, model);
		dialog.setInput(model);
		int result = dialog.open();
		if (result == Dialog.OK)
		{
			model.refresh();
		}
	}
}
