package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EditDialogFactory;
import com.obvelin.uml.diagram.OperationCallback;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DiagramSupportImplTest {

	/**
	 * A name typed into a class on a diagram (the direct edit's schema operation of the edition):
	 * the class's own name, its outer part left out, is refused; a new one renames the class, and
	 * undo puts the full old name back.
	 */
	@Test
	public void typedNameRenamesTheClassAndUndoRestoresIt() {
		ClassEditModel type = EditmodelFactory.defaultFactory.createClassEditModel();
		type.setDisplayName("Shop$Order");
		EditDialogFactory dialogs = DiagramNameHelper.getDiagramTypeRegistry();
		assertFalse(dialogs.createSchemaDialog(type, "Order").isReady());

		OperationCallback rename = dialogs.createSchemaDialog(type, "Invoice");
		assertTrue(rename.isReady());
		rename.performOperation(new NullProgressMonitor());
		assertEquals("Invoice", type.getDisplayName());
		assertTrue(rename.isCancelled());
		rename.prepare(new NullProgressMonitor());
		assertEquals("Shop$Order", type.getDisplayName());
	}
}
