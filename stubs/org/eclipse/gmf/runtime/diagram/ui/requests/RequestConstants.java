/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

/**
 * The request types of diagrams, those of GEF included.
 */
public interface RequestConstants extends org.eclipse.gef.RequestConstants {

	/** Key of the extended data holding the character that started a direct edit. */
	String REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR = "directedit_extendeddata_initial_char"; //$NON-NLS-1$

	/** Type of the requests that carry an edit request to the semantic edit policy. */
	/** Type of the requests that drop objects onto a diagram. */
	String REQ_DROP_OBJECTS = "drop_objects"; //$NON-NLS-1$

	String REQ_SEMANTIC_WRAPPER = "semantic_wrapper"; //$NON-NLS-1$
}
