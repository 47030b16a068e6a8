/*
 * Turns objects dropped on a diagram module into edit models placed on that module, then hands the
 * new models to a wiring command. The constructor builds a compound of two steps. The first is an
 * anonymous command that adapts each dropped object, checks project dependencies, creates and
 * positions a model, and records it. The second is a WireEditModelsCommand that receives the
 * recorded models through setSelectedObjects at the end of the first step's execute. The outer
 * execute opens a progress dialog owned by this command, and the first step reports to that
 * dialog's monitor through getProgressDialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Canvas;

public class DropElementsCommand extends CompoundEditCommand {

	/**
	 * Created along with the command but opened only in execute; the element step reaches its
	 * monitor through getProgressDialog.
	 */
	private ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
			UMLPlugin.getShell());

	public DropElementsCommand(GraphicalEditPart part, Object data, Point pt) {
		// Data that is not a structured selection gives an empty array, so both steps are still
		// built but nothing is added.
		this(part, toSelectionArray(data), pt);
	}

	/**
	 * Null or any other value that is not an IStructuredSelection maps to the shared empty array
	 * rather than null, so callers can loop over the result without a check.
	 */
	public static Object[] toSelectionArray(Object data) {
		if (data instanceof IStructuredSelection) {
			return ((IStructuredSelection) data).toArray();
		} else {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
	}

	public DropElementsCommand(final GraphicalEditPart part,
			final Object[] droppedObjects, final Point point) {
		setLabel(Messages.getMessage(339));
		// Shared with the element step so that step can pass it the created models; it is added to
		// this compound only after that step.
		final WireEditModelsCommand wires = new WireEditModelsCommand();
		add(new CommandBase() {
			private GraphicalEditPart editPart;
			private ModuleEditModel module;
			private Object[] objects;
			private Rectangle bounds;
			private Point dropPoint;
			// Holds the models returned by module.addChild during the last execute; undo deletes
			// these and empties the list.
			private final List addedModels = new ArrayList();
			private WireEditModelsCommand wireCommand;
			{
				editPart = part;
				module = (ModuleEditModel) part.getModel();
				objects = droppedObjects;
				dropPoint = point;
				wireCommand = wires;
				setLabel(Messages.getMessage(339));
			}

			// Maps the drop point from display coordinates into the part's figure coordinates. For
			// example, a drop that lands at (250, 120) on the canvas, with no scroll offset and
			// the part figure at (50, 20), gives (200, 100); a result left of or above the figure
			// is clamped to 0. The rectangle's width and height are the canvas size, which
			// addElements uses as the wrap limit.
			public void computeBounds() {
				EditPartViewer viewer = this.editPart.getRoot().getViewer();

				org.eclipse.swt.graphics.Point pt = new org.eclipse.swt.graphics.Point(
						this.dropPoint.x, this.dropPoint.y);
				IFigure figure = ((GraphicalEditPart) viewer.getContents())
						.getFigure();
				Canvas canvas = (Canvas) viewer.getControl();
				pt = canvas.toControl(pt);
				org.eclipse.swt.graphics.Point rectPt = canvas.getSize();
				Point tempPt = new Point();
				// The offset written into tempPt is subtracted from the canvas point before the
				// part's own location is.
				FigureTranslator.removeViewportScroll(figure, tempPt);
				pt.x -= tempPt.x;
				pt.y -= tempPt.y;

				tempPt = this.editPart.getFigure().getBounds().getLocation();
				pt.x -= tempPt.x;
				pt.y -= tempPt.y;

				if (pt.x < 0) {
					pt.x = 0;
				}

				if (pt.y < 0) {
					pt.y = 0;
				}
				bounds = new Rectangle(pt.x, pt.y, rectPt.x, rectPt.y);
			}

			@Override
			public void execute() {
				// With no drop point, bounds stays null and the models are added without a
				// location.
				if (this.dropPoint != null) {
					computeBounds();
				}
				// A copy is passed because addElements advances its x and y as it places each
				// model, which leaves this.bounds as computed.
				addElements(this.bounds == null ? null : new Rectangle(
						this.bounds));
				Object[] createdObjects = addedModels.toArray();
				// Runs after addElements, so the wiring step sees only the models this run
				// created.
				this.wireCommand.setSelectedObjects(createdObjects);
			}

			// Handles each dropped object in order, one progress unit apiece. An IAdaptable is
			// first replaced by its ENamedElement adapter when it has one. Named elements go
			// through a dependency check and become edit models from the diagram's element
			// factory, files become resource links, and anything else is only traced. A failed
			// dependency check shows an error and returns at once, so later objects are left
			// unprocessed while models already added stay recorded.
			public void addElements(Rectangle newBounds) {
				IProject project = this.module.getProject();
				IProgressMonitor monitor = getProgressDialog(
						DropElementsCommand.this).getProgressMonitor();
				monitor.beginTask(Messages.getMessage(447), objects.length);
				for (int i = 0; i < objects.length; i++) {
					Object obj = objects[i];

					if (obj instanceof IAdaptable) {
						Object el = ((IAdaptable) obj)
								.getAdapter(ENamedElement.class);
						if (el != null) {
							obj = el;
						}
					}
					if (obj instanceof ENamedElement) {
						ENamedElement el = (ENamedElement) obj;
						Resource resource = el.eResource();
						// An element that belongs to no EMF resource cannot be traced to a
						// project, so it is logged and skipped.
						if (resource == null) {
							PluginLog
									.logWarning("Object (" + el + ") hasn't root resource."); //$NON-NLS-1$ //$NON-NLS-2$
						} else {
							monitor.subTask(el.getName());
							// Import check

							IResource fileResource = ResourceUtil.findResource(resource);

							// With no workspace file behind the resource, the check falls back to
							// the URI. A plugin URI needs a dependency on the plugin named in
							// segment 1, except for the Ecore plugin. A platform resource URI
							// needs a dependency on the project named in segment 1. Any other URI
							// scheme passes unchecked.
							if (fileResource == null) {
								URI uri = resource.getURI();
								if (uri.isPlatformPlugin()) {
									String plugin = uri.segment(1);

									if (!plugin
											.equals("org.eclipse.emf.ecore")
											&& !PluginProjectUtil.dependsOnPlugin(
													project, plugin)) {
										MessageDialog.openError(UMLPlugin.getShell(),
												Messages.getMessage(332),
												Messages.getMessage(333));
										return;
									}
								} else if (uri.isPlatformResource()) {
									String projectName = uri.segment(1);
									IProject srcProject = UMLPlugin.getWorkspace()
											.getRoot().getProject(projectName);
									if (!PluginProjectUtil.dependsOnProject(
											project, srcProject)) {
										MessageDialog.openError(UMLPlugin.getShell(),
												Messages.getMessage(332),
												Messages.getMessage(333));
										return;
									}
								}
							} else {
								// For a workspace file, the target project must depend on the
								// file's project.
								if (!PluginProjectUtil.dependsOnProject(project,
										fileResource.getProject())) {
									MessageDialog.openError(UMLPlugin.getShell(),
											Messages.getMessage(332),
											Messages.getMessage(333));
									return;
								}
							}

							// A package with the same name as the module's model is refused with
							// an error, but the loop goes on with the next object.
							if ((el instanceof EPackage)
									&& (el.getName().equals(this.module
											.getModelName()))) {
								MessageDialog
										.openError(
												UMLPlugin.getShell(),
												Messages
														.getMessage(22),
												Messages
														.getFormattedMessage(
																23,
																el.getName()));
							} else {
								// An element already shown on the module is skipped, so dropping
								// it twice adds only one model.
								if (this.module.findEditModel(el) == null) {
									GraphicalEditModel m = this.module
											.getDiagram().getElementFactory()
											.createEditModel(project,
													el, this.module);

									// The value that addChild returns is what gets recorded, and
									// it is what undo later deletes.
									this.addedModels.add(this.module.addChild(m));
									if (newBounds != null) {
										// Each new model is placed at the current point and x then
										// moves on by 100. Once x passes the width, x goes back to
										// 0 and y moves down 100. For example, with width 350 and a
										// start at x 200, models go at 200 and 300, and the next
										// one at (0, y + 100).
										m.setLocation(newBounds.x, newBounds.y);
										newBounds.x += 100;
										if (newBounds.x > newBounds.width) {
											newBounds.x = 0;
											newBounds.y += 100;
										}
									}
								}
							}
						}
					} else if (obj instanceof IFile) {
						IFile file = (IFile) obj;
						// Files are linked only when the link factory allows it for this module;
						// otherwise the file only uses up its progress step.
						if (BlueResourceLinkFactory.INSTANCE.canCreate(this.module)) {
							ResourceLinkEditModel m = (ResourceLinkEditModel) BlueResourceLinkFactory.INSTANCE
									.create((GraphicalEditModel) this.module);

							m.setDisplayName(file.getName());
							m
									.setResourcePath(file
											.getFullPath()
											.toString());
							this.addedModels.add(this.module
									.addChild(m));
							if (newBounds != null) {
								// Uses the same placement and wrap as named elements, with the
								// same running position.
								m.setLocation(newBounds.x, newBounds.y);
								newBounds.x += 100;
								if (newBounds.x > newBounds.width) {
									newBounds.x = 0;
									newBounds.y += 100;
								}
							}
						}
					} else {
						PluginLog.logTrace(" " + i + ": " + obj); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Counted for each object that reaches the end of the loop body, including
					// those skipped or only traced.
					monitor.worked(1);
				}
			}

			@Override
			public void undo() {
				// Deletes in the order the models were added; clearing afterwards means a second
				// undo does nothing and the next execute rebuilds the list.
				for (Iterator i = this.addedModels.iterator(); i.hasNext();) {
					GraphicalEditModel model = (GraphicalEditModel) i.next();
					model.delete();
				}
				this.addedModels.clear();
			}
		});

		// Added second so that it follows the element step.
		add(wires);
	}
 
	/**
	 * Any exception from the steps is logged rather than thrown, and the dialog is closed in every
	 * case; done is called only when the steps finish without throwing.
	 */
	@Override
	public void execute() {
		try {
			progressDialog.open();
			super.execute();
			progressDialog.getProgressMonitor().done();
		} catch (Exception e1) {
			PluginLog.logException(e1);
		} finally {
			progressDialog.close();
		}
	}

	/**
	 * Static accessor that the anonymous element step calls with DropElementsCommand.this to reach
	 * the dialog.
	 */
	public static ProgressMonitorDialog getProgressDialog(DropElementsCommand c) {
		return c.progressDialog;
	}
}
