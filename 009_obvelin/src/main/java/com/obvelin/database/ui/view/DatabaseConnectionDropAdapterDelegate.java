/*
 * Handles a database connection dropped onto a workspace target. It resolves the target to a
 * container, deserializes the connection from the dropped bytes and checks that the connection,
 * schema and DTD file names are free in that container. It then runs a ConnectionDropOperation
 * through the workbench progress service. A failing step either logs through DatabasePlugin or
 * shows a message, and handleDrop returns false.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseConnectionDropAdapter;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.ConnectionDropOperation;
import com.obvelin.uml.database.Messages;
import com.obvelin.uml.database.ResourceLocator;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

public class DatabaseConnectionDropAdapterDelegate {
	/**
	 * The adapter argument is not kept.
	 */
	public DatabaseConnectionDropAdapterDelegate(
			DatabaseConnectionDropAdapter adapter) {
	}

	/**
	 * Returns true when the operation ran or when the deserialized connection was null, and false
	 * when any step fails or a name is taken.
	 */
	public boolean handleDrop(Object data, Object target) {
		IPath dstPath = null;
		byte data2[] = null;
		DatabaseConnection connection = null;
		IContainer container = null;

		// 1. Sort out what container we are being dropped onto
		try {
			// Files resolve to their parent folder and Java projects to their project. Package
			// roots and packages count only when their resource is a folder, and any other target
			// leaves dstPath null before getContainer.
			if (target instanceof IContainer) {
				dstPath = ((IContainer) target).getFullPath();
			} else if (target instanceof IFile) {
				dstPath = ((IFile) target).getParent().getFullPath();
			} else if (target instanceof IJavaProject) {
				dstPath = ((IJavaProject) target).getProject().getFullPath();
			} else if (target instanceof IPackageFragmentRoot) {
				if (((IPackageFragmentRoot) target)
						.getCorrespondingResource() instanceof IFolder) {
					dstPath = ((IFolder) ((IPackageFragmentRoot) target)
							.getCorrespondingResource()).getFullPath();
				}
			} else if (target instanceof IPackageFragment) {
				if (((IPackageFragment) target)
						.getCorrespondingResource() instanceof IFolder) {
					dstPath = ((IFolder) ((IPackageFragment) target)
							.getCorrespondingResource()).getFullPath();
				}
			}
			container = Messages.getContainer(dstPath);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages.getString(1348), t);//$NON-NLS-1$
			return false;
		}
		// 2. Get the connection we are being dropped
		try {
			// A payload that is not a byte[] throws ClassCastException here and is caught below,
			// like any stream or class-loading failure.
			data2 = (byte[]) data;
			connection = (DatabaseConnection) new ObjectInputStream(
					new ByteArrayInputStream(data2)).readObject();
		} catch (Throwable t) {
			DatabasePlugin.log(Messages.getString(1350), t);//$NON-NLS-1$
			return false;
		}
		if (connection != null) {
			// 3. Validate names
			String typename;
			// Names are checked in the order connection, schema, DTD, and checking stops at the
			// first one in use. Because typename is set before each check, it ends up holding the
			// name that conflicted.
			boolean status = ResourceLocator.isNameUnused(container, connection
					.getFileName());
			typename = connection.getFileName();
			if (status) {
				typename = connection.getSchema().getFileName();
				status = ResourceLocator.isNameUnused(container, connection
						.getSchema().getFileName());
			}
			if (status) {
				typename = connection.getSchema().getDtd().getFileName();
				status = ResourceLocator.isNameUnused(container, connection
						.getSchema().getDtd().getFileName());
			}

			// 4. Run the drop, or let the user know if there are conflicts
			if (status) {
				DatabaseConnection dbc = connection;
				DatabaseSchema schema = connection.getSchema();
				DatabaseDTD dtd = schema.getDtd();
				// A one-element array handed to ConnectionDropOperation as a holder; its value is
				// not read in this method.
				boolean success[] = new boolean[1];

				ConnectionDropOperation op = new ConnectionDropOperation(this,
						container, dbc, schema, dtd, success);

				try {
					IProgressService progress = PlatformUI.getWorkbench()
							.getProgressService();
					// runInUI runs the operation on the UI thread with the workspace root as its
					// scheduling rule, which conflicts with every other resource rule while it
					// runs.
					progress.runInUI(progress, op, ResourcesPlugin
							.getWorkspace().getRoot());
				} catch (Throwable t) {
					DatabasePlugin.log(Messages.getString(1351)+" "+connection.getName(),//$NON-NLS-1$
							t);
					return false;
				}
			} else {
				// The message text is followed by "->" and the conflicting file name.
				ResourceLocator.showMessage(Messages.getString(302),//$NON-NLS-1$
						Messages.getString(303)+"->"+typename);//$NON-NLS-1$
				return false;
			}
		}
		return true;
	}
}
