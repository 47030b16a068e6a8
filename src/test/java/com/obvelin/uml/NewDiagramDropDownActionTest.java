package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.jface.action.Action;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.ConfigurationWizardNode;

@RunWith(InHost.class)
public class NewDiagramDropDownActionTest {

	/** The toolbar pull-down lists the UML category's new wizards; the Class Diagram item creates that wizard. */
	@Test
	public void pulldownOffersTheClassDiagramWizard() throws Exception {
		Action[] actions = NewDiagramDropDownAction.getNewWizardActions();
		boolean found = false;
		for (int i = 0; i < actions.length; i++) {
			if ("Class Diagram".equals(actions[i].getText())) {
				found = ((ConfigurationWizardNode) actions[i]).createWizard() instanceof ClassDiagramNewWizard;
			}
		}
		assertTrue(found);
	}
}
