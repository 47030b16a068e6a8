/*
 * Applies a diagram rename from its property page: checks that the new name is free in the parent
 * container, renames the diagram and points its file path at the new name, saves it, writes the
 * connection file, then records the new name and path as the saved state. execute returns nothing,
 * so the caller passes a one-element boolean array, and element 0 becomes true only when every
 * stage passes. Each early return leaves the array untouched, and monitor.done runs on every path.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseDiagramDelegatePropertyPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DiagramRenameOperation extends WorkspaceModifyOperation {

	final DatabaseDiagramDelegatePropertyPage page;
	private final boolean[] result;// result[0] is set once the rename has completed

	public DiagramRenameOperation(
			DatabaseDiagramDelegatePropertyPage diagramPage, final boolean[] results) {
		this.page = diagramPage;
		this.result = results;
	}

	public void execute(final IProgressMonitor monitor) {
		try {
			// Five units of work, matched by the five worked calls below, one after each stage.
			monitor.beginTask(Messages4.getString(1387), 5);
			// An unchanged name skips the clash lookup and leaves this true.
			boolean unused=true;
			if (DatabaseDiagramDelegatePropertyPage.getDiagramPageOf(page).getFullName()
					.compareTo(
							DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).getPreviousName()) != 0)
				if (page.getDiagram().getParent() instanceof IContainer)
					unused = ResourceLocator
							.isNameUnused((IContainer) DatabaseDiagramDelegatePropertyPage
									.getDiagramOf(page).getParent(),
									DatabaseDiagramDelegatePropertyPage
											.getDiagramPageOf(page).getFullName());
			monitor.worked(1);
			// A taken name shows the clash message with an arrow before the name, and stops before
			// anything is changed.
			if (unused == false) {
				ResourceLocator.showMessage(Messages4.getString(220),
						new StringBuilder(String.valueOf(Messages4.getString(303)))
								.append("->")
								.append(
										DatabaseDiagramDelegatePropertyPage
												.getDiagramPageOf(page).getFullName())
								.toString());
				return;
			}
			monitor.worked(1);
			// Kept so that a failed save can restore the diagram's old name and path.
			String oldName = DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).getName();
			IPath oldPath = DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).getFilePath();
			DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setName(
					DatabaseDiagramDelegatePropertyPage.getDiagramPageOf(page)
							.getFullName());
			// The folder stays and only the last segment changes, e.g. /p/d/a renamed to b becomes
			// /p/d/b.
			DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setFilePath(
					DatabaseDiagramDelegatePropertyPage.getDiagramOf(page)
							.getFilePath().removeLastSegments(1).append(
									DatabaseDiagramDelegatePropertyPage
											.getDiagramPageOf(page).getFullName()));
			try {
				// On any failure result[0] stays false and the diagram gets its old name and path
				// back; the writer has already logged and shown the error.
				DatabaseDiagramUtils.saveDiagram(
						DatabaseDiagramDelegatePropertyPage.getDiagramOf(page),
						false, monitor);
			} catch (Throwable t) {
				DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setName(oldName);
				DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setFilePath(oldPath);
				return;
			}
			monitor.worked(1);
			// If the connection file fails, the run ends after the save has succeeded, and the
			// saved state below is not updated.
			try {
				SqlConnectionVerifier
						.createConnectionFile(
								DatabaseDiagramDelegatePropertyPage
										.getDiagramOf(page).getConnection(), monitor);
			} catch (Throwable t) {
				return;
			}
			monitor.worked(1);
			// Updated only after both writes pass, so after any failure the next clash check still
			// compares against the old name.
			DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).markClean();
			DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setPreviousName(
					DatabaseDiagramDelegatePropertyPage.getDiagramOf(page)
							.getFileName());
			DatabaseDiagramDelegatePropertyPage.getDiagramOf(page).setSavedPath(
					DatabaseDiagramDelegatePropertyPage.getDiagramOf(page)
							.getFilePath());
			monitor.worked(1);
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
