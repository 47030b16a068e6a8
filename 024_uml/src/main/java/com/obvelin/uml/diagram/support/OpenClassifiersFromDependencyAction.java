/*
 * Concrete dependency action: the job from AbstractDependencyDiagramAction runs a
 * DependencyClassifiersRunnable on the chosen source root, and this class then opens the class
 * diagram for that root with the filled-in options.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPage;

public class OpenClassifiersFromDependencyAction extends AbstractDependencyDiagramAction {

	public static final String ID = "openClassifiersFromDependency";

	public OpenClassifiersFromDependencyAction(IWorkbenchPage page) {
		super(page);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(StringResources.getString(1481));
		setImageDescriptor(Images.OPEN_CLASSIFIER_ICON);
	}

	@Override
	protected IRunnableWithProgress createRunnable(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		// A new runnable is built on each run from the root and options that execute prepared.
		return new DependencyClassifiersRunnable(root, options);
	}

	@Override
	protected void openDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		UMLDiagramUI.openDiagram((IJavaElement) root, options);
	}
}
