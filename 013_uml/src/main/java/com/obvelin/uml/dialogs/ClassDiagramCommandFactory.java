package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.WireEditModelsCommand;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Builds commands that add classifiers to the class diagram of the given module edit model, either
 * through the options dialog or from a given set of classifiers.
 */
public class ClassDiagramCommandFactory {
	private ModuleEditModel editModel;

	public ClassDiagramCommandFactory(ModuleEditModel editModel) {
		this.editModel = editModel;
	}

	/**
	 * Returns null when the diagram has no root package or the dialog is not closed with OK. The
	 * click position (x, y) goes to the command as a Point.
	 */
	public Command createCommandFromDialog(GraphicalEditPart editPart, int x,
			int y) {
		ClassDiagramModel classDiagram = (ClassDiagramModel) editModel.getDiagramModel();
		EPackage rootClassifier = classDiagram.getRootPackage();
		if (rootClassifier == null) {
			return null;
		}

		// Collect the schema elements already in the diagram, keyed by their
		// model object
		Hashtable upNodes = new Hashtable();
		// Fills upNodes as a side effect. It must run before upNodes is handed to
		// AddClassifiersCommand.
		CheckedTreeState defaultSelection = buildSchemaCommands(upNodes);

		// Build and run the dialog
		ClassDiagramOptionsDialog2 optionsDialog = new ClassDiagramOptionsDialog2(
				editModel);
		optionsDialog.setLabelProvider(new AnnotationLabelProvider());
		optionsDialog.setContentProvider(new PackageContentProvider(
				rootClassifier));
		optionsDialog.setInput(rootClassifier);
		optionsDialog.setCheckedTree(defaultSelection);

		// transfer the dialog result to a new command and return it
		if (optionsDialog.open() == Window.OK) {
			return new AddClassifiersCommand(editPart,
					classDiagram.getDiagramElement(), upNodes,
					(optionsDialog).getResult(), new Point(x, y));
		}

		return null;
	}

	/**
	 * Creates a command for adding classes to a class diagram. After the
	 * classes have been added, they will also be layouted.
	 * 
	 * @param selectedClassifiers
	 *            Classifiers which should be added to the class diagram.
	 * @return <code>Command</code> to add classifiers.
	 */
	public Command createCommandForClasses(
			GraphicalEditPart editPart, Set selectedClassifiers) {
		ClassDiagramModel classDiagram = (ClassDiagramModel) editModel.getDiagramModel();
		EPackage diagramRoot = classDiagram.getRootPackage();
		if (diagramRoot == null) {
			return null;
		}

		Object[] relatedClassifiers;

		// Collect the schema elements already in the diagram, keyed by their
		// model object
		Hashtable upNodes = new Hashtable();
		CheckedTreeState defaultSelection = buildSchemaCommands(upNodes);
		// Any element found directly under the root object makes this method return null, so a
		// command is built only when that search finds nothing.
		if (!defaultSelection.getChildren().isEmpty()) {
			return null;
		}

		// An empty selection leads to the dialog. An empty root package returns null without
		// showing it.
		if (selectedClassifiers.isEmpty()) {
			if (diagramRoot.eContents().isEmpty()) {
				return null;
			}

			// Build and run the dialog
			ClassDiagramOptionsDialog2 optionsDialog = new ClassDiagramOptionsDialog2(
					editModel);
			optionsDialog.setLabelProvider(new AnnotationLabelProvider());
			optionsDialog.setContentProvider(new PackageContentProvider(
					diagramRoot));
			optionsDialog.setInput(diagramRoot);
			optionsDialog.applyModel();

			SyncDialogRunner runner = new SyncDialogRunner(this, optionsDialog);
			// syncExec runs the dialog on the UI thread and blocks until it has closed, so
			// getResult below is read only afterwards. The return code of open() is not checked;
			// only a null result stops here.
			Display.getDefault().syncExec(runner);

			Object[] result = optionsDialog.getResult();
			if (result == null) {
				return null;
			}

			relatedClassifiers = result;
		} else {
			// Collect all EClassifiers and put them in a HashSet to filter out
			// duplicates
			relatedClassifiers = collectRelatedClassifiers(
					selectedClassifiers, getDiagramOptions()).toArray();
		}

		// Command that combines all subcommands
		CompoundEditCommand completeCommand = new CompoundEditCommand();

		// Add classifiers
		completeCommand.add(new AddClassifiersCommand(editPart,
				classDiagram.getDiagramElement(), upNodes, relatedClassifiers,
				null));

		// Command applied to all children of the diagram
		WireEditModelsCommand addFeaturesCommand = new WireEditModelsCommand() {
			public void doExecute() {
				List modules = (List) editModel.getChildren();
				// The array is a snapshot of the children at the time the command runs, after the
				// classifiers were added, not at the time it is built.
				setSelectedObjects(modules.toArray());
				super.doExecute();
			}
		};
		addFeaturesCommand.setWireOptions(15);
		completeCommand.add(addFeaturesCommand);

		// Add a command that sets a new class diagram layout

		// Determine height/width of the current diagram.
		Rectangle bounds = ((GraphicalEditPart) editPart.getRoot())
				.getFigure().getBounds().getCopy();

		ClassDiagramLayoutCommand layoutCommand = new ClassDiagramLayoutCommand(
				(ClassDiagramEditModel) editModel, bounds);
		layoutCommand.setPositionRecording(false);
		completeCommand.add(layoutCommand);

		return completeCommand;
	}

