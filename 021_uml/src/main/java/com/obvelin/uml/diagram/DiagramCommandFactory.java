package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;

/**
 * This factory is used to create the commands for a diagram. This factory takes an addition
 * <code>moduleEditModel</code>.
 * 
 */
public class DiagramCommandFactory {

	private ModuleEditModel editModel;

	public DiagramCommandFactory(ModuleEditModel moduleEditModel) {
		editModel = moduleEditModel;
	}

	/**
	 * Opens the element selection dialog and creates the command adding the selected elements.
	 * 
	 * @param host
	 *            host.
	 * @param x
	 *            the x coordinate of the location.
	 * @param y
	 *            the y coordinate of the location.
	 * @return the add command, or null.
	 */
	public Command createAddTypeCommand(GraphicalEditPart host, int x, int y) {
		// Only works when the provider is a PackageEditModel2; any other provider type throws
		// ClassCastException. Without a package, no dialog opens and null is returned.
		PackageEditModel2 package2 = (PackageEditModel2) editModel.getLayout();
		EPackage element = package2.getPackage();
		if (element == null) {
			return null;
		}
		// buildScopeTree fills this table, keyed by model element, with the SchemaEditModel
		// already on the diagram; the command receives it together with the dialog result.
		Hashtable hashtable = new Hashtable();
		MemberFigure target = buildScopeTree(hashtable);
		final ModuleDialog dialog = new ModuleDialog(editModel);
		dialog.setColorSettings(new ElementLabelProvider2());
		dialog.setPackageContentProvider(new PackageTreeProvider(element));
		dialog.setRootPackage(element);
		dialog.setScope(target);

		// Only OK yields a command; cancelling returns null. The click position becomes the
		// command's location.
		if (dialog.open() == IDialogConstants.OK_ID) {
			return new DeleteCommand2(host, package2.getContainerModel(), hashtable, dialog.getResult(), new Point(x, y));
		}
		return null;
	}

