/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.IHintedType of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * An element type that names the notation view type (semantic hint) it is shown with.
 */
public interface IHintedType extends IElementType {

	String getSemanticHint();
}
