/*
 * Covers two pieces of the class diagram's cycle view. The first test checks how the content
 * provider lists the options' cycle groups in flat and tree mode, and how the group menu
 * contributor fills a menu depending on whether the selection holds a group. The second runs a
 * dependency clients command in break mode and checks that undo returns the shape it removed. Both
 * build their diagrams in memory from the edit model and options factories.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CycleOutlineTest {

	/**
	 * The cycle outline lists every cycle group of the diagram's options, nested ones too, and
	 * shows only the outer ones as roots in tree mode; on selected groups its menu offers the cycle
	 * diagram and the two selection actions, on anything else nothing.
	 */
	@Test
	public void cycleTreeAndItsMenu() {
		// The cycle groups are read from the options' meta package configurations; inner is nested
		// in outer, and other stands alone.
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		ClassDiagramOptions options = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		diagram.setOptions(options);
		Group outer = OptionsFactory.eINSTANCE.createGroup();
		Group inner = OptionsFactory.eINSTANCE.createGroup();
		outer.getMembers().add(inner);
		Group other = OptionsFactory.eINSTANCE.createGroup();
		options.getMetaPackageConfigurations().add(outer);
		options.getMetaPackageConfigurations().add(other);

		CycleContentProvider tree = new CycleContentProvider(diagram.getProject());
		Object input = options.getMetaPackageConfigurations();
		// In the default mode, nested groups are flattened depth first, with inner right after
		// outer.
		assertArrayEquals(new Object[] { outer, inner, other }, tree.getElements(input));
		tree.propertyChange(new PropertyChangeEvent(this, CycleContentProvider.TREE_MODE, null, null));
		// After a TREE_MODE change event, only the top-level groups are roots.
		assertArrayEquals(new Object[] { outer, other }, tree.getElements(input));

		GroupMenuContributor menu = new GroupMenuContributor(new ScrollingGraphicalViewer(), diagram);
		MenuManager manager = new MenuManager();
		// A selection with at least one group, even mixed with a non-group element, gives four
		// menu items.
		menu.setGroups(Arrays.asList(new Object[] { inner, "element" }));
		menu.contributeToMenu(manager);
		assertEquals(4, manager.getItems().length);
		// A fresh manager keeps the counts of the two contributions apart.
		manager = new MenuManager();
		menu.setGroups(Collections.singletonList("element"));
		menu.contributeToMenu(manager);
		// With no group in the selection, nothing is added.
		assertEquals(0, manager.getItems().length);
	}

	/**
	 * The break-mode selection command takes the shapes of no listed dependency off the diagram;
	 * its undo puts them back.
	 */
	@Test
	public void breakModeUndoPutsBackTheShapesItTookOff() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		// The preference and domain factory are set before the command runs.
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		diagram.getChildEditModels().add(order);

		// With an empty dependency list no shape belongs to a listed dependency, so in break mode
		// the class shape is taken off.
		DependencyClientsCommand command = new DependencyClientsCommand(diagram, Collections.EMPTY_LIST, true);
		command.execute();
		assertFalse(diagram.getChildEditModels().contains(order));
		command.undo();
		assertTrue(diagram.getChildEditModels().contains(order));
	}
}
