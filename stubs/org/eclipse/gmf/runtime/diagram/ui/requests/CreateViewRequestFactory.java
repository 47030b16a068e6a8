/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

public class CreateViewRequestFactory {
}
