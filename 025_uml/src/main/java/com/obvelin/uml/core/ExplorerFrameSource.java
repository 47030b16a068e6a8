/*
 * Supplies frames for an explorer tree's back and forward navigation, naming each frame and its
 * tooltip through the explorer. createFrame decorates the frame that the TreeViewerFrameSource
 * base builds. frameChanged applies a frame and then refreshes the explorer title, except that
 * entering a closed project shows a message and steps the frame list back instead.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

public class ExplorerFrameSource extends TreeViewerFrameSource {
	private AbstractModelExplorer explorer;

	public ExplorerFrameSource(AbstractModelExplorer explorer) {
		super(explorer.getTreeViewer());
		this.explorer = explorer;
	}

	public TreeFrame createFrame(Object input) {
		TreeFrame frame = super.createFrame(input);
		frame.setName(explorer.getFrameName(input));
		frame.setToolTipText(explorer.getFrameToolTipText(input));
		return frame;
	}

	public void frameChanged(TreeFrame frame) {
		// Only resource inputs are checked for a closed project; any other input is applied
		// directly.
		if (frame.getInput() instanceof IResource) {
			IProject project = ((IResource) frame.getInput()).getProject();
			// prevent navigation into a closed project
			if (project != null && !project.isOpen()) {
				MessageDialog.openInformation(explorer.getViewSite().getShell(),
						"Closed Project",//$NON-NLS-1$
						NLS
								.bind(
										"You attempted to go into a closed project: {0}\nPlease open the project and try again.",
										project.getName()));
				// abort this frame change
				explorer.getFrameList().back();
			} else {
				super.frameChanged(frame);
				// update title
				explorer.updateTitle();
			}
		} else {
			super.frameChanged(frame);
			explorer.updateTitle();
		}
	}

}
