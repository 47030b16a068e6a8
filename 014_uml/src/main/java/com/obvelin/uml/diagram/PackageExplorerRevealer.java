/*
 * Maps a selected diagram edit part to a workspace Java project, then reveals that project in the
 * Package Explorer and focuses the view. For a diagram part, the first child project part that
 * resolves wins; if none resolves, the part itself is tried.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.pde.internal.core.PDECore;

/**
 * A utility class that selects and reveals project elements in the Java
 * Package Explorer.
 * 
 */
public class PackageExplorerRevealer {

	public PackageExplorerRevealer() {
	}

	public void reveal(final EditPart selected) {
		Object revealee = findRevealTarget(selected);

		PackageExplorerPart pep = PackageExplorerPart.getFromActivePerspective();
		// The view is opened in the active perspective when it is not already there; a null
		// revealee is still passed on.
		if (pep == null)
			pep = PackageExplorerPart.openInActivePerspective();

		// Activate and show "part"
		pep.tryToReveal(revealee);
		pep.setFocus();
	}

	private Object findRevealTarget(EditPart selected) {
		Object revealee = null;

		if (selected instanceof DiagramEditPart) {
			List children = selected.getChildren();
			// Children are cast to EditPart, and the break keeps only the first child that
			// resolves.
			for (Object child : children) {
				IJavaProject jp = toJavaProject((EditPart) child);
				if (jp != null) {
					revealee = jp;
					break;
				}
			}
		}
		// This is also reached when no child of a diagram resolves; the diagram part then gives
		// null, since it is not a ProjectEditPart.
		if (revealee == null) {
			revealee = toJavaProject(selected);
		}
		return revealee;
	}

	@SuppressWarnings("restriction")
	private IJavaProject toJavaProject(EditPart selected) {
		// A part that is not selected yields null, unless it is a child of a selected diagram.
		EditPart parent = selected.getParent();
		boolean inSelectedDiagram = parent instanceof DiagramEditPart
				&& parent.getSelected() != EditPart.SELECTED_NONE;
		if (selected.getSelected() == EditPart.SELECTED_NONE && !inSelectedDiagram)
			return null;
		if (selected instanceof ProjectEditPart) {
			String name = ((Project) ((Node) ((ProjectEditPart) selected).getModel()).getElement()).getName();
			// The name comes from the Project element of the node's model and is resolved as a
			// workspace project, then wrapped by JavaCore.
			return JavaCore.create(PDECore.getWorkspace().getRoot().getProject(name));
		}
		return null;
	}
}
