package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ISelection;

/**
 * The part an action group works for: it hands the group the selection its menu is built for.
 */
public interface ActionContext {

	ISelection getSelection();
}
