/*
 * Builds the GEF commands that put a module's Java packages and types into its diagram. Drop and
 * Java import commands show the classifiers already in the diagram as a checked tree in a
 * ClassDiagramDialog. They wrap the user's choice, with a map from type to edit model, in a
 * DeleteEditPartsCommand; package imports use a SelectionDropCommand with a converter instead.
 * createImportCommand picks the path from the diagram options and from whether the UML package is
 * mapped. Class diagram edit models get a final ClassDiagramLayoutCommand that does not record
 * positions. selectionState is the earlier dialog state, compared against and passed on.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.WireEditModelsCommand;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

public class CommandFactory {

	private ModuleEditModel editModel;
	/**
	 * Must be an AbstractDiagramModule: hasChanged casts it to compare mode, scope and level.
	 */
	private DeleteOptions selectionState;

	/**
	 * @param editModel
	 * @param selectionState 
	 */
	public CommandFactory(ModuleEditModel editModel, DeleteOptions selectionState) {
		this.editModel = editModel;
		this.selectionState = selectionState;
	}

	/**
	 * Returns null when the module has no Java elements, when the dialog is cancelled, or when
	 * nothing differs from the current diagram; otherwise the command carries the drop point (x,
	 * y) and the new dialog state.
	 */
	public Command createDropCommand(GraphicalEditPart containerPart, int x, int y) {

		List elements = collectJavaElements();
		if (elements.isEmpty()) {
			return null;
		}
		Hashtable hashtable = new Hashtable();
		
		CheckedTreeState inputTree = buildTypeTree(hashtable);
		// Diagram edit models get the dialog with wiring options; other module models get the
		// plain class dialog.
		ClassDiagramDialog dialog = editModel instanceof DiagramEditModel ? new WireShowOptionsDialog((DiagramEditModel) editModel) : new ClassDiagramDialog(editModel);
		dialog.setLabelProvider(new JavaElementLabelProvider());
		dialog.setContentProvider(new TypeHierarchyContentProvider(null));
		dialog.setInput(elements);
		dialog.setCheckedTree(inputTree);
		int open = dialog.open();
		if (open == Window.OK) {
			AbstractDiagramModule newState = dialog.getViewer3();
			
			Object[] result = dialog.getResult();
			if (hasChanged(hashtable, newState, result)) {
				return new DeleteEditPartsCommand(containerPart, editModel.getProject(), hashtable, result, new Point(x, y), false, newState);
			}
		}
		return null;
	}
	/**
	 * @return the Java packages shown by the edited module
	 */
	private List collectJavaElements() {
		List elements=new ArrayList();
		// A merged package yields all of its Java packages; any other module yields one entry, the
		// Java element of its diagram element.
		Object module = editModel.getModelElement();
		if(module instanceof MergedPackage){
			elements.addAll(MergedPackageHelper.getJavaPackages(editModel.getProject(), (MergedPackage) module));
		}else{
			DiagramElementModel dem = (DiagramElementModel) editModel.getDiagramElement();
			elements.add(dem.getJavaElement());
		}
		return elements;
	}
	/**
	 * The type check compares contents as sets, so order and duplicates do not count: keys {A, B}
	 * against result [B, A] with the same mode, scope and level give false and no command.
	 */
	private boolean hasChanged(Hashtable hashtable, AbstractDiagramModule newState, Object[] result) {
		List r = Arrays.asList(result);
		
		AbstractDiagramModule oldState=(AbstractDiagramModule) selectionState;
		return !(hashtable.keySet().containsAll(r) && r.containsAll(hashtable.keySet())) ||
				(oldState.getMode() != newState.getMode())||
				(!oldState.getScope().equals(newState.getScope()))||
				(oldState.getLevel() != newState.getLevel());
	}
	protected DiagramOptions getDiagramOptions() {
		return ((DiagramEditModel) editModel.getDiagramModel()).getOptions();
	}
	
	/**
	 * Resolves each name stored in the diagram options to a UML element, then a Type to its Java
	 * member and a Package to its Java package by name. Names that resolve to nothing are dropped,
	 * so the list can be shorter than the stored names, and it is empty when the options are null.
	 */
	protected List getDiagramElements() {
		DiagramOptions options = getDiagramOptions();
		ArrayList elements = new ArrayList();
		if (options != null) {
			EList props = options.getElementNames();

			IProject project = editModel.getProject();
			for (Iterator it = props.iterator(); it.hasNext();) {
				String element = (String) it.next();
				Object javaElement = null;
				Element umlElement = ProjectModelFacade.findElementByName(project, element);
				if (umlElement instanceof Type) {
					javaElement = UMLJavaBridge.findJavaMember(project, (Type) umlElement);
				}
				if (umlElement instanceof org.eclipse.uml2.uml.Package) {
					javaElement = UMLModelHelper.findPackage(project, ((org.eclipse.uml2.uml.Package) umlElement).getName());
				}
				if(javaElement != null) {
					elements.add(javaElement);
				}
			}
		}
		return elements;
	}
	public Command createImportCommand(GraphicalEditPart containerPart, IProgressMonitor monitor) {
		DiagramEditModel diagram = (DiagramEditModel) editModel.getDiagramModel();
		if (diagram.getOptions().isClassMode())
			return createClassDiagramCommand(monitor);
		return createPackageCommand(containerPart, monitor);
	}
	/**
	 * @return the import command followed by a layout of the class diagram
	 */
	private Command createClassDiagramCommand(IProgressMonitor monitor) {
		ImportElementsCommand cmd = new ImportElementsCommand((ClassDiagramEditModel) editModel, monitor);
		
		ClassDiagramLayoutCommand layout = new ClassDiagramLayoutCommand((ClassDiagramEditModel) editModel);
		layout.setPositionRecording(false);
		
		return cmd.chain(layout);
	}
	private Command createPackageCommand(GraphicalEditPart containerPart, IProgressMonitor monitor) {
		List elements = getDiagramElements();
		
		org.eclipse.uml2.uml.Package umlPackage = (org.eclipse.uml2.uml.Package) editModel.getModelElement();
		if(ProjectModelFacade.isPackageMapped(editModel.getProject(), umlPackage)){
			return createDiagramCommand(containerPart, elements, monitor);
		}
		return createJavaCommand(containerPart, elements, monitor);
	}
	/**
	 * @param containerPart
	 * @param elements
	 * @return
	 */
	private Command createJavaCommand(GraphicalEditPart containerPart, List elements, IProgressMonitor monitor) {
		List dropElements = collectJavaElements();
		if (dropElements.isEmpty()) {
			return null;
		}
		
		Hashtable elementMap = new Hashtable();
		CheckedTreeState inputTree = buildTypeTree(elementMap);
		
		Object[] result = null;
		DiagramOptions options =  getDiagramOptions();
		if (options.isShowSelectionDialog() && (!options.getElementNames().isEmpty() || elements.isEmpty())) {
			ClassDiagramDialog dialog = new ClassDiagramDialog(editModel);
			dialog.setLabelProvider(new JavaElementLabelProvider());
			dialog.setContentProvider(new TypeHierarchyContentProvider(elements, monitor));
			dialog.setInput(dropElements);
			// With no resolved elements nothing is prechecked and the tree is only refreshed;
			// otherwise the existing type tree supplies the checks.
			if(elements.isEmpty()){
				dialog.refresh();
			}else{
				dialog.setCheckedTree(inputTree);
			}

			// syncExec runs the open on the UI thread and waits, so getResult is read only after
			// the dialog has closed; a null result stops the import.
			Display.getDefault().syncExec(new DialogOpener(this, dialog));

			result = dialog.getResult();
			if (result == null) {
				return null;
			}
		} else {
			// Without the dialog, an empty list imports every type under the module's packages,
			// otherwise the resolved elements as they are.
			if (elements.isEmpty()) {
				result = TypeHierarchyContentProvider.collectAllTypes(dropElements);
			} else {
				result = elements.toArray();
			}
		}
		
		CompoundEditCommand compound = new CompoundEditCommand();
		// No drop point is given, and the flag is true only when stored elements were resolved.
		DeleteEditPartsCommand propertiesCommand = new DeleteEditPartsCommand(containerPart, editModel.getProject(), elementMap, result, null, !elements.isEmpty(), selectionState, monitor);
		
		compound.add(propertiesCommand);
		
		GraphicalEditPart diagramPart = (GraphicalEditPart) containerPart.getRoot();
		Rectangle bounds = diagramPart.getFigure().getBounds();
		// Copied so the layout works on its own rectangle rather than the root figure's live
		// bounds.
		bounds = bounds.getCopy();
		
		if (editModel instanceof ClassDiagramEditModel) {
			ClassDiagramLayoutCommand layout = new ClassDiagramLayoutCommand((ClassDiagramEditModel) editModel, bounds);
			layout.setPositionRecording(false);
			compound.add(layout);
		}

		return compound;
	}
	private Command createDiagramCommand(GraphicalEditPart containerPart, List elements, IProgressMonitor monitor) {
		ProgressCompoundCommand compound = new ProgressCompoundCommand(monitor);
		GraphicalEditPart diagramPart = (GraphicalEditPart) containerPart.getRoot();
		Rectangle bounds = diagramPart.getFigure().getBounds();
		bounds = bounds.getCopy();
		
		// With Java import turned off in the preferences, the compound holds at most the layout
		// step.
		if (UMLPreferences.isImportJavaElements()) {
			IProject project = editModel.getProject();
			if (elements.isEmpty()){
				// With no stored elements, every package fragment of the Java project is collected
				// and dropped, turned into UML packages by PackageFragmentConverter; dependencies
				// are then updated and the packages wired.
				HashMap map = new HashMap();
				IJavaProject javaProject = JavaCore.create(project);
				JavaModelUtil.collectPackageFragments(javaProject, true, false, map);
				
				PackageFragmentConverter converter = new PackageFragmentConverter(this, project);
				
				SelectionDropCommand propertiesCommand = new SelectionDropCommand(containerPart,new StructuredSelection(map.values().toArray()), null, !map.isEmpty(), converter, monitor);
				compound.add(propertiesCommand);
				compound.add(new UpdateDependenciesJob(project));
				
				WireEditModelsCommand chain = new WireEditModelsCommand() {
					// The children are read when the command runs, not when it is built, so
					// elements added by the earlier steps are included.
					public void doExecute() {
						setSelectedObjects(((List)editModel.getChildren()).toArray());
						super.doExecute();
					}
				};
				chain.setWireOptions(4);
				compound.add(chain);
			}else{
				// Stored elements are dropped as they are, converted through the diagram's
				// DiagramElementConverter.
				DiagramElementConverter converter = new DiagramElementConverter((DiagramEditModel) editModel.getDiagramModel());
				SelectionDropCommand propertiesCommand = new SelectionDropCommand(containerPart,new StructuredSelection(elements.toArray()), null, !elements.isEmpty(), converter, monitor);
				compound.add(propertiesCommand);
			}
		}
		
		// Only class diagram models get a layout step.
		if (editModel instanceof ClassDiagramEditModel) {
			ClassDiagramLayoutCommand layout = new ClassDiagramLayoutCommand((ClassDiagramEditModel) editModel, bounds);
			layout.setPositionRecording(false);
			compound.add(layout);
		}
		
		return compound;
	}
	/**
	 * Builds the tree of types already shown in the diagram and fills the map from type to its edit model.
	 * @return the root of the type tree
	 */
	private CheckedTreeState buildTypeTree(Map elementMap) {
		Set modelElements=new HashSet();
		
		List models = editModel.getModels(ClassifierEditModel.class);

		// First pass: keep only classifier models whose Java type lies in one of the module's
		// packages, recomputing collectJavaElements for every model; models without a Java type
		// are skipped.
		for (Iterator it = models.iterator(); it.hasNext();) {
			Object m = it.next();
			if(m instanceof ClassifierEditModel){
				ClassifierEditModel cem = (ClassifierEditModel) m;
				IType type = (IType) cem.getJavaElement();
				List packages = collectJavaElements();
				for (Iterator iter = packages.iterator(); iter.hasNext();) {
					Object element = iter.next();
					if(type != null && element.equals(type.getPackageFragment())){
						modelElements.add(cem);
						elementMap.put(type, cem);
					}
				}
			}
		}
		CheckedTreeFilter treeFilter = new CheckedTreeFilter();
		CheckedTreeState inputTree=new CheckedTreeState();
		HashSet types=new HashSet();
		
		// Second pass: for each kept model, the children of its own type tree go under the root
		// unless its type was already collected, and then a node for the type itself is always
		// added. modelElements is a HashSet, so the visiting order, and with it which trees reach
		// the root first, is not fixed.
		for (Iterator it = modelElements.iterator(); it.hasNext();) {
			Object elem = it.next();
			Object elementType = null;
			CheckedTreeState more = null;
			if(elem instanceof ClassifierEditModel){
				ClassifierEditModel cem = (ClassifierEditModel) elem;
				elementType = cem.getJavaElement();
				if (cem != null && elementType != null) {
					more = cem.getTypeTree();
					// The shared filter is set on each model's tree before its children are moved
					// under the root.
					more.setFilter(treeFilter);
					if (!types.contains(elementType)){
						for (Iterator iterator = more.getChildren().iterator(); iterator.hasNext();) {
							CheckedTreeState child = (CheckedTreeState) iterator.next();
							inputTree.addChild(child);
							collectTypes(types, child);
						}
					}
				}
			}
			if (elementType != null) {
				more = new CheckedTreeState(elementType);
				inputTree.addChild(more);
				
				collectTypes(types, more);
			}
		}
		
		return inputTree;
	}

	/**
	 * Adds the element of this node and, recursively, of every descendant, depth first.
	 */
	protected void collectTypes(HashSet types, CheckedTreeState more) {
		types.add(more.getElement());
		for (Iterator iterator = more.iterator(); iterator.hasNext();) {
			CheckedTreeState child = (CheckedTreeState) iterator.next();
			collectTypes(types, child);
		}
	}
}
