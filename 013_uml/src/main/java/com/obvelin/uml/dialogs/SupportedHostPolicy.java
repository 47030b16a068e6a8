package com.obvelin.uml.dialogs;

/**
 * Toolbar policy that accepts actor, activation and instance parts as hosts, in addition to every
 * host the parent accepts.
 */
public class SupportedHostPolicy extends ToolbarHandlesPolicy {

	protected boolean isSupportedHost() {
		if (super.isSupportedHost())
			return true;
		if (getHost() instanceof ActorEditPart)
			return true;
		if (getHost() instanceof ActivationEditPart)
			return true;
		if (getHost() instanceof InstanceEditPart)
			return true;

		return false;
	}
}
