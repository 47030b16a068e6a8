/*
 * A DependencyDiagramAction that works at package level for a package fragment root. It registers
 * under OPEN_PACKAGES_ID with a bundled label and the diagram icon. createRootRunnable supplies a
 * PackageOpenRunnable for the root. generateDiagram opens the result through
 * UMLDiagramUI.openDiagram, where the classifier-level sibling calls openClassDiagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPage;

public class OpenPackagesFromDependencyAction extends
		DependencyDiagramAction {

	public static final String OPEN_PACKAGES_ID = "openPackagesFromDependency";

	public OpenPackagesFromDependencyAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public void init() {
		// The parent's init runs first, so the id, text and image set below take precedence.
		super.init();
		setId(OPEN_PACKAGES_ID);
		setText(MessageBundle.getString(1482));
		setImageDescriptor(Images.DIAGRAM_ICON);
	}

	public IRunnableWithProgress createRootRunnable(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		return new PackageOpenRunnable(root, options);
	}

	public void generateDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		UMLDiagramUI.openDiagram(root, options);
	}
}
