/*
 * Action that offers every project name known to ProjectDependencyCache as a candidate to add to a
 * project diagram. The target diagram comes from the current selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class PluginsImportAction extends AddElementsActionHandler {

	public static final String ACTION_ID = "PluginsImportAction"; //$NON-NLS-1$

	public PluginsImportAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	public void init() {
		super.init();
		// The id set here is the constant that other code can use to find this action.
		setId(ACTION_ID);
		setText(MessageBundle.getString(1432));
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		// The image comes from the workbench's shared images, looked up by its key string.
		setImageDescriptor(sharedImages
				.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")); //$NON-NLS-1$
	}

	@Override
	public Collection getCandidates() {
		// Every known project name is offered, whatever is selected.
		return ProjectDependencyCache.instance.getProjectNames();
	}

	@Override
	public void updateFromSelection(IStructuredSelection structuredSelection) {
		// Only a selection of exactly one diagram part changes the target. Any other selection
		// keeps the diagram part from an earlier update, which may still be null.
		if (structuredSelection.size() != 1
				|| !(structuredSelection.getFirstElement() instanceof DiagramEditPart)) 
			return;
		DiagramEditPart diagramEditPart = (DiagramEditPart) structuredSelection
				.getFirstElement();
		this.diagramEditPart = diagramEditPart;
	}

}
