/*
 * A popup action that opens PDE's plugin manifest editor for the project behind one selected
 * project node. refresh enables it only when exactly one ProjectEditPart is selected and PDE's
 * model manager has a model for that project's name. doRun relies on that when it casts element 0
 * of the selection.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.pde.internal.ui.editor.plugin.ManifestEditor;
import org.eclipse.ui.IWorkbenchPage;

public class OpenManifestAction extends AbstractActionHandler {
	public static final String ID = "OpenManifest";

	public OpenManifestAction(IWorkbenchPage part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText("Open Manifest");
		// The icon is PDE's manifest image.
		setImageDescriptor(PDEPluginImages.DESC_PLUGIN_MF_OBJ);
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		// The editor is looked up by the project name of the selected node, not by a file.
		ManifestEditor.openPluginEditor(ProjectResources
				.getProjectName((ProjectEditPart) getStructuredSelection()
						.toArray()[0]));
	}

	public void refresh() {
		IStructuredSelection selection = getStructuredSelection();
		boolean enable = false;
		if (selection.size() == 1) {
			Object object = selection.toArray()[0];
			if (object instanceof ProjectEditPart) {
				String projectName = ProjectResources
						.getProjectName((ProjectEditPart) object);
				// findModel returns null when PDE holds no plug-in model of that name, which
				// leaves the action disabled.
				enable = PDECore.getDefault().getModelManager().findModel(
						projectName) != null;
			}
		}
		setEnabled(enable);
	}
}
