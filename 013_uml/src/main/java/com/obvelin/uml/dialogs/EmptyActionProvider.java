/*
 * Properties action provider whose action factory returns null, so it supplies no action.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

public class EmptyActionProvider extends DiagramPropertiesAction implements LifecycleProvider {
	@Override
	protected Action createAction() {
		return null;
	}
}
