/*
 * A command that creates a wire from a source edit model together with the element at the wire's
 * far end. That element is added to a target container, which starts as the source's parent. The
 * wire is built lazily from the request's new object by whichever of canExecute, getEditModel or
 * execute runs first. Execute then sets up the far-end model and both wire ends, attaches them,
 * and adds the element to the target, either at once or later on the display thread. Nested
 * commands held by the superclass are executed, redone and undone along with it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import java.util.ArrayList;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

public class WireCreateCommand2 extends SchemaFigure {

	/**
	 * createdModel is the wire's target model and is set only by execute. target is the container
	 * it is added to; it starts as source.getParent() and can be replaced through setTarget.
	 */
	public GraphicalEditModel source, target, createdModel;

	/**
	 * When true, execute posts addToDiagram with Display.asyncExec, so the child is added after
	 * execute has returned rather than during it.
	 */
	public boolean deferred = true;

	private boolean executed;

	public WireEditModel wire;

	/**
	 * -1 means the element is appended with addChild; a non-negative value is passed to
	 * insertChild as the position.
	 */
	private int insertIndex = -1;

	private CreateRequest request;

	public WireCreateCommand2(CreateRequest request, GraphicalEditModel source) {
		super(Messages.getMessage(42));
		this.request = request;
		this.source = source;
		target = source.getParent();
	}
	
	@Override
	public boolean canUndo() {
		return isExecuted();
	}

	public boolean isExecuted() {
		return executed;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public void execute() {
		// Reuses a wire already created by canExecute or getEditModel, so the request's new object
		// is mapped only once.
		if (wire == null) {
			wire = createWire();
		}
		attachWire();
		// The command's bounds are copied into the request before computeAnchorPoint reads its
		// location. An empty rectangle moves only the location and leaves the request's size as it
		// was.
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			if (!bounds.isEmpty())
				request.setSize(bounds.getSize());
		}
		// If the wire rejects the target, execute stops here without setting executed. canUndo
		// then stays false and nothing is added.
		if (!wire.isTargetAllowed(target))
		{
			return;
		}
		createdModel = wire.getTarget();
		createdModel.setLocation(computeAnchorPoint());
		createdModel.setState(EditModelState.CREATED);
		// The created element gets the source as its container, but it joins the target's child
		// list in addToDiagram.
		createdModel.setContainer(source);
		final WireEndEditModel sourceEnd = target.getController().getEditModelFactory().createWireEnd(wire);
		final WireEndEditModel targetEnd = target.getController().getEditModelFactory().createWireEnd(wire);
		// Both ends are given fixed-at-edge anchors before attachTarget and attachSource run.
		sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		wire.setSourceEnd(sourceEnd);
		wire.setTargetEnd(targetEnd);
		wire.attachTarget();
		wire.attachSource();

		wire.setDirty(true);
		if (deferred) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					addToDiagram();
				}
			});
		} else {
			addToDiagram();
		}
		// When deferred, executed becomes true before the posted addToDiagram has run.
		executed = true;
		wire.reconnect();
		wire.deactivate();
	}

	public Point computeAnchorPoint() {
		Rectangle rect = source.getFigureBounds();
		Point relativeLoc = request.getLocation();
		// The request location is treated as relative to the source figure. For example, bounds
		// (100, 50, 80, 40) and location (10, 5) give (110, 55), which is then passed with the
		// rectangle to RectangleHelper.getIntersect.
		relativeLoc.translate(rect.x, rect.y);
		return RectangleHelper.getIntersect(rect, relativeLoc);
	}

	public void attachWire() {
		// Casts the target's owner to SchemaEditModel; that schema's controller and project
		// initialise the wire.
		SchemaEditModel schema = ((SchemaEditModel) target.getOwner());
		initializeModel(wire, schema.getController(), schema.getProject());
	}

	public void addToDiagram() {
		// The contains check stops a second call from adding the element twice.
		if (!target.getChildEditModels().contains(createdModel)) {
			if (insertIndex < 0)
				target.addChild(createdModel);
			else
				target.insertChild(createdModel, insertIndex);
		}
		if (commands != null)
			for (Command command : (ArrayList<Command>) commands)
				command.execute();
	}

	public WireEditModel createWire() {
		// The request's new object must be a ModelMapper. Mapping it against the current target
		// yields the wire, whose source is set to this command's source.
		WireEditModel newWire = (WireEditModel) ((ModelMapper) request.getNewObject()).map(target);
		newWire.setSource(source);
		return newWire;
	}
	
	public String getLabel() {
		String clazz = request.getNewObject().getClass().getName();
		// Keeps only the simple class name: a.b.Foo gives Foo. A name with no dot is kept whole,
		// because lastIndexOf returns -1 and the substring starts at 0.
		clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
		return Messages.getMessage(43) + " " + clazz;//$NON-NLS-1$
	}

	public GraphicalEditModel getTarget() {
		return target;
	}

	@Override
	public GraphicalEditModel getEditModel() {
		if (wire == null)
			wire = createWire();
		return wire;
	}

	@Override
	public void redo() {
		// Unlike execute, redo copies the size even from an empty rectangle, and it re-adds the
		// element without the contains check.
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}
		if (insertIndex < 0) {
			target.addChild(createdModel);
		} else {
			target.insertChild(createdModel, insertIndex);
		}
		if (commands != null)
			for (Command command : (ArrayList<Command>) commands)
				command.redo();
	}

	public void setInsertIndex(int index) {
		insertIndex = index;
	}

	public void setTarget(GraphicalEditModel model) {
		target = model;
	}

	@Override
	public void undo() {
		target.removeChild(createdModel);
		// Nested commands are undone in the order they were executed, not in reverse.
		if (commands != null)
			for (Command command : (ArrayList<Command>) commands)
				command.undo();
	}
	/*
	 * @see Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		if (wire == null) {
			wire = createWire();
		}
		// createdModel is assigned only in execute, so this diagram lock check applies only once
		// the command has run. At that point the target's owner is cast to DiagramEditModel.
		if ((createdModel instanceof SchemaEditModel) && target != null) {
			if(LicenseLimitation.isDiagramLocked(DiagramKind.instance, (DiagramEditModel)target.getOwner())) return false;
		}
		if (commands != null)
			for (Command command : (ArrayList<Command>) commands)
				if (!command.canExecute())
					return false;
		return super.canExecute();
	}
}
