/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * An editor input that is a diagram already loaded; two inputs of the same diagram are equal.
 */
public class DiagramEditorInput implements IEditorInput {

	private final Diagram diagram;

	public DiagramEditorInput(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	public String getName() {
		return diagram.getName() == null ? "" : diagram.getName(); //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public Object getAdapter(Class adapter) {
		return adapter.isInstance(diagram) ? diagram : null;
	}

	public boolean equals(Object other) {
		return other instanceof DiagramEditorInput && ((DiagramEditorInput) other).diagram == diagram;
	}

	public int hashCode() {
		return System.identityHashCode(diagram);
	}
}
