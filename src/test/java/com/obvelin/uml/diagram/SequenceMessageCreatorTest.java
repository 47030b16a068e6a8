package com.obvelin.uml.diagram;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.SequenceDiagramEditor;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class SequenceMessageCreatorTest {

	/**
	 * The message tool of the sequence editor (its double-click tool and the edition's tool bar
	 * create messages through SequenceMessageCreator): dragged from one lifeline to another in the
	 * editor's viewer, the lifelines' connection policy makes the connection command of a new message
	 * between them (the tool's factory named an interface, which no request could instantiate).
	 * Run as the tool runs it, with its message dialog confirmed, the message joins a new activation
	 * on each lifeline; dragged by its target end to a third lifeline, it ends on an activation there.
	 */
	@Test
	public void messageToolJoinsTwoLifelines() throws Exception {
		// a sequence diagram with its element holder, as the New wizard makes it
		IProject project = JavaProjects.create("sdMessage");
		EditContext context = EditorRegistry.findEditor("uml2-1.0", "b");
		SequenceDiagramEditModel diagram = context.getEditModelFactory().createSequenceDiagram(project,
				DiagramOptionsFactory.newSequenceOptions());
		diagram.addElementTo((SchemaEditHost) context.getCreationCommandFactory().createSequenceDiagram(diagram, null,
				project), null);
		InstanceEditModel caller = EditmodelFactory.defaultFactory.createInstanceEditModel();
		InstanceEditModel callee = EditmodelFactory.defaultFactory.createInstanceEditModel();
		diagram.addChild(caller);
		diagram.addChild(callee);
		InstanceEditModel other = EditmodelFactory.defaultFactory.createInstanceEditModel();
		diagram.addChild(other);
		diagram.layoutAll();
		diagram.setGridVisible(true);

		Shell shell = new Shell();
		// the message dialog a new message opens, confirmed with OK
		final Display display = shell.getDisplay();
		Runnable confirm = new Runnable() {
			public void run() {
				display.timerExec(200, this);
				for (Shell open : display.getShells()) {
					if (!open.isDisposed() && open.getData() instanceof AbstractMessagePropertiesDialog)
						((AbstractMessagePropertiesDialog) open.getData()).buttonPressed(IDialogConstants.OK_ID);
				}
			}
		};
		try {
			SequenceDiagramEditor editor = new SequenceDiagramEditor();
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new DefaultEditDomain(editor));
			viewer.setEditPartFactory(editor.createEditPartFactory());
			viewer.setContents(diagram);
			EditPart from = (EditPart) viewer.getEditPartRegistry().get(caller);
			EditPart to = (EditPart) viewer.getEditPartRegistry().get(callee);

			CreateConnectionRequest request = new CreateConnectionRequest();
			request.setFactory(new SimpleFactory(SequenceMessageCreator.class));
			request.setType(RequestConstants.REQ_CONNECTION_START);
			request.setLocation(new Point(60, 100));
			request.setSourceEditPart(from);
			request.setTargetEditPart(from);
			assertTrue(from.getCommand(request) instanceof WireReconnectCommand2);
			request.setType(RequestConstants.REQ_CONNECTION_END);
			request.setLocation(new Point(260, 100));
			request.setTargetEditPart(to);
			WireReconnectCommand2 command = (WireReconnectCommand2) to.getCommand(request);

			assertTrue(command.wire instanceof SequenceMessageEditModel);
			assertSame(caller, command.source);
			assertSame(callee, command.target);

			display.timerExec(200, confirm);
			assertTrue(command.canExecute());
			viewer.getEditDomain().getCommandStack().execute(command);
			SequenceMessageEditModel message = (SequenceMessageEditModel) command.wire;
			assertSame(caller, message.getSource().getParent());
			assertSame(callee, message.getTarget().getParent());

			ReconnectRequest reconnect = new ReconnectRequest(RequestConstants.REQ_RECONNECT_TARGET);
			reconnect.setConnectionEditPart((ConnectionEditPart) viewer.getEditPartRegistry().get(message));
			EditPart third = (EditPart) viewer.getEditPartRegistry().get(other);
			reconnect.setTargetEditPart(third);
			reconnect.setLocation(new Point(460, 120));
			Command move = third.getCommand(reconnect);
			assertTrue(move.canExecute());
			viewer.getEditDomain().getCommandStack().execute(move);
			assertTrue(message.getTarget() instanceof ActivationEditModel);
			assertSame(other, message.getTarget().getParent());
		} finally {
			display.timerExec(-1, confirm);
			shell.dispose();
		}
	}
}
