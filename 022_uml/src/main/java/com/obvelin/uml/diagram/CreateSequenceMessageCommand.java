/*
 * A sequence message command that, when its source is set up, gives the message a new activation
 * inside that source and places it. It then runs the inherited command and an activation toggle,
 * and lays out the diagram. initTarget reverses those steps in the opposite order, using the
 * layoutHelper that initSource assigned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

public class CreateSequenceMessageCommand extends MessageActivationCommand {

    private GraphicalEditModel newModel;
    private ActivationToggleCommand createMessage;

    public CreateSequenceMessageCommand(
            SequenceMessageEditModel newSequenceMessage,
            SequenceMessageCommand2 createMessageCommand1) {
        super(newSequenceMessage, createMessageCommand1);
    }

    @Override
    public void initSource() {
        // A destroyed instance gets no new activation; the method returns with nothing changed.
        if (source instanceof InstanceEditModel
                && ((InstanceEditModel) source).isDestroyed()) {
            return;
        }
        newModel = message.getController().getEditModelFactory().createActivation();
        source.addChild(newModel);
        newModel.setParent(source);

        message.detachSource();
        message.setSource(newModel);
        message.attach();

        message.getSourceEnd().setLocation(new Point(0, 0));

        Point p = message.getSourceEnd().getAbsoluteLocation();
        Point center = new Point();
        // x centres the activation in its source: a source 100 wide and an activation 10 wide give
        // 45. y is the message's absolute y less the source's y. The target end's location is then
        // added to both.
        center.x = (source.getSize().width - newModel.getSize().width) / 2;
        center.y = p.y - source.getLocation2().y;
        center.translate(message.getTargetEnd().getLocation2());
        int shiftY = center.y - newModel.getLocation2().y;
        // Shifts by the vertical move plus 20, before the activation itself is moved to center.
        LayoutHelper.shiftModel(newModel, shiftY + 20);
        newModel.setLocation(center);
        pushActivation();

        executeCommand();
        executeCommand2();

        layoutHelper = LayoutHelper.create(
                (SequenceDiagramEditModel) message.getOwner(), true);
        layoutHelper.layout();

    }

    private void executeCommand2() {
        createMessage = new ActivationToggleCommand(
                message, true, false);
        // The toggle runs only if it can execute and the source is not a destroyed instance.
        // Otherwise it is dropped and the message's activation is hidden.
        boolean b = source instanceof InstanceEditModel
                && (((InstanceEditModel) source).isDestroyed());
        if (createMessage.canExecute() && b == false) {
            createMessage.execute();
        } else {
            createMessage = null;
            message.setActivationVisible(false);
            message.refreshActivation();
        }
    }

    private void undoCommand2() {
        // 取消Activation设置
        if (createMessage != null) {
            createMessage.undo();
            createMessage.dispose();
        }
        message.setActivationVisible(true);
    }

    @Override
    public void initTarget() {
        // Undoes initSource step by step in reverse order; newModel is removed from its source
        // last.
        layoutHelper.relayout();

        undoCommand2();
        undoCommand();
        popActivation();
        source.removeChild(newModel);
    }

}
