/*
 * Treats the host as a frame when the superclass does or the host is one of three listed edit part
 * types.
 */
package com.obvelin.uml.diagram;

public class HostFilterPolicy extends PopupToolbar {
	public boolean isHostFrame() {
		if (!super.isHostFrame()
				&& !(getHost() instanceof ClassEditPart3)
				&& !(getHost() instanceof ActivationEditPart)
				&& !(getHost() instanceof ClassifierEditPart2)) {
			return false;
		}
		return true;
	}
}
