/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core;

import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;

/**
 * Creates the transactional editing domains of diagrams.
 */
public class DiagramEditingDomainFactory extends WorkspaceEditingDomainFactory {

	private static final DiagramEditingDomainFactory INSTANCE = new DiagramEditingDomainFactory();

	public static WorkspaceEditingDomainFactory getInstance() {
		return INSTANCE;
	}
}
