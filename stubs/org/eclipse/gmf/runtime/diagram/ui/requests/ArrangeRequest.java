/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * A request to arrange the given parts of a diagram; the type names the arrangement.
 */
public class ArrangeRequest extends Request {

	private List partsToArrange;

	public ArrangeRequest(String type) {
		super(type);
	}

	public void setPartsToArrange(List partsToArrange) {
		this.partsToArrange = partsToArrange;
	}
}
