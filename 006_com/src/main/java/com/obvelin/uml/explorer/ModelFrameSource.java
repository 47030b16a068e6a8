/*
 * Supplies frames for the navigator's tree viewer, taking each frame's name and tooltip from the
 * part's element name and path for that input. When a frame change targets a resource inside a
 * closed project, it informs the user and steps the frame list back without applying the frame.
 * Any other change is applied and the part's title is then refreshed.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

public class ModelFrameSource extends TreeViewerFrameSource {

	private AbstractModelNavigator part;

	/**
	 * @param part the view whose viewer provides the frames
	 */
	public ModelFrameSource(AbstractModelNavigator part) {
		super(part.getViewer());
		this.part = part;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.views.framelist.TreeViewerFrameSource#createFrame(java.lang.Object)
	 */
	@Override
	public TreeFrame createFrame(Object input) {
		TreeFrame frame = super.createFrame(input);
		frame.setName(part.getElementName(input));
		frame.setToolTipText(part.getElementPath(input));

		return frame;
	}

	@Override
	public void frameChanged(TreeFrame frame) {
		if (frame.getInput() instanceof IResource) {
			IProject project = ((IResource) frame.getInput()).getProject();
			// A resource with no project, such as the workspace root, is treated like one in an
			// open project. Going back keeps the viewer on its previous input.
			if (project != null && !project.isOpen()) {
				MessageDialog
						.openInformation(
								part.getViewSite().getShell(),
								"Closed Project", //$NON-NLS-1$
								NLS
										.bind(
												"You attempted to go into a closed project: {0}\nPlease open the project and try again.", //$NON-NLS-1$
												project.getName()));
				part.getFrameList().back();
			} else {
				super.frameChanged(frame);
				part.updateTitle();
			}
		} else {
			super.frameChanged(frame);
			part.updateTitle();
		}
	}
}
