package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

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

	/**
	 * The enumeration dialog's command, given the literal list with two of four literals removed,
	 * leaves the enumeration with exactly the listed literals, in order.
	 */
	@Test
	public void editCommandLeavesTheListedLiterals() {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		new XMIResourceImpl(URI.createURI("enumeration.profile.uml")).getContents().add(profile);
		Enumeration enumeration = profile.createOwnedEnumeration("Color");
		for (String name : new String[] { "RED", "GREEN", "BLUE", "BLACK" }) {
			enumeration.createOwnedLiteral(name);
		}
		EnumerationEditModel model = EditmodelFactory.defaultFactory.createEnumerationEditModel();
		model.setEObject(enumeration);

		EditEnumerationCommand command = new EditEnumerationCommand(model);
		command.setNewName("Color");
		command.setNewLiterals(Arrays.asList("RED", "BLUE"));
		command.execute();

		List<String> names = new ArrayList<String>();
		for (Object literal : enumeration.getOwnedLiterals()) {
			names.add(((EnumerationLiteral) literal).getName());
		}
		assertEquals(Arrays.asList("RED", "BLUE"), names);
	}

	/**
	 * Undone after a redo, the command gives the enumeration back the literals it had before the
	 * edit, once each.
	 */
	@Test
	public void undoAfterRedoRestoresTheOldLiterals() {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		new XMIResourceImpl(URI.createURI("enumeration.profile.uml")).getContents().add(profile);
		Enumeration enumeration = profile.createOwnedEnumeration("Color");
		for (String name : new String[] { "RED", "GREEN" }) {
			enumeration.createOwnedLiteral(name);
		}
		EnumerationEditModel model = EditmodelFactory.defaultFactory.createEnumerationEditModel();
		model.setEObject(enumeration);

		EditEnumerationCommand command = new EditEnumerationCommand(model);
		command.setNewName("Color");
		command.setNewLiterals(Arrays.asList("RED"));
		command.execute();
		command.undo();
		command.redo();
		command.undo();

		List<String> names = new ArrayList<String>();
		for (Object literal : enumeration.getOwnedLiterals()) {
			names.add(((EnumerationLiteral) literal).getName());
		}
		assertEquals(Arrays.asList("RED", "GREEN"), names);
	}
}
