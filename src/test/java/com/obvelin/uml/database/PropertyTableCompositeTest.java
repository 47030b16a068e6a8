package com.obvelin.uml.database;

import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class PropertyTableCompositeTest {

	/**
	 * The same list set a second time stays the table's input: a property added to it afterwards
	 * marks the table dirty.
	 */
	@Test
	public void sameListSetAgainStillMarksDirty() {
		Shell shell = new Shell();
		try {
			PropertyTableComposite table = new PropertyTableComposite(new Composite(shell, SWT.NONE), null);
			PropertyList list = new PropertyList();
			table.setElements(list);
			table.setElements(list);
			list.addItem();
			assertTrue(table.isDirty());
		} finally {
			shell.dispose();
		}
	}
}