	/**
	 * Create a command for add elements.
	 * 
	 * @param host
	 *            host.
	 * @param selection
	 *            classifier set.
	 * @return command for add elements.
	 */
	public Command createAddSelectedCommand(GraphicalEditPart host, Set selection) {

		PackageEditModel2 package2 = (PackageEditModel2) editModel.getLayout();
		EPackage element = package2.getPackage();
		if (element == null) {
			return null;
		}
		Hashtable hashtable = new Hashtable();
		MemberFigure target = buildScopeTree(hashtable);
		// As soon as the diagram already shows any schema element contained directly in the root
		// element, no command is built.
		if (!target.getChildren().isEmpty()) {
			return null;
		}
		Object[] result = null;
		// An empty selection falls back to a dialog with everything preselected. A non-empty
		// selection is expanded by the diagram rule without asking.
		if (selection.isEmpty()) {
			if (element.eContents().isEmpty()) {
				return null;
			}
			// open a dialog
			final ModuleDialog dialog = new ModuleDialog(editModel);
			dialog.setColorSettings(new ElementLabelProvider2());
			dialog.setPackageContentProvider(new PackageTreeProvider(element));
			dialog.setRootPackage(element);
			dialog.selectAllElements();
			// syncExec opens the dialog on the UI thread and waits until it closes, so the result
			// read next is final.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					dialog.open();
				}
			});

			result = dialog.getResult();
			// A null result ends with no command at all.
			if (result == null) {
				return null;
			}
		} else {
			Set elements = expandClassifiers(selection, getOptions());
			result = elements.toArray();
		}
		NamedCompoundCommand command = new NamedCompoundCommand();
		// No location is given here, unlike createAddTypeCommand; the layout step places the
		// elements.
		command.add(new DeleteCommand2(host, package2.getContainerModel(), hashtable, result, null));
		WireEditModelsCommand showWiresCommand = new WireEditModelsCommand() {
			public void doExecute() {
				// The edit models are copied to an array when the command runs, after the add step,
				// so the added elements are wired too.
				setSelectedObjects(((List) editModel.getChildren()).toArray());
				super.doExecute();
			}
		};
		showWiresCommand.setWireOptions(15);
		command.add(showWiresCommand);
		IFigure figure = ((GraphicalEditPart) host.getRoot()).getFigure();
		// The layout gets a copy, so later changes to the root figure's bounds do not reach it.
		Rectangle bounds = figure.getBounds().getCopy();
		// The cast requires the edit model to be a ClassDiagramEditModel as well.
		DiagramLayoutCommand layoutCommand = new DiagramLayoutCommand((ClassDiagramEditModel) editModel, bounds);
		layoutCommand.setRecording(false);
		command.add(layoutCommand);
		return command;
	}

	public DiagramOptions getOptions() {
		DiagramEditModel model = (DiagramEditModel) editModel.getOwner();
		return model.getOptions();
	}

	/**
	 * Collects the classes and package contents whose ids are stored in the diagram options.
	 */
	private Set getEditedClasses() {
		// Ids that resolve to nothing, or to something other than a class or package, are skipped.
		// A package contributes only its direct contents.
		Set set = new HashSet();
		Iterator iterator = ((List) ((DiagramEditModel) editModel.getOwner()).getOptions().getElementIds()).iterator();
		while (iterator.hasNext()) {
			EObject element = findElement((String) iterator.next());
			if (element instanceof EClass) {
				set.add((EClass) element);
			} else if (element instanceof EPackage) {
				set.addAll(((EPackage) element).eContents());
			}
		}
		return set;
	}

	/**
	 * set original classifiers to expand classifiers.
	 * 
	 * @param classifiers
	 *            the classifiers need be added to diagram.
	 * @param options
	 *            the option of diagram.
	 * @return the expanded classifiers.
	 */
	public Set expandClassifiers(Set classifiers, DiagramOptions options) {
		// The result always holds every input. Only EClasses are expanded, and only one level
		// deep. Rule 2 adds referenced types, skipping null ones. Rule 4 adds the EReference
		// objects themselves. Any other rule adds supertypes and associations. The set drops
		// duplicates.
		Set set = new HashSet();
		ClassDiagramOptions rule = (ClassDiagramOptions) options;
		for (Iterator i = classifiers.iterator(); i.hasNext();) {
			EClassifier classifier = (EClassifier) i.next();
			set.add(classifier);
			EClass curr = null;
			if (classifier instanceof EClass) {
				curr = (EClass) classifier;
			}
			if (curr != null) {
				switch (rule.getRule()) {
				case 2:
					EReference[] references = ResourceUtil.getReferences(classifier);
					for (int j = 0; j < references.length; j++) {
						EReference reference = references[j];
						if (reference.getEReferenceType() != null) {
							set.add(reference.getEReferenceType());
						}
					}
					break;
				case 4:
					set.addAll(Arrays.asList(ResourceUtil.getReferences(curr)));
					break;
				default:
					set.addAll(curr.getESuperTypes());
					List associations = Arrays.asList(ResourceUtil.getAssociations(curr));
					set.addAll(associations);
					break;
				}
			}
		}
		return set;
	}

	public EObject findElement(String xmiID) {
		return ResourceUtil.findElement(xmiID, editModel);
	}

	/**
	 * <p>
	 * Returns the <i>"Add Classes"</i> command.
	 * </p>
	 * 
	 * @param host
	 *            The EditPart which request this command.
	 * 
	 * @see #createAddTypeCommand(GraphicalEditPart, int, int)
	 * @return The specified Command.
	 */

	public Command createAddCommand(GraphicalEditPart host) {
		// When no stored id resolves, the selection is empty and createAddSelectedCommand opens
		// the dialog.
		return createAddSelectedCommand(host, getEditedClasses());
	}

	private MemberFigure buildScopeTree(Hashtable hashtable) {
		// Only schema edit models whose element is directly contained in the root element count.
		// Filling the hashtable is a side effect callers rely on.
		HashSet editModels = new HashSet();
		// get the graphical editmodels
		EObject curr = editModel.getEObject();
		for (Iterator j = editModel.getChildren().iterator(); j.hasNext();) {
			Object editmodel = j.next();
			if (editmodel instanceof SchemaEditModel) {
				SchemaEditModel news = (SchemaEditModel) editmodel;
				EObject modelEle = (EObject) news.getSourceObject();
				if (curr.equals(modelEle.eContainer())) {
					editModels.add(news);
					hashtable.put(modelEle, news);
				}
			}
		}
		ClassifierModelAdapter filter = new ClassifierModelAdapter();
		// build whole tree
		MemberFigure rootTarget = new MemberFigure();
		HashSet set = new HashSet();
		// HashSet iteration order is undefined, so the order of root children may vary between
		// calls.
		for (Iterator i = editModels.iterator(); i.hasNext();) {
			SchemaEditModel element = (SchemaEditModel) i.next();
			Object object = element.getSourceObject();
			if (element instanceof ClassEditModel) {
				ClassEditModel editModel2 = (ClassEditModel) element;
				if (editModel2 != null && object != null) {
					MemberFigure target = editModel2.getScopeTarget();
					target.setConverter(filter);
					// A class's scope children are moved up to the root unless its element was
					// already collected. Every element with a value is still added as its own node
					// below.
					if (!set.contains(object)) {
						List children = target.getChildren();
						for (Iterator i2 = children.iterator(); i2.hasNext();) {
							MemberFigure ele = (MemberFigure) i2.next();
							rootTarget.addChild(ele);
							collectNodes(set, ele);
						}
					}
				}
			}
			if (object != null) {
				MemberFigure target = new MemberFigure(object);
				rootTarget.addChild(target);
				collectNodes(set, target);
			}
		}
		return rootTarget;
	}

	/**
	 * Recursive depth-first walk that records the value of the node and of all its descendants.
	 */
	public void collectNodes(HashSet set, MemberFigure curr) {
		set.add(curr.getElement());
		for (Iterator i = curr.iterator(); i.hasNext();) {
			collectNodes(set, (MemberFigure) i.next());
		}
	}

}
