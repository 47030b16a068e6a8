/*
 * Opens a class diagram for a package root. The ask flag chooses between two ids and labels, and
 * the opening is handed to UMLDiagramUI with the root as the Java element.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

public class OpenClassifierDiagramAction extends AbstractPackageDiagramAction {

	public static final String ASK_ID = "OpenClassifierDiagramAsk";
	public static final String ID = "OpenClassifierDiagram";

	public OpenClassifierDiagramAction(IWorkbenchPage page, boolean ask) {
		super(page, ask);
	}

	@Override
	public void init() {
		super.init();
		// The ask variant gets its own id and text, so both variants can be registered side by
		// side.
		setId(isAsk()? ASK_ID : ID);
		if (isAsk()) {
			setText(StringResources.getString(1468));
		} else {
			setText(StringResources.getString(1067));
		}
		setImageDescriptor(Images.OPEN_CLASSIFIER_ICON);
	}

	@Override
	protected void openDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		UMLDiagramUI.openDiagram((IJavaElement) root, options);
	}

}
