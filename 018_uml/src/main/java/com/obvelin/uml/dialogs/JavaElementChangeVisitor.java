/*
 * Walks Java model change deltas; for each changed compilation unit it invalidates the dependency
 * view model entries of the unit's types, and clears the view if its input is no longer
 * registered.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

public class JavaElementChangeVisitor implements IElementChangedListener {
	final DependencyView view;

	public JavaElementChangeVisitor(DependencyView view) {
		this.view = view;
	}
	public void elementChanged(ElementChangedEvent event) {
		// Events that arrive before the viewer exists are ignored.
		if (view.viewer != null) {
			visit(event.getDelta());
		}
	}

	private void visit(IJavaElementDelta delta) {
		IJavaElementDelta[] children = delta.getChangedChildren();
		if (children == null) {
			return;
		}

		for (int i = 0; i < children.length; i++) {
			final IJavaElementDelta child = children[i];
			final IJavaElement element = child.getElement();

			// The flags must equal F_PRIMARY_RESOURCE exactly, so a delta with that flag plus any
			// other is not handled as a unit change but is still walked.
			if (element != null && element.getElementType() == IJavaElement.COMPILATION_UNIT && // it is a CU
					child.getFlags() == IJavaElementDelta.F_PRIMARY_RESOURCE) {
				final ICompilationUnit unit = (ICompilationUnit) element;
				try {
					DependencyViewModel.invalidate(unit.getTypes());
					if (!DependencyViewModel.isRegistered(view.viewer.getInput())) {
						// The counts are zeroed before the input is cleared, so the label agrees
						// with the empty view.
						view.helper.setNumbers(0, 0);
						view.setInput(null);
					}
				} catch (JavaModelException e) {
					// A failure reading the unit's types is printed, and the walk goes on into the
					// unit's children.
					e.printStackTrace();
				}

			} else if (element != null && element.getElementType() == IJavaElement.JAVA_PROJECT) {
				IProject project = ((IJavaProject) element).getProject();
				if (!AnnotationUtil.isTracked(project)) {
					// Projects that are not tracked are skipped; later siblings at this level are
					// still visited.
					continue;
				}
			}
			// Each child not skipped above is walked recursively, processed units included.
			visit(child);
		}
	}
}
