/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.IClientContext of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * A named set of element types that applies to some model elements.
 */
public interface IClientContext {

	String getId();
}
