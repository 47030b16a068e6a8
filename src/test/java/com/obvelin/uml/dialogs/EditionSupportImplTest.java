/*
 * Builds a sequence message in memory between two separate instance models, giving each end its
 * own sequence end. It then opens the edition's message editor on the message in a non-blocking
 * dialog and expects open to report OK. The shell is disposed in a finally block.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.AbstractMessagePropertiesDialog;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

@RunWith(InHost.class)
public class EditionSupportImplTest {

	/**
	 * The edition's message editor, which the sequence editor opens on a message between two
	 * instances, takes a plain (not self) message and opens on it.
	 */
	@Test
	public void messageEditorOpensOnAPlainMessage() throws Exception {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		SequenceMessageEditModel message = factory.createSequenceMessageEditModel();
		message.setSource(factory.createInstanceEditModel());
		message.setTarget(factory.createInstanceEditModel());
		message.setSourceEnd(factory.createSequenceEndEditModel());
		// Distinct source and target instances make this a message between two instances, not a
		// self message.
		message.setTargetEnd(factory.createSequenceEndEditModel());

		Shell shell = new Shell();
		try {
			AbstractMessagePropertiesDialog dialog = DiagramNameHelper.getModelAccess().createMessageEditor(shell,
					JavaProjects.create("messageEditor"), message, true);
			dialog.setBlockOnOpen(false);
			// With blocking off, open returns straight away, so OK here means the editor opened on
			// the message without being refused.
			assertEquals(Window.OK, dialog.open());
			dialog.close();
		} finally {
			shell.dispose();
		}
	}
}
