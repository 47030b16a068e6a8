/*
 * Reacts to Java model changes by updating dependencies for each package fragment of the affected
 * project, through that project's dependency capture obtained from ProjectModelFacade.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

public class CycleModelChangeListener implements IElementChangedListener {
	final CycleExplorerView view;

	public CycleModelChangeListener(CycleExplorerView view) {
		super();
		this.view = view;
	}
	public void elementChanged(ElementChangedEvent event) {
		IJavaElement element = event.getDelta().getElement();
		// A delta rooted at the Java model itself has no single project, so such events are
		// ignored.
		if (element.getElementType() == IJavaElement.JAVA_MODEL) {
			return;
		}
		IJavaProject project = element.getJavaProject();
		// The capture is looked up on each event, for the workspace project behind the changed
		// element.
		IDependencyCapture capture = ProjectModelFacade.getDependencyCapture(element.getJavaProject().getProject());

		try {
			IPackageFragment[] fragments = project.getPackageFragments();
			// Every fragment of the project is updated, not only the changed one, all in
			// UMLPlugin.UPDATE_MODE; a project with three fragments gets three calls.
			for (int i = 0; i < fragments.length; i++) {
				capture.updateDependencies(fragments[i], UMLPlugin.UPDATE_MODE);
			}
		} catch (JavaModelException e) {
			// A failure is only printed, and the event is otherwise dropped.
			e.printStackTrace();
		}
	}
}
