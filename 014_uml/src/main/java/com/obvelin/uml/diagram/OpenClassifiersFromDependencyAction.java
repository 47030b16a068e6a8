/*
 * A DependencyDiagramAction that works at classifier level for a package fragment root. It
 * registers under OPEN_CLASSIFIERS_ID with a bundled label and the classifier icon.
 * createRootRunnable supplies a ClassifierOpenRunnable for the root. generateDiagram opens the
 * result through UMLDiagramUI.openClassDiagram, where the package-level sibling calls openDiagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPage;

public class OpenClassifiersFromDependencyAction extends
		DependencyDiagramAction {

	public static final String OPEN_CLASSIFIERS_ID = "openClassifiersFromDependency";

	public OpenClassifiersFromDependencyAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public void init() {
		// The parent's init runs first, so the id, text and image set below override anything it
		// set.
		super.init();
		setId(OPEN_CLASSIFIERS_ID);
		setText(MessageBundle.getString(1481));
		setImageDescriptor(Images.OPEN_CLASSIFIER_ICON);
	}

	public IRunnableWithProgress createRootRunnable(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		return new ClassifierOpenRunnable(root, options);
	}

	public void generateDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		UMLDiagramUI.openClassDiagram((IJavaElement) root, options);
	}
}
