/*
 * Drops selected model elements and workspace files onto a module diagram as new child edit
 * models, then selects them. The constructor adds two subcommands that run in order. The first
 * creates the models, lays them out in a grid from the drop point and records them in addedModels.
 * At the end of its execute it hands those models to the DiagramSelectionCommand, which runs
 * second. The outer execute keeps a progress dialog open around both, and the first subcommand
 * reports progress through that dialog's monitor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Canvas;

public class DropElementsCommand extends CompoundCommand2 {

	/**
	 * Created with the plugin shell. The outer execute opens and closes it, and the inner command
	 * reports progress through its monitor.
	 */
	private ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
	UMLPlugin.getShell());

	public DropElementsCommand(GraphicalEditPart source,
		Object eObject,Point clickPoint){
		this(source,toSelectionArray(eObject),clickPoint);
	}
	
	/**
	 * Returns the selection's elements in order. Any other object, null included, gives the shared
	 * empty array, so the drop adds nothing.
	 */
	public static Object[] toSelectionArray(Object eObject){
		if (eObject instanceof IStructuredSelection){
			return ((IStructuredSelection)eObject).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}
	
	/**
	 * The source edit part's model must be a ModuleEditModel, since the initializer casts it. A
	 * null dropPoint leaves the added models at their default location.
	 */
	public DropElementsCommand(GraphicalEditPart source,
			final Object[] selection,final Point dropPoint) {
		setLabel(Messages.getString(339));
		// Created first so the inner command can hold it, and added last so it runs after the
		// models exist.
		final DiagramSelectionCommand resultSelection=new DiagramSelectionCommand();
		addCommand(new CommandBase(){
			private GraphicalEditPart editPart;
			private ModuleEditModel module;
			private Object[] selectedObjects;
			private Rectangle bounds;
			private Point clickPoint;
			private Vector addedModels = new Vector();
			private DiagramSelectionCommand selectionCommand;
			{
				this.editPart = source;
				module = (ModuleEditModel) editPart.getModel();
				this.selectedObjects=selection;
				this.clickPoint=dropPoint;
				this.selectionCommand=resultSelection;
				setLabel(Messages.getString(339));
			}
			/**
			 * Converts the drop point into coordinates relative to the target figure.
			 */
			public void updateBounds(){
				EditPartViewer viewer=editPart.getRoot().getViewer();
				org.eclipse.swt.graphics.Point controlPoint=new org.eclipse.swt.graphics.Point(clickPoint.x,clickPoint.y);
				IFigure rootFigure =((GraphicalEditPart)viewer.getContents()).getFigure();
				Canvas canvas=(Canvas)viewer.getControl();
				// Converts the point from display coordinates to canvas coordinates.
				controlPoint=canvas.toControl(controlPoint);
				org.eclipse.swt.graphics.Point canvasSize=canvas.getSize();
				Point posPoint=new Point();
				// posPoint starts at (0,0), so after the helper it holds only the viewport offset
				// for the root figure, which is then taken off the control point.
				TranslationHelper.subtractViewportOffsets(rootFigure,posPoint);
				controlPoint.x-=posPoint.x;
				controlPoint.y-=posPoint.y;
				
				// Subtracting the target figure's origin makes the point relative to that figure.
				// Negative values are then clamped, so a relative (-15, 40) becomes (0, 40).
				posPoint=editPart.getFigure().getBounds().getLocation();
				controlPoint.x-=posPoint.x;
				controlPoint.y-=posPoint.y;
				if (controlPoint.x<0){
					controlPoint.x=0;
				}
				if (controlPoint.y<0){
					controlPoint.y=0;
				}
				// The canvas size serves as the width and height, and addElements uses the width
				// to decide when to wrap a row.
				bounds=new Rectangle(controlPoint.x,controlPoint.y,canvasSize.x,canvasSize.y);
			}
			
			// Without a drop point, bounds stays null and models are added unplaced. A copy of
			// bounds is passed, so the grid cursor that addElements moves leaves the field
			// unchanged.
			public void execute() {
				if (clickPoint!=null){
					updateBounds();
				}
				if (bounds!=null){
					addElements(selectedObjects,new Rectangle(bounds));
				}else{					
					addElements(selectedObjects,null);
				}
				IProgressMonitor monitor = progressDialog.getProgressMonitor();
				Object[] object=addedModels.toArray();
				// The selection command receives the models added in this run, in drop order.
				selectionCommand.setSelectedObjects(object);
			}
			
			// Each selection entry advances the monitor by one, whether it was added, refused,
			// skipped or only logged.
			public void addElements(Object[] selection,Rectangle bounds){
				IProject project = module.getProject();
				Vector objects = new Vector();
				IProgressMonitor monitor = progressDialog.getProgressMonitor();
				monitor.beginTask(Messages.getString(447), selection.length);
				for (int i = 0; i < selection.length; i++) {
					
					Object object = selection[i];
					if (object instanceof ENamedElement) {
						ENamedElement element = (ENamedElement) object;
						Resource resource = element.eResource();
						if (resource == null) {
							PluginLog.logError(new StringBuffer("Object (").append(
									element).append(") hasn't root resource.")
									.toString());
						} else {
							monitor.subTask(element.getName());
							// Only elements from the module's own project, or a project it
							// references, are accepted; others raise an error dialog.
							if (PluginProjectUtil.referencesProject(project, ResourceUtil
									.getFile(resource).getProject())) {
								String name;
								// A package named exactly like the module path is refused with an
								// error dialog. The name is read only for EPackage elements.
								if (element instanceof EPackage
										&& (name = element.getName()).equals(module.getPath())) {
									MessageDialog.openError(UMLPlugin.getShell(),
											Messages.getString(22), Messages
													.format(23, name));
								} else if (module.findEditModel(element) == null) {
									GraphicalEditModel model = module.getController().getEditFactory().createEditModel(project, element,
											module);
									// The value returned by addChild is what gets recorded and
									// later selected. Elements the module already shows are
									// skipped silently, so dropping one twice adds it once.
									addedModels.addElement(module.addChild(model));
									if (bounds!=null){
										model.setLocation(new Point(bounds.x,bounds.y));
										// Each placed model moves the cursor 100 right. Past the
										// width it goes to x 0 of a new row 100 lower. Example with
										// width 800 starting at (650, 30): models at 650 and 750,
										// then the next at (0, 130).
										bounds.x+=100;
										if (bounds.x>bounds.width){
											bounds.x=0;
											bounds.y+=100;
										}
									}
								}
							} else {
								MessageDialog.openError(UMLPlugin.getShell(),
										Messages.getString(332), Messages.getString(333));
							}
						}
					} else if (object instanceof IFile) {
						IFile iFile = (IFile) object;
						// A file becomes a resource link only when the link factory allows links
						// in this module; otherwise the file is skipped with no message. The link
						// shows the file name and stores its full workspace path.
						if (BlueResourceLinkFactory.INSTANCE.canCreateIn(module)) {
							ResourceLinkEditModel link=(ResourceLinkEditModel) BlueResourceLinkFactory.INSTANCE
									.map(module);
							link.setDisplayName(iFile.getName());
							link.setUrl(iFile.getFullPath().toString());
							addedModels.addElement(module.addChild(link));
							if (bounds!=null){
								link.setLocation(new Point(bounds.x,bounds.y));
								bounds.x+=100;
								if (bounds.x>bounds.width){
									bounds.x=0;
									bounds.y+=100;
								}
							}
						}
					} else {
						// Entries of any other type are only written to the debug log, together
						// with their index.
						PluginLog.logDebug(new StringBuffer(" ").append(i).append(
								": ").append(object).toString());
					}
					monitor.worked(1);
				}
			}
			
			// Calls updateColors on each model added by the last execute, then empties the list,
			// so a later execute records a new set.
			public void undo() {
				for (int i = 0; i < addedModels.size(); i++) {
					((GraphicalEditModel) addedModels.elementAt(i)).updateColors();
				}
				addedModels.removeAllElements();
			}
			
		});
		addCommand(resultSelection);
	}

	/**
	 * Any exception from the subcommands is logged instead of thrown. done() is reached only on
	 * success, but the dialog is closed in every case.
	 */
	public void execute() {
		try {
			progressDialog.open();
			super.execute();
			progressDialog.getProgressMonitor().done();
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			progressDialog.close();
		}
	}
}
