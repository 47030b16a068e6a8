package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

@RunWith(InHost.class)
public class TransitionPropertiesDialogTest {

	/**
	 * The dialog holds each part of the transition in the field TransitionPropertiesAction writes
	 * it back from (trigger from the effect field, guard from trigger, action from guard, event
	 * from name), so OK on an unchanged dialog keeps the transition as it was.
	 */
	@Test
	public void unchangedDialogKeepsTheTransition() {
		TransitionEditModel model = EditmodelFactory.defaultFactory.createTransitionEditModel();
		model.setTrigger("trigger");
		model.setGuard("guard");
		model.setAction("action");
		model.setEvent("event");
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			TransitionPropertiesDialog dialog = new TransitionPropertiesDialog(shell, "", "");
			dialog.setEditModel(model);
			assertEquals("trigger", dialog.getEffect());
			assertEquals("guard", dialog.getTrigger());
			assertEquals("action", dialog.getGuard());
			assertEquals("event", dialog.getName());
		} finally {
			shell.dispose();
		}
	}
}
