package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;

import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class SchemaPackageActionsTest {

	/**
	 * Runs the item on an empty package while picking the entry named pick in its dialog (of type
	 * dialogType); true when the item put a command on the stack.
	 */
	private static boolean runPicking(ActionItem item, final Class dialogType, final String pick) {
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		Shell shell = new Shell();
		viewer.createControl(shell);
		viewer.setEditDomain(new DefaultEditDomain(null));
		item.setHost(viewer.getRootEditPart());

		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			int tries;

			public void run() {
				tries++;
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (dialogType.isInstance(shells[i].getData())) {
						Text filter = Widgets.find(shells[i], Text.class);
						Table table = Widgets.find(shells[i], Table.class);
						if (tries > 200) {
							shells[i].close();
							return;
						} else if (!pick.equals(filter.getText())) {
							filter.setText(pick);
						} else if (table.getSelectionCount() == 1
								&& pick.equals(table.getSelection()[0].getText())) {
							shells[i].getDefaultButton().notifyListeners(SWT.Selection, new Event());
							return;
						}
					}
				}
				if (tries <= 200) {
					display.timerExec(50, this);
				}
			}
		});
		try {
			item.perform();
		} finally {
			shell.dispose();
		}
		return viewer.getEditDomain().getCommandStack().canUndo();
	}

	/**
	 * The package's add-existing-data-type entry: a class (EAnnotation) picked in its dialog, which
	 * lists every classifier, adds nothing.
	 */
	@Test
	public void dataTypeEntryAddsNothingForAPickedClass() {
		ActionItem item = new SchemaPackageActions(EditmodelFactory.defaultFactory.createPackageEditModel())
				.newPackageAction();
		assertFalse(runPicking(item, TypeSelectionDialog3.class, "EAnnotation"));
	}

	/**
	 * The package's add-existing-class entry: a data type (EString) picked in its dialog, which
	 * lists every classifier, adds nothing.
	 */
	@Test
	public void classEntryAddsNothingForAPickedDataType() {
		ActionItem item = new SchemaPackageActions(EditmodelFactory.defaultFactory.createPackageEditModel())
				.newDataTypeAction();
		assertFalse(runPicking(item, ElementSelectionDialog3.class, "EString"));
	}
}
