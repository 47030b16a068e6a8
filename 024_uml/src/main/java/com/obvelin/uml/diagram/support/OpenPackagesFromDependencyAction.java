/*
 * Provides the two hooks its dependency-diagram superclass calls. createRunnable wraps a package
 * root and its options in a PackageDiagramRunnable, and openDiagram opens the class diagram for a
 * root through UMLDiagramUI. init gives the action its id, label and diagram icon.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPage;

public class OpenPackagesFromDependencyAction extends
		AbstractDependencyDiagramAction {

	/**
	 * Fixed id set in init to identify this action.
	 */
	public static final String ID = "openPackagesFromDependency";

	public OpenPackagesFromDependencyAction(IWorkbenchPage part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(MessageBundle.getString(1482));
		setImageDescriptor(Images.DIAGRAM_ICON);
	}

	@Override
	protected IRunnableWithProgress createRunnable(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		// A new runnable is built on each call, bound to the given root and options.
		return new PackageDiagramRunnable(root, options);
	}

	@Override
	protected void openDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		// Opens the class diagram for the root with the given options, unchanged.
		UMLDiagramUI.openClassDiagram(root, options);
	}

}
