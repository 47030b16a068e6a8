package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ModelAnnotationEditorTest {

	/**
	 * The Constraints Annotation entry of an Ecore class's menu (ClassEditPart2) runs this on the
	 * class model: answered, the text is stored as the "constraints" detail of the EClass's Ecore
	 * annotation, made on OK, and the .ecore resource is marked modified.
	 */
	@Test
	public void constraintsAnnotationIsStoredOnTheEClass() throws Exception {
		ClassEditModel model = NewDiagrams.ecoreClass(JavaProjects.create("annotations"));
		final Display display = Display.getCurrent();
		final boolean[] answered = new boolean[1];
		Runnable answer = new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof ConstraintsInputDialog) {
						Widgets.find(shells[i], Text.class).setText("self.total >= 0");
						shells[i].getDefaultButton().notifyListeners(SWT.Selection, new Event());
						answered[0] = true;
					}
				}
				if (!answered[0]) {
					display.timerExec(100, this);
				}
			}
		};
		display.timerExec(100, answer);
		try {
			ModelAnnotationEditor.editConstraints(model);

			EClass eClass = (EClass) model.getSourceObject();
			assertEquals("self.total >= 0",
					eClass.getEAnnotation("http://www.eclipse.org/emf/2002/Ecore").getDetails().get("constraints"));
			assertTrue(eClass.eResource().isModified());
		} finally {
			display.timerExec(-1, answer);
		}
	}
}
