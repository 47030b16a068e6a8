/*
 * Stand-in for org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;

/**
 * Creates transactional editing domains whose undo history is the workbench's.
 */
public class GMFEditingDomainFactory extends WorkspaceEditingDomainFactory {

	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();
}
