/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.type.DiagramNotationType of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.type;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.util.INotationType;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * An element type of the diagram only (a note, a text), with no semantic element.
 */
public class DiagramNotationType implements INotationType {

	public static final DiagramNotationType NOTE = new DiagramNotationType(
			"org.eclipse.gmf.runtime.diagram.ui.presentation.note", "Note"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final DiagramNotationType TEXT = new DiagramNotationType(
			"org.eclipse.gmf.runtime.diagram.ui.presentation.text", "Text"); //$NON-NLS-1$ //$NON-NLS-2$

	private final String id;

	private final String semanticHint;

	private DiagramNotationType(String id, String semanticHint) {
		this.id = id;
		this.semanticHint = semanticHint;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return semanticHint;
	}

	public EClass getEClass() {
		return null;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	public ICommand getEditCommand(IEditCommandRequest request) {
		return null;
	}

	public Object getAdapter(Class adapter) {
		return adapter.isInstance(this) ? this : null;
	}
}