	/**
	 * collectRelatedClassifiers casts these options to ClassDiagramOptions. Any other options type
	 * throws ClassCastException there.
	 */
	protected DiagramOptions getDiagramOptions() {
		return ((DiagramEditModel) editModel.getDiagram()).getOptions();
	}

	/**
	 * Resolves the URIs stored in the diagram options and returns the found
	 * classes, and the classifiers of found packages, in a <code>Set</code>.
	 * 
	 * @return <code>Set</code> with the resolved classifiers.
	 */
	private Set collectSelectedClassifiers() {
		// URIs that do not resolve, and objects that are neither EClass nor EPackage, are skipped.
		// For a package, only its classifiers are added.
		Set selectedClassifiers = new HashSet();

		DiagramEditModel diagram = (DiagramEditModel) editModel
				.getDiagram();
		Iterator it = ((List) diagram.getOptions().getSelectedUris()).iterator();
		while (it.hasNext()) {
			String uriString = (String) it.next();
			EObject eObj = findEObjectByUri(uriString);

			// Add the classifier if it can be found
			if (eObj instanceof EClass) {
				selectedClassifiers.add(eObj);
			} else if (eObj instanceof EPackage) {
				selectedClassifiers.addAll(((EPackage) eObj)
						.getEClassifiers());
			}
		}

		return selectedClassifiers;
	}

	/**
	 * This method iterates through all selected classifiers and adds them and /
	 * or related classifiers to a <code>Set</code> in order to avoid
	 * duplicates. Which related classifiers are added depends on the wire
	 * options of the diagram.
	 * 
	 * @param selectedClassifiers
	 *            Set with all selected classifiers.
	 * @return <code>Set</code> containing all of the classifiers which should be
	 *         added to the class diagram. Besides the explicitely selected
	 *         classifiers this may include referencing / referenced classifiers.
	 */
	protected Set collectRelatedClassifiers(Set selectedClassifiers,
			DiagramOptions diagramOptions) {
		Set allClassifiers = new HashSet();

		EClassifier classifier;
		EClass eClass;
		EReference[] references;

		// Each element must be an EClassifier, or the cast throws. Related elements are collected
		// only one level from the selection: classifiers added here are not expanded again.
		for (Iterator iter = selectedClassifiers.iterator(); iter.hasNext();) {
			classifier = (EClassifier) iter.next();
			allClassifiers.add(classifier);

			// Determine whether it is an EClass or not
			eClass = (classifier instanceof EClass) ? ((EClass) classifier)
					: null;

			// Add the EClasses to which the current classifier refers.
			if (eClass != null
					&& WireShowOption.isReferenceShown(((ClassDiagramOptions) diagramOptions)
							.getVisibilityLevel())) {
				references = DiagramResourceHelper.getReferences(classifier);
				for (int i = 0; i < references.length; i++) {
					// References without a type are skipped.
					if (references[i].getEReferenceType() != null)
						allClassifiers.add(references[i].getEReferenceType());
				}
			}

			// Unlike the other two branches, this one is not limited to EClasses; for other
			// classifiers eClass is null here.
			if (WireShowOption.isReferencedObjectShown(((ClassDiagramOptions) diagramOptions)
					.getVisibilityLevel())) {
				allClassifiers.addAll(Arrays
						.asList(DiagramResourceHelper
								.getReferencedObjects(eClass)));
			}

			if (eClass != null
					&& WireShowOption.includesInheritance(((ClassDiagramOptions) diagramOptions)
							.getVisibilityLevel())) {
				// Adds both the supertypes and the classifiers found by
				// findReferencingClassifiers. The set drops duplicates.
				allClassifiers.addAll(eClass.getESuperTypes());
				allClassifiers.addAll(Arrays
						.asList(DiagramResourceHelper
								.findReferencingClassifiers(eClass)));
			}
		}

		return allClassifiers;
	}

