/*
 * An import action whose candidates are every project name the dependency cache knows, whatever is
 * selected. It records the diagram edit part to import into when the selection is exactly one
 * DiagramEditPart.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class PluginsImportAction extends AbstractProjectDiagramHandler {
	public static final String ID = "PluginsImportAction";

	public PluginsImportAction(IWorkbenchPage part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(MessageBundle.getString(1432));
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ"));
	}

	@Override
	protected Collection getCandidateNames() {
		// Not filtered by the selection; the full cached list is offered.
		return ProjectDependencyCache.instance.getProjectNames();
	}

	@Override
	protected void updateSelection(IStructuredSelection selection) {
		// For any other selection, editPart keeps whatever value it held before, because the field
		// is not cleared.
		if (selection.size() == 1
				&& selection.getFirstElement() instanceof DiagramEditPart) {
			this.editPart = (DiagramEditPart) selection.getFirstElement();
		}
	}
}
