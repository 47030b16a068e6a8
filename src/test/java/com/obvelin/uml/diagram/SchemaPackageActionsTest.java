package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class SchemaPackageActionsTest {

	private static Object find(Control control, Class type) {
		if (type.isInstance(control)) {
			return control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Object found = find(children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The package's add-existing-data-type entry: a class (EAnnotation) picked in its dialog, which
	 * lists every classifier, adds nothing.
	 */
	@Test
	public void dataTypeEntryAddsNothingForAPickedClass() {
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		Shell shell = new Shell();
		viewer.createControl(shell);
		viewer.setEditDomain(new DefaultEditDomain(null));
		ActionItem item = new SchemaPackageActions(EditmodelFactory.defaultFactory.createPackageEditModel())
				.newPackageAction();
		item.setHost(viewer.getRootEditPart());

		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			int tries;

			public void run() {
				tries++;
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof TypeSelectionDialog3) {
						Text filter = (Text) find(shells[i], Text.class);
						Table table = (Table) find(shells[i], Table.class);
						if (tries > 200) {
							shells[i].close();
							return;
						} else if (!"EAnnotation".equals(filter.getText())) {
							filter.setText("EAnnotation");
						} else if (table.getSelectionCount() == 1
								&& "EAnnotation".equals(table.getSelection()[0].getText())) {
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
		assertFalse(viewer.getEditDomain().getCommandStack().canUndo());
	}
}
