package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;

/**
 * Creates a resource link for each dropped IFile. The diagram part's model must be a
 * ModuleEditModel, as the constructor casts it.
 */
class ImportFilesCommand extends EditModelCommand {
	private GraphicalEditPart diagramPart;

	private ModuleEditModel moduleModel;

	private Object[] files;

	private Rectangle selectionBounds;

	private Point location;

	private Vector importedModels = new Vector();

	private SelectionHolder resultHolder;

	final ProgressCompoundCommand owner;

	/**
	 * Constructs a new command for importing given IFiles into a UML module.
	 * 
	 * @param diagramPart
	 *            the diagram part
	 * @param files
	 *            the files
	 * @param location
	 *            the drop location
	 * @param resultHolder
	 *            the holder for command results
	 */
	public ImportFilesCommand(ProgressCompoundCommand owner,
			GraphicalEditPart diagramPart, Object[] files, Point location,
			SelectionHolder resultHolder) {
		this.owner = owner;
		this.diagramPart = diagramPart;
		this.files = files;
		this.location = location;
		this.resultHolder = resultHolder;
		this.moduleModel = (ModuleEditModel) diagramPart.getModel();
		setLabel(Messages3.getString(339)); 
	}

	/**
	 * Computes the selection bounds for placing new model elements: New model
	 * elements will be placed one after the other starting at the drop
	 * location.
	 */
	protected void computeBounds() {
		// The viewer control must be a Canvas. The drop point is turned into control coordinates,
		// then the content origin and the diagram figure location are subtracted, and negatives
		// are clamped to 0. Example: control point (250, 80), origin (10, 10) and diagram at (20,
		// 20) give (220, 50). Width and height are the canvas size and serve as the wrap limit.
		EditPartViewer viewer = diagramPart.getRoot().getViewer();
		org.eclipse.swt.graphics.Point dropLocation = new org.eclipse.swt.graphics.Point(
				this.location.x, this.location.y);

		IFigure contentFigure = ((GraphicalEditPart) viewer.getContents())
				.getFigure();
		Control control = viewer.getControl();
		dropLocation = ((Canvas) control).toControl(dropLocation);
		org.eclipse.swt.graphics.Point dropSize = ((Canvas) control).getSize();

		Point offset = new Point();
		FigureUtils.computeOrigin(contentFigure, offset);

		dropLocation.x -= offset.x;
		dropLocation.y -= offset.y;

		Point diagramOffset = diagramPart.getFigure().getBounds().getLocation();
		dropLocation.x -= diagramOffset.x;
		dropLocation.y -= diagramOffset.y;

		if (dropLocation.x < 0) {
			dropLocation.x = 0;
		}
		if (dropLocation.y < 0) {
			dropLocation.y = 0;
		}

		selectionBounds = new Rectangle(dropLocation.x, dropLocation.y,
				dropSize.x, dropSize.y);
	}

	public void execute() {
		// Without a drop location no bounds are computed and imported elements keep their default
		// positions.
		if (location != null) {
			computeBounds();
		}
		if (selectionBounds != null) {
			// A copy is passed because importFiles moves its x and y. The stored bounds stay at
			// the drop point.
			importFiles(files, new Rectangle(selectionBounds));
		} else {
			importFiles(files, null);
		}

		IProgressMonitor progress = owner.progressDialog.getProgressMonitor();
		Object[] araray = importedModels.toArray();
		resultHolder.setObjects(araray);
	}

	/**
	 * Imports files.
	 * 
	 * @param files
	 *            the files to import
	 * @param selectionBounds
	 *            the area for placing the imported elements, or null
	 */
	protected void importFiles(Object[] files, Rectangle selectionBounds) {
		moduleModel.getModelRoot();
		Vector availableFactories = new Vector();

		IProgressMonitor monitor = owner.progressDialog.getProgressMonitor();
		// One unit per element, including elements that are skipped.
		monitor.beginTask(Messages3.getString(447), files.length); 

		for (int i = 0; i < files.length; i++) {
			Object next = files[i];
			if (next instanceof IFile) {
				IFile file = (IFile) next;
				// When no link can be created for the module, the file is skipped but still counts
				// as worked.
				if (ResourceLinkSupport.INSTANCE.canCreate(moduleModel)) {
					ResourceLinkEditModel model = (ResourceLinkEditModel) ResourceLinkSupport.INSTANCE
							.create(moduleModel);
					model.setName(file.getName());
					model.setIdentifier(file.getFullPath().toString());
					// Records what addChild returns. Undo removes exactly these.
					importedModels.addElement(moduleModel.addChild(model));
					if (selectionBounds != null) {
						model.setLocation(selectionBounds.x,
								selectionBounds.y);
						// Each element goes 100 to the right. Once x passes the width, x resets to
						// 0 and y moves down 100, so the next one starts a new row. Example:
						// start 700, width 900 gives 700, 800, 900, then (0, y + 100).
						selectionBounds.x += 100;
						if (selectionBounds.x > selectionBounds.width) {
							selectionBounds.x = 0;
							selectionBounds.y += 100;
						}
					}
				}
			} else {
				Logger.logDebug(" " + i + ": " + next); 
			}
			monitor.worked(1);
		}
	}

	public void undo() {
		// Removes the imported models, then empties the list so a repeated undo does nothing.
		for (int i = 0; i < importedModels.size(); i++) {
			GraphicalEditModel model = (GraphicalEditModel) importedModels.elementAt(i);
			model.remove();
		}
		importedModels.removeAllElements();
	}
}
