/*
 * Opens a package diagram for a package fragment root, in two variants chosen by the
 * includeDependencies flag given to the constructor. init gives each variant its own id,
 * MessageBundle text and the package image. generateDiagram passes the root and options to
 * UMLDiagramUI.openDiagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

public class OpenPackageDiagramAction extends AbstractDependencyAction {

    public static final String PACKAGE_ID = "OpenPackageDiagram";//$NON-NLS-1$
    public static final String PACKAGE_ASK_ID = "OpenPackageDiagramAsk";//$NON-NLS-1$

    public OpenPackageDiagramAction(IWorkbenchPage workbenchPage,
            boolean includeDependencies) {
        super(workbenchPage, includeDependencies);
    }

    @Override
    public void init() {
        // super.init() runs first, so the id, text and image set below replace whatever it set.
        super.init();
        setId(isIncludeDependencies() ? PACKAGE_ASK_ID : PACKAGE_ID);
        if (isIncludeDependencies()) {
            setText(MessageBundle.getString(1400));
        } else {
            setText(MessageBundle.getString(1239));
        }
        setImageDescriptor(Images.PACKAGE_IMAGE);
    }

    @Override
    public void generateDiagram(IPackageFragmentRoot root,
            ClassDiagramOptions options) {
        UMLDiagramUI.openDiagram(root, options);
    }
}
