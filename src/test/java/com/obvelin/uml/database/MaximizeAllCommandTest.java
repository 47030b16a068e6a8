package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class MaximizeAllCommandTest {

	/**
	 * Maximize of the database diagram's menu, on a minimized table's part: the table's five
	 * display flags (children, keys, types, names, comments) come on, and undo puts them back.
	 */
	@Test
	public void maximizeShowsTheTableAndUndoRestores() {
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		table.setShowOperations(Boolean.FALSE);
		table.setShowStereotypes(Boolean.FALSE);
		table.setShowVisibility(Boolean.FALSE);
		table.setShowNames(Boolean.FALSE);
		table.setShowTags(Boolean.FALSE);
		EditPart part = new DatabaseEditPartFactory().createEditPart(null, table);
		assertTrue(part instanceof TableEditPart2);

		MaximizeAllCommand command = new MaximizeAllCommand(Collections.singletonList(part));
		assertTrue(command.canExecute());
		command.execute();
		assertTrue(table.isCollapsed() && table.isMovable2() && table.isResizable2()
				&& table.getShowKeys() && table.isCompact());
		assertFalse(new MaximizeAllCommand(Collections.singletonList(part)).canExecute());

		command.undo();
		assertEquals(Boolean.FALSE, table.getShowOperations());
		assertEquals(Boolean.FALSE, table.getShowStereotypes());
		assertEquals(Boolean.FALSE, table.getShowVisibility());
		assertEquals(Boolean.FALSE, table.getShowNames());
		assertEquals(Boolean.FALSE, table.getShowTags());
	}

	/**
	 * Maximizing a table packs its layout before it announces the change, so the listeners see the
	 * table at its new size.
	 */
	@Test
	public void maximizePacksBeforeItNotifies() {
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		table.setShowOperations(Boolean.FALSE);
		final List<String> events = new ArrayList<String>();
		table.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt.getPropertyName());
			}
		});
		new TableToggleCommand(table).execute();
		assertEquals("[Model.layout.pack, Model]", events.toString());
	}
}
