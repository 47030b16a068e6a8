package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Show relations in eDepend view.
 */
class ShowEDependAction extends Action {

    final EditPartActionContributor owner;

    private final IJavaElement element;

    ShowEDependAction(EditPartActionContributor owner, String string,
            ImageDescriptor imageDescriptor, IJavaElement e) {
        super(string, imageDescriptor);
        this.owner = owner;
        this.element = e;
    }

    /**
     * Opens the element in the eDepend view with dependency mode on and the options marked
     * modified; a package fragment root widens the scope to the whole root.
     */
    public void run() {
        ClassDiagramOptions options = UMLDiagramUI
                .createOptions(element);
        if (element instanceof IPackageFragmentRoot) {
            options.setShowScope(ShowScope.inProject);
        }

        // Depth and range are set here to fixed values and do not come from the diagram's
        // settings.
        options.setVisibilityLevel(4);
        options.setNavigationLevel(1);
        options.setInteractive(true);
        options.markDirty();
       
        options.setDescription("eDepend");
        
        UMLDiagramUI.openDiagram(element, options);
        owner.updateState();
    }
}
