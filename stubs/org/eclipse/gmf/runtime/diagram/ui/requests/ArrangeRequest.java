/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.Request;

public class ArrangeRequest extends Request {
}
