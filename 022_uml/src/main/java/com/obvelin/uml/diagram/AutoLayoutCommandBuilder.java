package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.obf.ElementFilter;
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
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

/**
 * Builder for auto layout commands.
 */
public class AutoLayoutCommandBuilder {

	/**
	 * Host model for the whole builder. Several methods cast it or its owner to DiagramEditModel
	 * or ClassDiagramEditModel, so those paths need a model of that kind.
	 */
	private ModuleEditModel editModel;
	private ModelTask selectionSource;

	/**
	 * @param editModel the edit model
	 * @param selectionSource is the filters that were used for the 
	 *            last command execution
	 */
	public AutoLayoutCommandBuilder(ModuleEditModel editModel, ModelTask selectionSource) {
		this.editModel = editModel;
		this.selectionSource = selectionSource;
	}

	/**
	 * Creates an auto layout command
	 * @param hostPart is the target of the drop operation
	 * @param x is the x coordinate of the latest mouse pos
	 * @param y is the y coordinate of the latest mouse pos
	 * @return a complex command that imports  elements,
	 *         deletes others, etc.
	 */
	public Command createCommand(GraphicalEditPart hostPart, int x, int y) {
		// get the selected Java elements
		List source = getSelectedPackages();
		// With no source packages there is nothing to choose from, so no dialog opens and null is
		// returned.
		if (source.isEmpty()) {
			return null;
		}

		// remember existing elements
		Hashtable selection = new Hashtable();
		// Fills selection with Java type to classifier edit model for the elements already shown.
		// hasChanged later compares the user's choice against these keys.
		MemberFigure root = collectEditModels(selection);

		// ask the user how to proceed
		ImportSelectionDialog dialog;
		// Diagram edit models get the dialog variant built on the DiagramEditModel; other modules
		// get the plain import dialog.
		if (editModel instanceof DiagramEditModel) {
			dialog = new DiagramShowOptionsDialog((DiagramEditModel) editModel);
		} else {
			dialog = new ImportSelectionDialog(editModel);
		}

		dialog.setLabelProvider(new JavaElementLabelProvider());
		dialog.setContentProvider(new TypeHierarchyContentProvider(null));
		dialog.setInput(source);
		dialog.setViewerState(root);

		// A command is built only when the user confirms and something differs. Cancelling, or
		// confirming an unchanged choice, yields null.
		if (dialog.open() == IDialogConstants.OK_ID) {
			DiagramFilter filter = dialog.getFilter();

			Object[] result = dialog.getResult();
			if (hasChanged(selection, filter, result)) {
				// create the command
				return new DeleteElementsCommand(hostPart, editModel.getProject(), selection,
						result, new Point(x, y), false, filter);
			}
		}
		return null;
	}

	/**
	 * @return the IJavaElement's of the source model
	 */
	private List getSelectedPackages() {
		List result = new ArrayList();
		Object sourceObject = editModel.getSourceObject();
		if (sourceObject instanceof MergedPackage) {
			result.addAll(MergedPackageHelper.getJavaPackages(editModel.getProject(),
					(MergedPackage) sourceObject));
		} else {
			// When the source object is not a MergedPackage, the module's model object is its
			// Java package.
			result.add(editModel.getModelObject());
		}
		return result;
	}

	/**
	 * @param selection
	 * @param filter
	 * @param result
	 * @return true, iff the user has changed something
	 */
	private boolean hasChanged(Hashtable selection, DiagramFilter filter, Object[] result) {
		// The choice counts as unchanged only when both sets hold the same elements and style,
		// scope and priority all match. Because containsAll runs both ways, order and duplicates
		// do not matter.
		List all = Arrays.asList(result);
		// selectionSource must be a DiagramFilter here, and its scope must be non-null because
		// equals is called on it.
		DiagramFilter selectionFilter = (DiagramFilter) selectionSource;
		return !(selection.keySet().containsAll(all))
				|| !(all.containsAll(selection.keySet()))
				|| selectionFilter.getStyle() != filter.getStyle()
				|| !selectionFilter.getScope().equals(filter.getScope())
				|| selectionFilter.getPriority() != filter.getPriority();
	}

