/*
 * Creates and moves diagram files through a ResourceLocator. createEmptyDiagram writes a
 * zero-length file at the diagram's path. moveDiagram renames the file from its previous path to
 * its current one. Both notify listeners through Messages4 on success and report the outcome as a
 * boolean. Failures other than interruption are logged and shown in a dialog through syncExec.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDiagram;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;

public class DatabaseDiagramWriter {

	// private
	private ResourceLocator store;

	// logging
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	public DatabaseDiagramWriter() {
		store = new ResourceLocator();
	}

	public boolean createEmptyDiagram(DatabaseDiagram dgm,
			IProgressMonitor monitor) {
		try {
			// A zero-byte stream makes createFile produce an empty file.
			byte[] content = new byte[0];
			store.setSourcePath(dgm.getPath());
			store.setInputStream(new ByteArrayInputStream(content));
			store.createFile(monitor, DatabasePlugin
					.getActiveWorkbenchShell());
			Messages4.notifyChanged(dgm
					.getPath(), dgm.getConnection());
			if (infoEnabled) {
				DatabasePlugin.info(Messages4.getMessage(1005) + " "
						+ dgm.getPath().toString() + " "
						+ Messages4.getMessage(1014));
			}
		} catch (final InterruptedException exc) {
			// Interruption returns false without logging or a dialog.
			return false;
		} catch (final Throwable exc) { // creating the resource failed
			DatabasePlugin.log(Messages4
					.getMessage(233),
					new DatabaseException(exc));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new DiagramWriteErrorTask(this, exc));
			return false;
		}
		return true;
	}

	/**
	 * Does nothing and returns true when the diagram's parent is not a container.
	 */
	public boolean moveDiagram(DatabaseDiagram diagram,
			IProgressMonitor monitor) {
		boolean success = true;
		try {
			if (diagram.getParent() instanceof IContainer) {
				store.setSourcePath(diagram.getPath());
				store.setTargetPath(diagram.getPreviousPath());
				// The rename is skipped when both paths are equal. Editors on the previous path
				// are still closed and a change notification is still sent.
				if (!diagram.getPath().equals(diagram.getPreviousPath())) {
					store.renameFile(monitor, DatabasePlugin
							.getActiveWorkbenchShell());
					if (infoEnabled) {
						DatabasePlugin.info(Messages4.getMessage(794)
								+ " " + Messages4.getMessage(1003) + " "
								+ diagram.getPreviousPath().toString() + " "
								+ Messages4.getMessage(852) + " "
								+ diagram.getPath().toString());
					}
				}
				Messages4.closeEditorsFor(diagram
						.getPreviousPath());
				Messages4.notifyChanged(diagram
						.getPath(), diagram.getConnection());
			}
		} catch (final InterruptedException exc) {
			// Interruption only sets the result to false. Other errors are logged and reported
			// through DiagramDeleteErrorTask.
			success = false;
		} catch (final Throwable exc) { // moving the resource failed
			DatabasePlugin.log(Messages4
					.getMessage(233),
					new DatabaseException(exc));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new DiagramDeleteErrorTask(this, exc));
			success = false;
		}
		return success;
	}

}
