/*
 * Opens a class diagram for a package fragment root, in two variants chosen by the
 * includeDependencies flag given to the constructor. init gives each variant its own id,
 * MessageBundle text and the class diagram image. generateDiagram opens the diagram for the root
 * with the given options through UMLDiagramUI.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

public class OpenClassifierDiagramAction extends AbstractDependencyAction {

    public static final String CLASSIFIER_ID = "OpenClassifierDiagram";//$NON-NLS-1$
    public static final String CLASSIFIER_ASK_ID = "OpenClassifierDiagramAsk";//$NON-NLS-1$

    public OpenClassifierDiagramAction(IWorkbenchPage workbenchPage,
            boolean includeDependencies) {
        super(workbenchPage, includeDependencies);
    }

    @Override
    public void init() {
        // super.init() runs first, so the id, text and image set below replace whatever it set.
        super.init();
        setId(isIncludeDependencies() ? CLASSIFIER_ASK_ID : CLASSIFIER_ID);
        if (isIncludeDependencies()) {
            setText(MessageBundle.getString(1468));
        } else {
            setText(MessageBundle.getString(1067));
        }
        setImageDescriptor(Images.CLASS_DIAGRAM);
    }

    @Override
    public void generateDiagram(IPackageFragmentRoot root,
            ClassDiagramOptions options) {
        UMLDiagramUI.openClassDiagram((IJavaElement) root, options);
    }
}