	public DiagramOptions getDiagramOptions() {
		// The owner must be a DiagramEditModel, or this cast throws.
		DiagramEditModel owner = (DiagramEditModel) editModel.getOwner();
		return owner.getOptions();
	}

	/**
	 * Resolves each group id of the diagram options to a Java type or a Java package. Ids that
	 * resolve to neither are skipped. Without options the result is an empty list, never null.
	 */
	public List getOptionElements() {
		DiagramOptions options = getDiagramOptions();
		List result = new ArrayList();
		if (options != null) {
			EList groups = options.getGroups();
			IProject project = editModel.getProject();
			for (Iterator iter = groups.iterator(); iter.hasNext();) {
				String id = (String) iter.next();
				Element element = ProjectModelFacade.findElementByName(project, id);
				Object scope = null;
				if (element instanceof Type) {
					// Get Java type
					Type umlType = (Type) element;
					scope = UMLJavaBridge.findJavaType(project, umlType);
				}
				if (element instanceof org.eclipse.uml2.uml.Package) {
					org.eclipse.uml2.uml.Package umlPackage = (org.eclipse.uml2.uml.Package) element;
					// Packages are looked up by their simple UML name, not by a qualified name.
					scope = UMLModelHelper.findPackage(project, umlPackage.getName());
				}
				if (scope != null) {
					result.add(scope);
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Creates an auto layout command
	 * @param part is the target of the drop operation
	 * @param monitor is the progress monitor of the operation
	 */
	public Command createCommand(GraphicalEditPart part, IProgressMonitor monitor) {
		DiagramEditModel dem = (DiagramEditModel) editModel.getOwner();
		// Dirty options mean the class diagram is rebuilt from the options. Otherwise the
		// package-based command is used.
		if (dem.getOptions().isDirty()) {
			return createClassDiagramCommand(monitor);
		}
		return createPackageCommand(part, monitor);
	}

	/**
	 * Creates a command to import classes into the class diagram.
	 * @param progressMonitor
	 * @return a command that imports the elements and arranges them
	 */
	private Command createClassDiagramCommand(IProgressMonitor progressMonitor) {
		// insert the elements
		ImportElementsCommand importCommand = new ImportElementsCommand(
				(ClassDiagramEditModel) this.editModel, progressMonitor);
		// arrange all elements with default layout algorithm
		DiagramLayoutCommand arrangeCommand = new DiagramLayoutCommand((ClassDiagramEditModel) this.editModel);
		arrangeCommand.setRecording(false);
		// Import comes first in the chain so that the arrange step sees the newly imported
		// elements.
		return importCommand.chain(arrangeCommand);
	}

	/**
	 * Creates the command for the elements chosen by the diagram options.
	 * @param hostPart is the target of the auto layout operation
	 * @param progressMonitor is the progress monitor of the executing thread
	 * @return a command that imports the elements and arranges them
	 */
	private Command createPackageCommand(GraphicalEditPart hostPart, IProgressMonitor progressMonitor) {
		List options = getOptionElements();

		// The source object must be a UML Package here, or this cast throws.
		org.eclipse.uml2.uml.Package umlPackage = (org.eclipse.uml2.uml.Package) this.editModel.getSourceObject();
		if (ProjectModelFacade.isPackageMapped(editModel.getProject(), umlPackage)) {
			return createJavaImportCommand(hostPart, options, progressMonitor);
		}
		return createImportCommand(hostPart, options, progressMonitor);
	}

	private Command createImportCommand(GraphicalEditPart hostPart, List options,
			IProgressMonitor progressMonitor) {
		// get the selected Java elements
		List source = getSelectedPackages();
		if (source.isEmpty()) {
			return null;
		}

		final Hashtable selection = new Hashtable();
		MemberFigure root = collectEditModels(selection);
		Object[] elements = null;

		DiagramOptions diagramOptions = getDiagramOptions();
		// ask the user how to proceed
		if (diagramOptions.isShowAll() && (!diagramOptions.getGroups().isEmpty() || options.isEmpty())) {
			final ImportSelectionDialog dialog = new ImportSelectionDialog(editModel);

			dialog.setLabelProvider(new JavaElementLabelProvider());
			dialog.setContentProvider(new TypeHierarchyContentProvider(options, progressMonitor));
			dialog.setInput(source);
			// With no option elements there is no seed for the tree, so only the list is shown.
			if (options.isEmpty()) {
				// Do not show a tree, when there is no seed
				dialog.hideTree();
			} else {
				dialog.setViewerState(root);
			}

			// The dialog must run on the SWT UI thread. syncExec blocks the calling thread until
			// the dialog closes, so getResult below sees the user's choice.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					dialog.open();
				}
			});

			elements = dialog.getResult();
			// A null result stops the operation without building a command.
			if (elements == null) {
				return null;
			}
		} else {
			// If no option elements exist, every type in the source fragments is taken; otherwise
			// exactly the option elements are taken.
			if (options.isEmpty()) {
				// no options for the diagram.
				elements = TypeHierarchyContentProvider.getTypesInFragments(source);
			} else {
				elements = options.toArray();
			}
		}

		// add an interactive command that adds elements
		// either from an options group or by interactive showing.
		CompoundEditCommand command = new CompoundEditCommand();
		// The boolean argument is true only when option elements exist.
		command.add(new DeleteElementsCommand(hostPart, editModel.getProject(), selection, elements,
				null, !options.isEmpty(), selectionSource, progressMonitor));

		// arrange all elements of class diagrams
		Rectangle fb = ((GraphicalEditPart) hostPart.getRoot()).getFigure().getBounds().getCopy();
		// Only class diagrams get an arrange step; other module models only get the delete/import
		// command.
		if (editModel instanceof ClassDiagramEditModel) {
			DiagramLayoutCommand arrangeCommand = new DiagramLayoutCommand((ClassDiagramEditModel) editModel, fb);
			arrangeCommand.setRecording(false);
			command.add(arrangeCommand);
		}

		return command;
	}

	private Command createJavaImportCommand(GraphicalEditPart hostPart, List options,
			IProgressMonitor progressMonitor) {

		ProgressCompoundCommand command = new ProgressCompoundCommand(progressMonitor);

		// Bounds for updating the layout
		Rectangle fb = ((GraphicalEditPart) hostPart.getRoot()).getFigure().getBounds().getCopy();

		// add model elements for Java classes
		boolean addTypes = UMLPreferences.isDependencyOption7();
		if (addTypes) {
			IProject project = editModel.getProject();
			// Without option elements, every package of the project is dropped. Then the project
			// is refreshed and the edit models are wired.
			if (options.isEmpty()) {
				// get all packages
				Map map = new HashMap();
				ElementFilter.putPackages(JavaCore.create(project), true, false, map);
				ModelTask task = new ModelTask() {
					// Only package fragments produce a result: a UML package is found or created
					// for each one and also added to secondary. Any other source yields null.
					public Object apply(Object source, Collection secondary) {
						if (source instanceof IPackageFragment) {
							org.eclipse.uml2.uml.Package umlPackage;
							umlPackage = ProjectModelFacade.getPackageFor(project,
									(IPackageFragment) source);
							secondary.add(umlPackage);
							return umlPackage;
						}
						return null;
					}

					public void run(IProgressMonitor monitor, ModuleEditModel edit) {
						// do nothing
					}

					public int getPriority() {
						return 0;
					}
				};

				// The boolean argument is false when no packages were found.
				command.add(new DropCommand(hostPart, new StructuredSelection(map.values().toArray()),
						null, !map.isEmpty(), task, progressMonitor));
				command.add(new RefreshProjectCommand(project));
				WireEditModelsCommand wire = new WireEditModelsCommand() {
					public void doExecute() {
						// The model's elements must be a List for this cast.
						setSelectedObjects(editModel.getChildren().toArray());
						super.doExecute();
					}
				};
				wire.setWireOptions(4);
				command.add(wire);
			} else {
				PackageDependencyCollector packageCollector = new PackageDependencyCollector(
						(DiagramEditModel) editModel.getOwner());
				command.add(new DropCommand(hostPart, new StructuredSelection(options.toArray()), null,
						!options.isEmpty(), packageCollector, progressMonitor));
			}
		}

		// arrange all elements of class diagrams
		if (editModel instanceof ClassDiagramEditModel) {
			DiagramLayoutCommand arrangeCommand = new DiagramLayoutCommand((ClassDiagramEditModel) editModel, fb);
			arrangeCommand.setRecording(false);
			command.add(arrangeCommand);
		}
		return command;
	}

	/**
	 * Fills the given map with the Java types of the current classifier children
	 * of the selected packages and their edit models. In addition, the method
	 * returns a tree built from these classifiers.
	 * @param selection map to be filled
	 * @return root of the tree with all EditPartModels
	 * @see MemberFigure
	 */
	private MemberFigure collectEditModels(Map selection) {
		// A classifier is recorded only when its Java type lies in one of the selected packages.
		// The selected packages are fetched again for every child.
		Set all = new HashSet();
		for (Object child : editModel.getChildrenOfType(ClassifierEditModel.class)) {
			if (child instanceof ClassifierEditModel) {
				ClassifierEditModel classifierModel = (ClassifierEditModel) child;
				// The classifier's model object must be an IType or null, or this cast throws.
				IType javaModel = (IType) classifierModel.getModelObject();
				for (IPackageFragment pf : (List<IPackageFragment>) getSelectedPackages()) {
					if (javaModel != null && pf.equals(javaModel.getPackageFragment())) {
						all.add(child);
						selection.put(javaModel, classifierModel);
					}
				}
			}
		}

		ClassifierEditModelUnwrapper unwrapper = new ClassifierEditModelUnwrapper();
		MemberFigure root = new MemberFigure();
		// Remember processed elements
		HashSet nodes = new HashSet();
		for (Object model : all) {
			Object javaModel;
			ClassifierEditModel classifierModel;

			// unwrap the model objects to get the underlying Java model
			javaModel = ((ClassifierEditModel) model).getModelObject();
			// get all graph descendants and build a tree
			if (model instanceof ClassifierEditModel) {
				// This should be always true !
				classifierModel = (ClassifierEditModel) model;
				if (classifierModel != null && javaModel != null) {
					MemberFigure modelTree = classifierModel.getAttributeContainer();
					modelTree.setConverter(unwrapper);

					if (!nodes.contains(javaModel)) {
						List children = modelTree.getChildren();
						for (Object element : children) {
							root.addChild((MemberFigure) element);
							collectChildren(nodes, (MemberFigure) element);
						}
					}
				}
			}
			// Each classifier's own type is always added as a direct child of the root, even if it
			// already appears inside another subtree.
			if (javaModel != null) {
				MemberFigure node = new MemberFigure(javaModel);
				root.addChild(node);
				collectChildren(nodes, node);
			}
		}
		return root;
	}

	/**
	 * Adds all children of the given tree to the collection. The root element
	 * is also added to the collection.
	 * @param collection to be filled.
	 * @param tree the tree with all elements to be collected.
	 */
	public void collectChildren(HashSet collection, MemberFigure tree) {
		// The tree is assumed to be acyclic; a cycle would recurse without end.
		collection.add(tree.getElement());
		for (Object element : tree) {
			collectChildren(collection, (MemberFigure) element);
		}
	}
}
