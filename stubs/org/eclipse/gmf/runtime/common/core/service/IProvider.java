/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.IProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.service;

/**
 * Something that answers the operations it provides for.
 */
public interface IProvider {

	boolean provides(IOperation operation);
}