	/**
	 * Resolves a URI string to the <code>EObject</code> it refers to.
	 * 
	 * @param uriString
	 *            URI String that needs to be resolved.
	 * @return Instance of <code>EObject</code> referenced by the URI.
	 */
	protected EObject findEObjectByUri(String uriString) {
		return DiagramResourceHelper
				.resolveEObject(uriString, editModel);
	}

	/**
	 * Creates the command for the 'Add classifier' operation. This command is
	 * composed of several subcommands that do different tasks.
	 * 
	 * @return Compound command to add classifiers to a class diagram.
	 */
	public Command createCommand(GraphicalEditPart editPart) {
		// An empty result, for example when no stored URI resolves, takes the dialog path in
		// createCommandForClasses.
		Set selectedClassifiers = collectSelectedClassifiers();

		return createCommandForClasses(editPart, selectedClassifiers);
	}

	/**
	 * Collects the schema elements directly contained in the diagram's root
	 * object and builds the tree of already present elements.
	 * 
	 * @param upNodes
	 *            receives the found model objects mapped to their edit models
	 * @return State
	 */
	private CheckedTreeState buildSchemaCommands(
			Hashtable upNodes) {
		// Only SchemaEditModel children whose model element is directly contained in the root
		// object are kept. upNodes maps that model element to its edit model; a later edit model
		// with the same element replaces the earlier one.
		HashSet nodes = new HashSet();
		EObject root = editModel.getRootObject();
		for (Iterator it = editModel.getChildren().iterator(); it
				.hasNext();) {
			Object diagramElement = it.next();
			if (diagramElement instanceof SchemaEditModel) {
				SchemaEditModel editPart = (SchemaEditModel) diagramElement;
				EObject node = (EObject) editPart.getModelElement();
				if (root.equals(node.eContainer())) {
					nodes.add(editPart);
					upNodes.put(node, editPart);
				}
			}
		}
		SchemaVisitor visitor = new SchemaVisitor();
		CheckedTreeState defaultValues = new CheckedTreeState();
		HashSet visited = new HashSet();
		// HashSet order is unspecified, so the order of children in defaultValues can vary between
		// runs.
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			SchemaEditModel permItem = (SchemaEditModel) iter
					.next();
			Object key = permItem.getModelElement();
			if (permItem instanceof ClassEditModel) {
				ClassEditModel cEditPart = (ClassEditModel) permItem;
				if (cEditPart != null && key != null) {
					CheckedTreeState cState = cEditPart.getCheckedTreeState();
					cState.accept(visitor);
					// Feature states are copied only the first time a model element is met. The
					// element's own state below is added every time.
					if (!visited.contains(key)) {
						for (Iterator iterator = cState.getChildren()
								.iterator(); iterator.hasNext();) {
							CheckedTreeState cStateFeature = (CheckedTreeState) iterator
									.next();
							defaultValues.addChild(cStateFeature);
							collectTreeNodes(visited, cStateFeature);
						}
					}
				}
			}
			if (key != null) {
				CheckedTreeState state = new CheckedTreeState(key);
				defaultValues.addChild(state);
				collectTreeNodes(visited, state);
			}
		}
		return defaultValues;
	}

	/**
	 * Records the element of this state and of all its descendants, recursing once per tree level.
	 */
	protected void collectTreeNodes(HashSet visited,
			CheckedTreeState state) {
		visited.add(state.getElement());
		for (Iterator it = state.iterator(); it.hasNext();) {
			collectTreeNodes(visited, (CheckedTreeState) it.next());
		}
	}
}
