/*
 * Tests in-place editing of diagram labels: a note edited through LabelDirectEditPolicy and then
 * undone, a wire label moved onto the middle of its segment, and a transition label edit undone.
 * The edit parts are anonymous subclasses that return plain figures. A minimal CellEditor with no
 * control only stores a value, so the policy runs without a viewer.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class LabelDirectEditPolicyTest {

	/**
	 * Editing a note's text in place on a class diagram: the typed text reaches the note, and undo
	 * puts the old text back.
	 */
	@Test
	public void directEditWritesTheTypedTextAndUndoRestoresIt() {
		NotepadEditModel note = EditmodelFactory.defaultFactory.createNotepadEditModel();
		note.setText("old");
		AbstractGraphicalEditPart part = new AbstractGraphicalEditPart() {
			protected IFigure createFigure() {
				return new Figure();
			}

			protected void createEditPolicies() {
			}
		};
		part.setModel(note);
		// The policy is built on the note edit command's INSTANCE and hosted by the part whose
		// model is the note.
		LabelDirectEditPolicy policy = new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE);
		policy.setHost(part);
		DirectEditRequest request = new DirectEditRequest();
		// createControl returns null and doSetValue only stores the value, so the editor reports
		// exactly the text set below.
		CellEditor editor = new CellEditor() {
			private Object value;

			protected Control createControl(Composite parent) {
				return null;
			}

			protected Object doGetValue() {
				return value;
			}

			protected void doSetFocus() {
			}

			protected void doSetValue(Object value) {
				this.value = value;
			}
		};
		editor.setValue("new");
		request.setCellEditor(editor);

		Command command = policy.getDirectEditCommand(request);
		command.execute();
		assertEquals("new", note.getText2());
		command.undo();
		assertEquals("old", note.getText2());
	}

	/**
	 * A wire label moved with its centre exactly on the middle of its segment (10,0 on 0,0-20,0)
	 * sits on the wire: both offsets are 0, not NaN.
	 */
	@Test
	public void labelMovedOntoTheSegmentMiddleGetsZeroOffsets() {
		LabelEditModel label = EditmodelFactory.defaultFactory.createLabelEditModel();
		// Location 5,-5 and size 10x10 put the label's centre at 10,0, the middle of the segment
		// from 0,0 to 20,0 passed below.
		label.setLocation(new Point(5, -5));
		label.setSize(new Dimension(10, 10));
		LabelEditPart part = new LabelEditPart() {
			public IFigure createFigure() {
				return new Figure();
			}
		};
		part.setModel(label);
		// The part's figure gets a parent figure before the move command uses it.
		new Figure().add(part.getFigure());

		// The command gets the moved-to point 0,0 and the segment ends 0,0 and 20,0, and
		// updateControlPoint computes the label's offsets from them.
		new LabelMoveCommand(part, new Point(0, 0)).updateControlPoint(new Point(0, 0), new Point(20, 0));
		// A delta of 0.0 demands exact zero, and a NaN offset fails this assertEquals on doubles.
		assertEquals(0.0, label.getOffsetX(), 0.0);
		assertEquals(0.0, label.getOffsetY(), 0.0);
	}

	/**
	 * Editing a transition's label in place, then undoing it, gives the transition its old action
	 * back.
	 */
	@Test
	public void transitionLabelEditUndoneRestoresTheAction() {
		TransitionEditModel transition = EditmodelFactory.defaultFactory.createTransitionEditModel();
		transition.setLabel(EditmodelFactory.defaultFactory.createWireLabelEditModel());
		transition.setAction("old");
		TransitionEditCommand command = new TransitionEditCommand(transition);
		// The label field is set directly to a text with event, guard, action and trigger parts;
		// execute applies it, and undo must bring back the old action.
		command.label = "event(guard)[action] / trigger";

		command.execute();
		command.undo();
		assertEquals("old", transition.getAction());
	}
}
