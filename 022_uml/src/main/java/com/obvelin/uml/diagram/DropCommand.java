/*
 * Builds an undoable compound command for dropping workbench items onto a module in a diagram. Its
 * inner task first runs the supplied ModelTask on the module. It then turns each dropped Java
 * element into UML elements through that task and adds a node per element, and adds a resource
 * link per dropped file. New nodes go on a grid that starts at the drop point. After pasting, the
 * task hands the added models to its listener, a WireEditModelsCommand, and runs it with the
 * progress monitor; that command is also added to the compound itself when the diagram is named
 * "a".
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.obf.DiagramKind;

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
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class DropCommand extends ProgressCompoundCommand {

	/**
	 * Model of the edit part dropped on; the inner task casts the same model to ModuleEditModel,
	 * so the edit part must hold one, and its owner must be a DiagramEditModel.
	 */
	public GraphicalEditModel model;
	/**
	 * When true, listeners get only the models whose UML element matches a key returned by the
	 * ModelTask, instead of every added model; it is read when the task executes, not when it is
	 * built.
	 */
	public boolean reverseOrder;
	
	public DropCommand(final GraphicalEditPart editPart, final Object selection,
			final Point location, final boolean reverseOrder, final ModelTask helper) {
		this(editPart, selection, location, reverseOrder, helper, null);
	}
	
	public DropCommand(final GraphicalEditPart part, final Object selection,
			final Point location, final boolean reverseOrder, final ModelTask helper, 
			final IProgressMonitor monitor) {
		this(part, selectionToArray(selection), location, reverseOrder, helper, monitor);
	}

	/**
	 * Helper method to convert <var>selection</var> into an array of objects. Anything other than
	 * an IStructuredSelection gives an empty array. The result is suitable for use when constructing a
	 * {@link #DropCommand(GraphicalEditPart, Object[], Point, boolean, ModelTask, IProgressMonitor)}.
	 */
	public static Object[] selectionToArray(final Object selection) {
		if (selection instanceof IStructuredSelection)
			return ((IStructuredSelection) selection).toArray();
		else
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Indicates whether this command can be executed. This may be invoked more than once, usually
	 * via a <code>CommandStack.canExecute()</code>.
	 * 
	 * @return <code>true</code> if this command can be executed.
	 */
	@Override
	public boolean canExecute() {
		// Only schema models are checked: the drop is refused when the owning diagram is locked
		// for this diagram kind, and any other model accepts a drop.
		if (model instanceof SchemaEditModel) {
			DiagramEditModel schema = (DiagramEditModel)model.getOwner();
			if(LicenseLimitation.isDiagramLocked(DiagramKind.instance, schema)){
				return false;
			}
		}
		return true;
	}

	public DropCommand(final GraphicalEditPart editPart, final Object[] selection,
			final Point dropLocation, final boolean reverse, final ModelTask task, 
			final IProgressMonitor monitor) {
		super(monitor);
		model = (GraphicalEditModel)editPart.getModel();
		DiagramEditModel diagram = (DiagramEditModel)model.getOwner();
		setLabel(Messages.getMessage(339));
		
		// Inner command that does the work; it captures the constructor arguments and reads the
		// outer reverseOrder field when it runs.
		class DropTask extends GuardedCommand {
			
			private GraphicalEditPart part;
			private ModuleEditModel moduleModel;
			private Object[] elements;
			private Point location;
			private Rectangle bounds;
			/**
			 * addedElements keeps, in insertion order, each model that ended up with a parent;
			 * processedElements holds the keys returned by ModelTask.apply; alternateAddedElements
			 * holds models whose element is one of those keys, recorded before they are attached.
			 */
			private Vector addedElements = new Vector();// GraphicalEditModel
			private HashSet processedElements = new HashSet();
			private Vector alternateAddedElements = new Vector();// GraphicalEditModel
			private List listeners = new ArrayList();//TaskRunner
			private ModelTask helper;
			{
				part = editPart;
				moduleModel = (ModuleEditModel)editPart.getModel();
				elements = selection;
				this.location = dropLocation;
				setLabel(Messages.getMessage(339));
				helper = task;
			}
			
			/**
			 * Duplicates are ignored so a listener is run once per execution.
			 */
			public void addListener(TaskRunner listener){
				if (!listeners.contains(listener)){
					listeners.add(listener);
				}
			}

			public void removeListener(TaskRunner listener) {
				listeners.remove(listener);
			}


			/**
			 * Computes the drop bounds from the location, relative to the part's figure.
			 */
			public void updateBounds() {
				// Converts the drop location to canvas coordinates with toControl, then into the
				// coordinate space of the part's figure; width and height are the canvas size, and
				// the width later serves as the wrap limit for the grid.
				EditPartViewer viewer = part.getRoot().getViewer();
				org.eclipse.swt.graphics.Point location2 = new org.eclipse.swt.graphics.Point(location.x, location.y);
				Canvas canvas = (Canvas) viewer.getControl();
				location2 = canvas.toControl(location2);
				org.eclipse.swt.graphics.Point size = canvas.getSize();
				
				Point point = new Point(location2.x, location2.y);
				FigureTranslator.translateToChildFigure(part.getFigure(), point);
				bounds = new Rectangle(point.x, point.y, size.x, size.y);
			}
			
			/**
			 * Perform the action.
			 */
			@Override
			public void doExecute() {
				// Without a location, bounds stays null and new nodes are not positioned here.
				if (location != null) {
					updateBounds();
				}
				if (bounds != null) {
					// A copy is passed because pasting moves its x and y as a layout cursor,
					// leaving the stored bounds at the drop point.
					pasteElements(elements, new Rectangle(bounds));
				} else {
					pasteElements(elements, null);
				}
				// Results are gathered only after pasting, so listeners see the models added in
				// this run.
				Object results[] = (reverseOrder
						? alternateAddedElements.toArray()
						: addedElements.toArray());
				for (Iterator i = listeners.iterator(); i.hasNext();) {
					TaskRunner listener = (TaskRunner) i.next();
					listener.setSelectedObjects(results);
					listener.runWithMonitor(getProgressMonitor2());
				}
			}
			
			/**
			 * paste selected elements
			 * @param elements objects selected
			 * @param nextBounds where the next added element is placed, or null
			 */
			public void pasteElements(Object[] elements, Rectangle nextBounds) {
				IProject containerProject = moduleModel.getProject();
				IProgressMonitor monitor = getProgressMonitor2();
				if(monitor!= null){
					monitor.beginTask(Messages.getMessage(447), elements.length*2);
				}
				List models = new ArrayList();
				// The ModelTask is prepared on the module before any element is converted.
				helper.run(monitor, moduleModel);
				
				element:
				for (int i=0; i<elements.length; i++) {
					if(monitor != null && monitor.isCanceled()){
						break element;
					}
					Object element = elements[i];
					if (element instanceof IJavaElement) {
						IJavaElement java = (IJavaElement)element;
						if(monitor!= null){
							monitor.subTask(JavaModelHelper.getElementName(java));
						}
						IProject project = java.getJavaProject().getProject();
						// A Java element is accepted only if it is read-only or the module's
						// project references the element's project; otherwise an error dialog is
						// shown and the loop moves on.
						if(java.isReadOnly()|| PluginProjectUtil.referencesProject(containerProject, project)){
							try {
								// models is reused for every element, so it is cleared before
								// apply refills it.
								models.clear();
								Object key = helper.apply((IJavaElement)element, models);
								if(key != null){
									processedElements.add(key);
								}
								if(!pasteItems(containerProject, models, nextBounds)){
									break element;
								}
							} catch (Exception ex){
								ex.printStackTrace();
								MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(332),
										ex.toString());
							}
						}else{
							MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(332), 
									Messages.getMessage(333));
						}
					}else if(element instanceof IFile){
						// When HiddenLicenseManager reports this feature disabled, the first
						// dropped file ends the whole loop and the remaining elements are skipped.
						if(!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 23, true)){
							break element;
						}
						IFile file = (IFile)element;
						if(BlueResourceLinkFactory.INSTANCE.canCreateIn(moduleModel)){
							ResourceLinkEditModel childModel = (ResourceLinkEditModel)
								BlueResourceLinkFactory.INSTANCE.map((GraphicalEditModel) moduleModel);
							childModel.setDisplayName(file.getName());
							childModel.setUrl(file.getFullPath().toString());
							GraphicalEditModel addedModel = moduleModel.addChild(childModel);
							if(addedModel.getParent() != null){
								addedElements.addElement(addedModel);
							}
							// Places links left to right, 100 apart, and starts a new row 100 lower
							// at x 0 once x passes the width. For example, starting at x 50 with
							// width 250 gives 50, 150, 250, then 0.
							if (nextBounds != null) {
								childModel.setLocation(nextBounds.x, nextBounds.y);
								nextBounds.x += 100;
								if (nextBounds.x > nextBounds.width) {
									nextBounds.x = 0;
									nextBounds.y += 100;
								}
							}
						}
					} else {
						// Elements that are neither Java elements nor files are only logged.
						PluginLog.logTrace(  " " + i + ": " + element
								);
					}
					if(monitor!= null){
						monitor.worked(1);
					}
				}
			}
			
			/**
			 * Adds one node per UML element in items and returns false to make pasteElements stop
			 * the drop: for a package outside diagram "a", a null edit model, or when
			 * canAddNewChild rejects the current child count.
			 */
			public boolean pasteItems(IProject containerProject, List items,Rectangle nextBounds){
				String defaultName = "a";
				DiagramEditModel diagramModel = (DiagramEditModel)moduleModel.getOwner();
				// Diagram "a" is treated as the default diagram: only it accepts packages, and it
				// skips elements it already shows.
				boolean defaultDiagram = diagramModel.getDiagramName().equals(defaultName);
				for (Iterator iIter = items.iterator(); iIter.hasNext();) {
					NamedElement modelElement = (NamedElement) iIter.next();
					if (modelElement instanceof org.eclipse.uml2.uml.Package) {
						String fqName = modelElement.getName();
						// can paste packages only in the default diagram
						if (!diagramModel.getDiagramName().equals(defaultName))
							return false;
						// A package whose name equals the module's path is skipped with an error
						// instead of aborting the drop.
						if (fqName.equals(moduleModel.getPath())) {
							// can't import self
							ErrorDialogs.showError(UMLPlugin.getActiveShell(),
									Messages
											.getMessage(22),
									Messages
											.getFormattedMessage(
													23,
													fqName));
							continue;
						}
					}
					if (modelElement instanceof Classifier) {
						// map nested to top level classifier
						modelElement = UMLJavaBridge
								.getRootClassifier((Classifier) modelElement);
					}
					// skip elements already shown in the default diagram
					if (defaultDiagram
							&& (diagramModel.findEditModel(modelElement) != null))
						continue;
					// create a node and add to diagram
					GraphicalEditModel childModel = moduleModel.getController().getEditFactory()
							.createEditModel(containerProject, modelElement, moduleModel);
					if (null != childModel
							&& HiddenLicenseManager.canAddNewChild(DiagramKind.instance,
									diagramModel.getChildren().size())) {
						// processedElements is checked against the element after root classifier
						// mapping.
						if(processedElements.contains(modelElement)){
							alternateAddedElements.add(childModel);
						}
						// addChild may return a model without a parent; only attached ones are
						// tracked for undo and positioned.
						GraphicalEditModel addedModel = moduleModel.addChild(childModel);
						if(addedModel.getParent() != null){
							addedElements.addElement(addedModel);
							// Same grid stepping as for file links: 100 to the right, wrapping to
							// x 0 one row down once x passes the width.
							if(nextBounds!= null) {
								if(childModel != null){
									childModel.setLocation(nextBounds.x, nextBounds.y);
									nextBounds.x += 100;
									if (nextBounds.x > nextBounds.width) {
										nextBounds.x = 0;
										nextBounds.y += 100;
									}
								}
							}
						}
					}else {
						return false;
					}
				}
				return true;
			}
			
			public void removeWiresRecursively(GraphicalEditModel removedModel) {
				// detaches all incoming and outgoing wires from both ends, then descends into the children
				List outwires = removedModel.getOutWires();
				for(int i = 0; i < outwires.size(); i++) {
					WireEditModel wireEditModel = ((WireEditModel)outwires.get(i));
					wireEditModel.detachSource();
					wireEditModel.detachTarget();
				}
				List inwires = removedModel.getInWires();
				for(int i = 0; i < inwires.size(); i++) {
					WireEditModel wireEditModel = ((WireEditModel) inwires.get(i));
					wireEditModel.detachSource();
					wireEditModel.detachTarget();
				}
				for(Iterator it = removedModel.getChildren().iterator(); it.hasNext();){
					GraphicalEditModel child = (GraphicalEditModel) it.next();
					removeWiresRecursively(child);
				}
			}
			
			/**
			 * Undo the action.
			 */
			@Override
			public void undo() {
				// Works on the models tracked in addedElements: the wires of each model and of its
				// descendants are detached first, then the parent's moveChildToFront is called
				// with it.
				for (int i=0; i<addedElements.size(); i++){
					GraphicalEditModel removeModel = (GraphicalEditModel) addedElements.elementAt(i);
					removeWiresRecursively(removeModel);
					removeModel.getParent().moveChildToFront(removeModel);
				}
				// Both lists are emptied so a later execute records its models afresh;
				// processedElements keeps its keys.
				addedElements.removeAllElements();
				alternateAddedElements.removeAllElements();
			}
		}
		DropTask command = new DropTask();
		reverseOrder = reverse;
		WireEditModelsCommand command2 = new WireEditModelsCommand();
		// The raw selection is only a starting value; the drop task replaces it with the added
		// models before running this command.
		command2.setSelectedObjects(selection);
		command.addListener(command2);
		add(command);
		// command2 already runs as the drop task's listener; it is added to the compound only for
		// diagram "a".
		if(diagram.getDiagramName().equals("a")){
			add(command2);
		}
	}
}
