/*
 * Satisfies MenuContributor with a contributeMenu that adds nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

public class DiagramMenuContribution extends ClassEditPart2 implements
		MenuContributor {
	public void contributeMenu(IMenuManager menu) {
	}
}
