/*
 * Supplies the navigation frames for the explorer's tree viewer, naming each frame and giving it a
 * tooltip through the explorer. When a frame change would show a resource whose project is closed,
 * it informs the user and steps the frame list back instead of switching the viewer.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

public class DatabaseExplorerFrameSource extends TreeViewerFrameSource {

	/** the current database explorer */
	private DatabaseExplorer explorer;

	/**
	 * <p>
	 * Creates a <code>DatabaseExplorerFrameSource</code> on the given <code>DatabaseExplorer</code>.
	 * </p>
	 * 
	 * @param explorer
	 *            the current database explorer.
	 * 
	 */
	public DatabaseExplorerFrameSource(DatabaseExplorer explorer) {
		super(explorer.getTreeViewer());
		this.explorer = explorer;
	}

	/**
	 * @see TreeViewerFrameSource#createFrame(Object)
	 */
	protected TreeFrame createFrame(Object input) {
		TreeFrame frame = super.createFrame(input);
		// The name and the tooltip come from two different explorer lookups, getElementText and
		// getElementLabel, made once when the frame is created.
		frame.setName(explorer.getElementText(input));
		frame.setToolTipText(explorer.getElementLabel(input));
		return frame;
	}

	/**
	 * @see TreeViewerFrameSource#frameChanged(TreeFrame)
	 */
	protected void frameChanged(TreeFrame frame) {
		if (frame.getInput() instanceof IResource) {
			IProject project = ((IResource) frame.getInput()).getProject();
			if (project != null && !project.isOpen()) {
				MessageDialog.openInformation(explorer.getViewSite().getShell(), Messages4.a(1969), NLS.bind(Messages4.a(1970), project.getName()));
				// Returning here skips super.frameChanged, so the viewer input and the title stay
				// as they were after stepping back.
				explorer.getFrameList().back();
				return;
			}
		}
		super.frameChanged(frame);
		// Runs after super.frameChanged so the title reflects the new input.
		explorer.updateTitle();
	}
}
