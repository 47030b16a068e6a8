package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class EnumerationEditActionTest {

	/**
	 * The Ecore class diagram's literal policy (its factory's snap slot) puts its two entries after
	 * group.properties: the Properties view entry, then the enumeration dialog entry it can open.
	 */
	@Test
	public void literalMenuHoldsDialogAndPropertiesViewEntries() {
		MenuManager menu = new MenuManager();
		menu.add(new GroupMarker("group.properties"));

		new ClassDiagramEditPolicyFactory().getSnapPolicy().buildMenu(menu);

		IContributionItem[] items = menu.getItems();
		assertEquals(3, items.length);
		assertEquals(Messages.getMessage(1664), ((ActionContributionItem) items[1]).getAction().getText());
		assertEquals(Messages.getMessage(166), ((ActionContributionItem) items[2]).getAction().getText());
	}
}
