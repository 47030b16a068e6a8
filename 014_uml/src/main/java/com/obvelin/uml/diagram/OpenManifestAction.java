/*
 * A diagram action that opens the PDE manifest editor for a selected project node. refresh enables
 * it only when the selection holds exactly one ProjectEditPart whose project name has a PDE
 * plug-in model. doRun then takes the first selected element, derives its project name through
 * ProjectUtils and opens the plug-in editor for it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.pde.internal.ui.editor.plugin.ManifestEditor;
import org.eclipse.ui.IWorkbenchPage;

public class OpenManifestAction extends AbstractActionHandler {
    public static final String OPEN_MANIFEST_ID = "OpenManifest";

    public OpenManifestAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }

    public void init() {
        super.init();
        setId(OPEN_MANIFEST_ID);
        setText("Open Manifest");
        setImageDescriptor(PDEPluginImages.DESC_PLUGIN_MF_OBJ);
    }

    /**
     * This depends on refresh having validated the selection. An empty selection fails on the
     * array index, and an element that is not a ProjectEditPart fails on the cast.
     */
    public void doRun(IProgressMonitor progressMonitor) {
        ManifestEditor.openPluginEditor(ProjectUtils.getProjectName((ProjectEditPart) getStructuredSelection()
                .toArray()[0]));
    }

    public void refresh() {
        IStructuredSelection selection = getStructuredSelection();
        // Starts disabled, so a multi-element selection or a selection that is not a project stays
        // disabled.
        boolean enabled = false;
        if (selection.size() == 1) {
            Object element = selection.toArray()[0];
            if (element instanceof ProjectEditPart) {
                String projectName = ProjectUtils.getProjectName((ProjectEditPart) element);
                IPluginModelBase pluginModelBase = PDECore.getDefault().getModelManager()
                        .findModel(projectName);

                // Only projects that the PDE model manager resolves to a plug-in model enable the
                // action.
                enabled = pluginModelBase != null;
            }
        }
        setEnabled(enabled);
    }
}
