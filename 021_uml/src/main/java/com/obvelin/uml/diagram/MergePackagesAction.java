/*
 * Defines a "Merge" editor action with a fixed id, label and tooltip text. Enablement and running
 * are passed straight to AbstractEditorAction, so the action behaves like its superclass.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public class MergePackagesAction extends AbstractEditorAction {

    /**
     * Plain string id, kept out of translation by the NON-NLS marker.
     */
    public static final String MERGE_PACKAGES_ID = "obvelin.merge_packages.action"; //$NON-NLS-1$

    public MergePackagesAction(IWorkbenchPart part) {
        super(part);
    }

    public void init() {
        super.init();
        setText("Merge");//$NON-NLS-1$
        setToolTipText("Selected two or more packages to merge");//$NON-NLS-1$
        setId(MERGE_PACKAGES_ID);
    }

    public boolean calculateEnabled() {
    	return super.calculateEnabled();
    }

    private List getSelectedPackages(){
		getDiagramBehavior().refresh();
		getDiagramBehavior().getGraphicalViewer().getSelectedEditParts();
		return null;
    }

    public void run() {
       super.run();
    }
}
