/*
 * Turns dropped Java elements and workspace files into new diagram edit models as one undoable
 * batch that reports to a progress monitor. The last constructor builds an anonymous
 * AbstractBatchCommand. On execute, that command converts the drop point to figure coordinates and
 * runs each Java element through the ModuleFilter to collect UML elements. It then gets edit
 * models from the diagram context's model factory and adds them to the module in a grid. Listeners
 * receive either every added model or only those resolved from the selection. Undo detaches wires
 * recursively and removes the added models. When the diagram's display mode is "a", a
 * DiagramSelectionCommand runs after the batch.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class CreateElementsFromSelectionCommand extends ProgressCommandStack {

	/**
	 * Model of the parent edit part; canExecute uses it for the license check.
	 */
	public GraphicalEditModel editModel;

	/**
	 * When true, listeners receive only the models whose element the filter reported as resolved
	 * from the selection; when false, they receive every model that was added.
	 */
	public boolean selectedOnly;

	public CreateElementsFromSelectionCommand(GraphicalEditPart parent, Object element, Point point,
			boolean selectedOnly, ModuleFilter filter) {
		this(parent, element, point, selectedOnly, filter, null);
	}

	public CreateElementsFromSelectionCommand(GraphicalEditPart parent, Object selection, Point point,
			boolean selectedOnly, ModuleFilter filter, IProgressMonitor progressMonitor) {
		// A selection that is not an IStructuredSelection becomes an empty array, so the batch
		// adds nothing.
		this(parent, toSelectionArray(selection), point, selectedOnly, filter, progressMonitor);
	}

	/**
	 * Returns the elements of a structured selection, or an empty array.
	 */
	public static Object[] toSelectionArray(Object selection) {
		if (selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Only schema diagrams go through the license lock check; any other edit model can always
	 * execute.
	 */
	public boolean canExecute() {
		if (!(editModel instanceof SchemaEditModel)) {
			return true;
		}
		return !LicenseLimitation.isDiagramLocked(LicenseFeatures.PRODUCT,
				(DiagramEditModel) editModel.getDiagram());
	}

	public CreateElementsFromSelectionCommand(GraphicalEditPart parent, Object[] elements, Point point,
			boolean selectedOnly, ModuleFilter filter, IProgressMonitor progressMonitor) {
		super(progressMonitor);
		// The parent's model must be a GraphicalEditModel whose diagram is a DiagramEditModel, or
		// these casts throw ClassCastException.
		editModel = (GraphicalEditModel) parent.getModel();
		DiagramEditModel schema = (DiagramEditModel) editModel.getDiagram();
		setLabel(Messages.getString(339));

		AbstractBatchCommand command = new AbstractBatchCommand() {

			private GraphicalEditPart editPart;

			private ModuleEditModel moduleModel;

			private Object[] sourceElements;

			private org.eclipse.draw2d.geometry.Rectangle bounds;

			private org.eclipse.draw2d.geometry.Point location;

			@SuppressWarnings("unchecked")
			private Vector addedModels = new Vector();

			// Holds the elements that the filter returned for each selected Java element;
			// addModels checks it to fill selectedModels.
			private HashSet resolvedElements = new HashSet();

			@SuppressWarnings("unchecked")
			private Vector selectedModels = new Vector();

			@SuppressWarnings("unchecked")
			private List listeners = new ArrayList();

			private ModuleFilter moduleFilter;

			{
				editPart = parent;

				// The same parent model is also cast to ModuleEditModel, so it must implement both
				// types.
				moduleModel = (ModuleEditModel) parent.getModel();

				sourceElements = elements;

				location = point;

				setLabel(Messages.getString(339));

				moduleFilter = filter;
			}

			public void addListener(CreationListener listener) {
				if (!listeners.contains(listener)) {
					listeners.add(listener);
				}
			}

			public void removeListener(CreationListener listener) {
				listeners.remove(listener);
			}

			// Converts the display-based drop location to canvas control coordinates and then
			// relative to the edit part's figure. The canvas size becomes the rectangle's width
			// and height, and the width is the wrap limit for the placement grid.
			public void updateBounds() {
				EditPartViewer editPartViewer = editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point swtLocation = new org.eclipse.swt.graphics.Point(location.x,
						location.y);
				Canvas canvas = (Canvas) editPartViewer.getControl();

				swtLocation = canvas.toControl(swtLocation);
				org.eclipse.swt.graphics.Point swtSize = canvas.getSize();

				org.eclipse.draw2d.geometry.Point point = new org.eclipse.draw2d.geometry.Point(swtLocation.x,
						swtLocation.y);

				TranslationHelper.toFigureCoordinates(editPart.getFigure(), point);

				bounds = new org.eclipse.draw2d.geometry.Rectangle(point.x, point.y, swtSize.x, swtSize.y);
			}

			@SuppressWarnings("unchecked")
			public void doExecute() {
				// With no drop location, bounds stays null and new models keep the location the
				// factory gave them.
				if (location != null) {
					updateBounds();
				}
				if (bounds != null) {
					// A copy is passed because placement moves its x and y, so the bounds field
					// keeps the starting point.
					addElements(sourceElements, new org.eclipse.draw2d.geometry.Rectangle(bounds));
				} else {
					addElements(sourceElements, null);
				}
				// The progress monitor is handed to each listener after it has been told about the
				// created models.
				Object[] selectedObjects = CreateElementsFromSelectionCommand.this.selectedOnly ? selectedModels.toArray() : addedModels.toArray();
				for (Iterator iter = listeners.iterator(); iter.hasNext();) {
					CreationListener listener = (CreationListener) iter.next();
					listener.elementsCreated(selectedObjects);
					listener.setProgressMonitor(CreateElementsFromSelectionCommand.this.getProgressMonitor2());
				}
			}

			@SuppressWarnings("unchecked")
			public void addElements(Object[] elements, org.eclipse.draw2d.geometry.Rectangle bounds) {
				IProject project = moduleModel.getProject();
				IProgressMonitor monitor = CreateElementsFromSelectionCommand.this.getProgressMonitor2();
				if (monitor != null) {
					// Sets the total work to twice the number of elements; the loop reports one
					// unit per element.
					monitor.beginTask(Messages.getString(447), elements.length * 2);
				}
				List list = new ArrayList();
				moduleFilter.initialize(monitor, moduleModel);
				// Cancelling the monitor stops the loop before the next element.
				for (int i = 0; i < elements.length && !monitor.isCanceled(); i++) {
					Object element = elements[i];
					if (element instanceof IJavaElement) {
						IJavaElement iJavaElement = (IJavaElement) element;
						if (monitor != null) {
							monitor.subTask(JavaModelUtil2.getElementName(iJavaElement));
						}
						IProject p = iJavaElement.getJavaProject().getProject();
						// An element is accepted only if it is read-only or its project is
						// referenced from the module's project. Any other element gets an error
						// dialog and is skipped.
						if (iJavaElement.isReadOnly() || ProjectFileChecker.isReferenced(project, p)) {
							try {
								list.clear();
								// The list is cleared for each element, so addModels sees only
								// what this element produced.
								Object selected = moduleFilter.collectElements((IJavaElement) element, list);
								// remember the element resolved from the selection
								if (selected != null) {
									resolvedElements.add(selected);
								}
								// A false result ends addElements at once, so the remaining
								// elements are neither added nor counted as work.
								if (!addModels(project, list, bounds)) {
									return;
								}
							} catch (Exception exception) {
								// An exception for one element is printed and reported, and the
								// loop goes on with the next.
								exception.printStackTrace();
								MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(332),
										exception.toString());
							}
						} else {
							MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(332),
									Messages.getString(333));
						}
					} else if (element instanceof IFile) {
						// If the license feature is disabled, the first file met ends the whole
						// loop.
						if (!HiddenLicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT, 23, true)) {
							return;
						}
						IFile file = (IFile) element;
						if (ResourceLinkFactory.INSTANCE.canCreate(moduleModel)) {
							ResourceLinkEditModel model = (ResourceLinkEditModel) ResourceLinkFactory.INSTANCE
									.create((GraphicalEditModel) moduleModel);
							model.setName(file.getName());
							model.setPath(file.getFullPath().toString());
							// Files go into addedModels, so undo and the listeners cover them, but
							// they never go into selectedModels.
							addedModels.addElement(moduleModel.addChild(model));
							if (bounds != null) {
								model.setLocation(bounds.x, bounds.y);
								// Models are placed 100 units apart, and placement starts a new
								// row 100 lower at x 0 once x passes the width. Example: start 50,
								// width 250 gives 50, 150, 250, then 0.
								bounds.x += 100;
								if (bounds.x > bounds.width) {
									bounds.x = 0;
									bounds.y += 100;
								}
							}
						}
					} else {
						// Elements of any other type are only traced to the log.
						PluginLog
								.logTrace(new StringBuffer(" ").append(i).append(": ").append(element).toString());
					}
					if (monitor != null) {
						monitor.worked(1);
					}
				}
			}

			@SuppressWarnings("unchecked")
			public boolean addModels(IProject project, List list, org.eclipse.draw2d.geometry.Rectangle bounds) {
				DiagramEditModel diagramModel = (DiagramEditModel) moduleModel.getDiagram();
				// Display mode "a" both allows packages and enables the duplicate check below.
				boolean classIncludePackage = diagramModel.getDisplayMode().equals("a");
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					NamedElement element = (NamedElement) iter.next();
					if (element instanceof org.eclipse.uml2.uml.Package) {
						String name = element.getName();
						// Outside mode "a", any package ends addModels with false, which stops
						// addElements too.
						if (!diagramModel.getDisplayMode().equals("a")) {
							return false;
						}
						// A package named like the module's own package is reported in a message
						// and skipped.
						if (name.equals(moduleModel.getPackageName())) {
							DialogHelper.openMessage(UMLPlugin.getActiveShell(), Messages.getString(22),
									Messages.format(23, name));
							continue;
						}
					}
					if (element instanceof Classifier) {
						// A classifier is replaced by its root classifier, so the duplicate check
						// and the factory both use the root.
						element = ResourceLoader.getRootClassifier((Classifier) element);
					}
					GraphicalEditModel model = null;
					// In mode "a", an element that already has an edit model in the diagram is
					// skipped. In other modes a new model is always created, even for an element
					// already present.
					if (!(classIncludePackage) || (diagramModel.findEditModel(element) == null)) {
						model = moduleModel.getDiagramContext().getModelFactory().createEditModel(project, element, moduleModel);
					} else {
						continue;
					}
					// A null model or the license child limit, checked against the diagram's
					// current element count, aborts the rest of the list and of addElements.
					if (model == null || !HiddenLicenseManager.canAddNewChild(LicenseFeatures.PRODUCT,
							diagramModel.getElements().size())) {
						return false;
					}

					// save selected
					if (resolvedElements.contains(element)) {
						// This is recorded before addChild, so the model counts as selected even
						// when it ends up without a parent.
						selectedModels.add(model);
					}
					GraphicalEditModel newChild = moduleModel.addChild(model);

					// addChild may return a different object; only a returned child that has a
					// parent is counted as added and laid out.
					if (newChild.getParent() != null) {
						addedModels.addElement(newChild);
						if ((bounds != null) && (model != null)) {
							// Same grid as for files: 100 units across, wrapping to x 0 and 100
							// down once x exceeds the canvas width.
							model.setLocation(bounds.x, bounds.y);
							bounds.x += 100;
							if (bounds.x > bounds.width) {
								bounds.x = 0;
								bounds.y += 100;
							}
						}
					}
				}
				return true;
			}

			// Detaches both ends of every wire among the child edit models and the target wires,
			// then recurses into the children. Every entry in the first two lists must be a
			// WireEditModel.
			public void clearWires(GraphicalEditModel editModel) {
				List list = editModel.getChildEditModels();
				for (int i = 0; i < list.size(); i++) {
					WireEditModel element = (WireEditModel) list.get(i);
					element.detachSource();
					element.detachTarget();
				}
				list = editModel.getTargetWires();
				for (int i = 0; i < list.size(); i++) {
					WireEditModel element = (WireEditModel) list.get(i);
					element.detachSource();
					element.detachTarget();
				}
				for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
					GraphicalEditModel element = (GraphicalEditModel) iter.next();
					clearWires(element);
				}
			}

			// Removes the models in the order they were added, detaching their wires and their
			// descendants' wires first.
			public void undo() {
				for (int i = 0; i < addedModels.size(); i++) {
					GraphicalEditModel model = (GraphicalEditModel) addedModels.elementAt(i);
					clearWires(model);
					model.remove();
				}
				// Clearing the list makes a second undo do nothing.
				addedModels.removeAllElements();
			}
		};
		this.selectedOnly = selectedOnly;
		DiagramSelectionCommand selectionCommand = new DiagramSelectionCommand();
		// The filter's selection is what the DiagramSelectionCommand selects once the models
		// exist.
		selectionCommand.setSelectedObjects(filter.getSelection());
		command.setSelectionCommand(selectionCommand);
		add(command);
		// In mode "a" the selection command is added after the batch, so it runs after the new
		// models have been added.
		if (schema.getDisplayMode().equals("a")) {
			add(selectionCommand);
		}
	}
}
