/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.IOperation of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.service;

/**
 * A question put to the providers of a service; the first that provides for it answers.
 */
public interface IOperation {

	Object execute(IProvider provider);
}
