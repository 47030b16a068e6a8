/*
 * Image-export action that reuses the GMF copy-to-image behaviour and changes only its look: the
 * workbench's shared export-wizard icon in normal and hover states, plus a project-diagram label.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.gmf.runtime.diagram.ui.render.actions.CopyToImageAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExportDiagramImageAction extends CopyToImageAction {

	public ExportDiagramImageAction(IWorkbenchPage page) {
		super(page);
	}

	@Override
	public void init() {
		super.init();
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
		setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
		setText(ProjectDiagramMessages.ProjectDiagram_export_label);
	}

}
