/*
 * The inherited copy-to-image action relabelled as an export. init keeps the parent's setup and
 * then replaces its icons and text. Both the normal and the hover icon use the workbench's shared
 * export-wizard image, and the label comes from ClassDiagramMessages.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gmf.runtime.diagram.ui.render.actions.CopyToImageAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class ExportDiagramImageAction extends CopyToImageAction {

    public ExportDiagramImageAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }

    @Override
    public void init() {
        super.init();
        setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
        setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
        setText(ClassDiagramMessages.ProjectDiagram_export_label);
    }
}
