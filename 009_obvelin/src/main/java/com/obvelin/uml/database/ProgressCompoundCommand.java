package com.obvelin.uml.database;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ProgressCompoundCommand extends CompoundCommand {

	ProgressMonitorDialog progressDialog;

	public ProgressCompoundCommand(GraphicalEditPart diagramPart,
			Object droppedObject, Point location) {
		this(diagramPart, toObjectArray(droppedObject), location);
	}

	/**
	 * Only an IStructuredSelection yields elements. Anything else, including null, gives an empty
	 * array, so nothing is imported.
	 */
	public static Object[] toObjectArray(Object droppedObject) {
		if (droppedObject instanceof IStructuredSelection) {
			return ((IStructuredSelection) droppedObject).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Creates the command that imports the given objects into the diagram.
	 * The work done is displayed in a progress dialog as the command is
	 * executed.
	 * 
	 * @param diagramPart
	 *            the diagram part
	 * @param files
	 *            the dropped objects
	 * @param location
	 *            the drop location
	 */
	public ProgressCompoundCommand(GraphicalEditPart diagramPart, Object[] files,
			Point location) {
		progressDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		setLabel(Messages3.getString(339)); 
		// The holder is added after the import command, so it comes after it in the compound. The
		// import command hands the holder its imported models.
		SelectionHolder holder = new SelectionHolder();
		add(new ImportFilesCommand(this, diagramPart, files, location, holder));
		add(holder);
	}

	public void execute() {
		// Exceptions are logged and swallowed, and the dialog is closed in every case.
		try {
			progressDialog.open();
			super.execute();
			progressDialog.getProgressMonitor().done();
		} catch (Exception e) {
			System.out.println(e);
			Logger.logException(e);
		} finally {
			progressDialog.close();
		}
	}

}
