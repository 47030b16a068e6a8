/*
 * Creates a sequence diagram element; for recursive and statement activations it also nests the
 * element under a parent activation and connects a wire. createNewModel classifies the new model
 * into flags, and canExecute, addModelToDiagram and undo branch on those flags. execute builds a
 * LayoutHelper from the diagram, and addModelToDiagram lays out through it or through a
 * FrameHelper for frames. previousModel holds the activation that a wire connects to, and the
 * parent that redo restores before executing again. wireFailed turns undo into a no-op after a
 * failed connection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreateRequest;

public class SequenceCreationTool extends CreateElementCommand2 {

    private GraphicalEditModel previousModel;
    /**
     * Created once and kept, so a redo adds the same activation again instead of creating a new
     * one.
     */
    private GraphicalEditModel createdActivation;
    /**
     * True only for a recursive activation dropped on a SequenceAssistantEditModel; set in
     * createNewModel.
     */
    private boolean needsNewActivation = false;
    private boolean isRecursive = false;
    private boolean isStatement = false;
    private boolean isFrame = false;
    /**
     * Maps each parent activation to its height before placeSubActivation enlarged it; cleared
     * whenever a wire fails to connect.
     */
    private Map originalHeights = new HashMap();
    public Map connectionMap = new HashMap();
    public ConnectionAnchor sourceAnchor;
    public ConnectionAnchor targetAnchor;
    public WireEndEditModel sourceEnd;
    public WireEndEditModel targetEnd;
    public WireEditModel wire;
    private LayoutCommand selfCommand; // for self wires
    private FrameHelper frameHelper;
    private LayoutHelper layoutHelper;
    private boolean wireFailed = false;
    /**
     * Relative location chosen in placeSubActivation; reused as the source end location of the
     * recursive wire.
     */
    private Point placedLocation;

    public SequenceCreationTool(CreateRequest aRequest,
	    GraphicalEditModel theModelToCreate) {
	super(aRequest, theModelToCreate);
    }

    public SequenceCreationTool(CreateRequest aRequest,
	    GraphicalEditModel theModelToCreate, boolean runAsync) {
	super(aRequest, theModelToCreate);
	this.runAsync = runAsync;
    }

    public boolean canExecute() {

	/*
	 * Create the model lazily.
	 */

	if (newModel == null) {
	    // createNewModel also sets the type flags, so the checks below and later steps depend on
	    // this call having run.
	    newModel = createNewModel();
	}

	if (newModel instanceof SequenceItemEditModel) {
	    return parentModel instanceof DiagramEditModel;
	} else if (newModel instanceof SubActivationEditModel) {
	    if (newModel instanceof RecursiveActivationEditModel
		    && parentModel instanceof SequenceItemEditModel) {
		// a recursive activation may be dropped directly on a
		// sequence item
		return true;
	    }
	    if (!(parentModel instanceof AbstractActivationEditModel))
		return false;
	    // Only an ActivationEditModel exposes a sequence item; for other activation parents this
	    // is null and the actor check passes.
	    Object grandParent = parentModel instanceof ActivationEditModel ? ((ActivationEditModel) parentModel)
		    .getItem()
		    : null;
	    if (grandParent instanceof ActorEditModel)
		return false;
	    return super.canExecute();
	} else if (newModel instanceof FrameEditModel) {
	    /**
	     * only at top level on diagram OR within a frame !
	     */
	    if (!(parentModel instanceof DiagramEditModel)
		    && !(parentModel instanceof FrameCompartmentEditModel)) {
		return false;
	    }
	} else {
	    return super.canExecute();
	}

	// Reached only by frames whose parent is the diagram or a frame compartment.
	return true;
    }

    public void addModelToDiagram() {
	// if needed, add an activation to the sequence item
	if (needsNewActivation) {
	    ActivationEditModel activation = null;
	    if (createdActivation==null){
	      activation = parentModel.getDiagramModel().getFactory()
		    .createActivation();
	      activation.initialize();
	      
	      // Example: a parent width of 80 and a drop at y 5 give x 40, and y is raised to
	      // MIN_ACTIVATION_Y when that is larger.
	      Point p = request.getLocation();
	      p.x = parentModel.getSize().width / 2;
	      p.y = Math.max(SequenceItemSizeHelper.MIN_ACTIVATION_Y, p.y);
	      activation.setLocation(p);
	      
	      createdActivation = activation;
	      // Resetting the request location makes placeSubActivation, which reads it as relative to
	      // the parent, put the recursive activation at y 10 inside the new activation.
	      request.setLocation(0, 0);
	    }
	    parentModel.addChild(createdActivation);
	    // From here on the new activation is the parent that the sub-activation is placed in.
	    parentModel = createdActivation;
	}
	if (isRecursive || isStatement) {
	    placeSubActivation();
	} else if (newModel instanceof SequenceItemEditModel) {
	    SequenceItemEditModel item = (SequenceItemEditModel) newModel;
	    // A sequence item keeps its x but is pinned to y 20.
	    item.setPosition(item.getLocation().x, 20);
	} else if (newModel instanceof LostFoundEditModel) {
	    Point location = parentModel.getAbsoluteLocation();
	    newModel.moveTo(location);
	    // A lost/found model is moved to its parent's absolute position and then added to that
	    // parent's parent instead.
	    parentModel = parentModel.getParent();
	}

	super.addModelToDiagram();
	if (isRecursive) {
	    // Wires are connected only after the superclass has added the model, because connection
	    // needs it in the diagram.
	    wireFailed = !connectRecursiveWire();
	}

	if (isStatement) {
	    wireFailed = !connectWire();
	}
	if (wireFailed) {
	    // On failure the connect methods have already restored the layout, so no layout runs.
	    return;
	}

	if (isFrame) {
	    frameHelper = FrameHelper.create((SequenceDiagramEditModel) parentModel
		    .getParent());
	    frameHelper.layout();
	} else {
	    layoutHelper.layout();
	}

    }

    private void placeSubActivation() {
	SubActivationEditModel subActivation = (SubActivationEditModel) newModel;
	AbstractActivationEditModel parent = (AbstractActivationEditModel) parentModel;
	parent.getSubActivations().add(subActivation);
	subActivation.setParentActivation(parent);
	// getCopy keeps the request's own point unchanged.
	Point location = request.getLocation().getCopy();
	// Example: a request at (30, 50) and a sub-activation width of 10 give a location of (5, 60).
	location.x = newModel.getSize().width / 2;
	location.y += 10;
	placedLocation = location;
	subActivation.setLocation(parentModel.getLocation().translate(location));
	subActivation.setRelativeLocation(location);

	// The activation is kept as previousModel for wiring, and its owner becomes the parent the
	// superclass adds the model to.
	previousModel = parentModel;
	parentModel = parentModel.getOwner();
	Dimension dimension = parent.getSize();
	int maxY = location.y + subActivation.getSize().height;
	// Example: parent height 40, location.y 35 and sub height 20 give maxY 55. That is over 40, so
	// the layout is extended to the parent's absolute y + 55, 40 is recorded and the parent is
	// resized to 55.
	if (dimension.height < maxY) {
	    int yOffset = parent.getAbsoluteLocation().y + maxY;
	    layoutHelper.extend((GraphicalEditModel) parent, yOffset);
	    originalHeights.put(parent, new Integer(dimension.height));
	    dimension.height = maxY;
	    parent.setSize(dimension);
	}
    }

    public void execute() {
	previousModel = parentModel;
	// The cast requires that the parent's parent is a SequenceDiagramEditModel.
	layoutHelper = LayoutHelper.create(
		(SequenceDiagramEditModel) parentModel.getParent(), true);
	super.execute();
    }

    private boolean connectWire() {
	DiagramFactory factory = previousModel.getDiagramModel().getFactory();

	// connections

	if (wire == null) {
	    wire = factory.createWire();
	}
	if (sourceEnd == null) {
	    sourceEnd = factory.createWireEnd(wire);
	}
	if (targetEnd == null) {
	    targetEnd = factory.createWireEnd(wire);
	}
	// A statement wire starts and ends on the new model and is routed manually.
	wire.setSource(newModel);
	wire.setSourceEnd(sourceEnd);
	sourceEnd.setPosition(0, 0);
	targetEnd.setPosition(0, 1);
	wire.setRouter(RouterType.MANUAL_LITERAL);
	wire.setTarget(newModel);
	wire.setTargetEnd(targetEnd);

	// On failure every end set above is cleared, the model is removed and the layout is restored,
	// so the command leaves nothing behind.
	if (!wire.connect(previousModel)) {
	    // undo the partial connection
	    wire.setSource((GraphicalEditModel) null);
	    wire.setTarget((GraphicalEditModel) null);
	    wire.setSourceEnd((WireEndEditModel) null);
	    wire.setTargetEnd((WireEndEditModel) null);
	    parentModel.removeChild(newModel);
	    layoutHelper.restore();
	    originalHeights.clear();
	    return false;
	}
	wire.attachSource();
	wire.attachTarget();
	wire.refresh();
	return true;
    }

    private boolean connectRecursiveWire() {
	DiagramFactory factory = previousModel.getDiagramModel().getFactory();
	if (wire == null) {
	    wire = factory.createSelfMessage();
	}
	if (sourceEnd == null) {
	    sourceEnd = factory.createWireEnd(wire);
	}
	if (targetEnd == null) {
	    targetEnd = factory.createWireEnd(wire);
	}

	sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
	targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);

	// The recursive wire runs from the parent activation at the placed location to the new model's
	// right edge, with Manhattan routing.
	wire.setSource(previousModel);
	wire.setSourceEnd(sourceEnd);
	sourceEnd.setLocation(placedLocation);
	targetEnd.setPosition(newModel.getSize().width, 0);
	wire.setRouter(RouterType.MANHATTAN_LITERAL);
	wire.setTarget(newModel);
	wire.setTargetEnd(targetEnd);

	if (!wire.connect(previousModel)) {
	    // undo the partial connection
	    wire.setSource((GraphicalEditModel) null);
	    wire.setTarget((GraphicalEditModel) null);
	    wire.setSourceEnd((WireEndEditModel) null);
	    wire.setTargetEnd((WireEndEditModel) null);
	    RecursiveActivationEditModel model = (RecursiveActivationEditModel) newModel;
	    model.getParentActivation().getSubActivations().remove(model);
	    model.setParentActivation((AbstractActivationEditModel) null);
	    parentModel.removeChild(newModel);
    	// An activation created for this drop is removed as well.
    	if (needsNewActivation) {
    	    createdActivation.remove();
    	}
	    layoutHelper.restore();
	    originalHeights.clear();
	    return false;
	}

	// Only a reply self message gets a LayoutCommand, and undo reverses it.
	if (((SelfSequenceMessageEditModel) wire).isReply()) {
	    selfCommand = new LayoutCommand((SelfSequenceMessageEditModel) wire,
		    true, false);
	    selfCommand.execute();
	}
	wire.attachSource();
	wire.attachTarget();
	wire.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
	wire.refresh();
	return true;
    }

    public void undo() {

	// A failed execution already rolled itself back.
	if (wireFailed) {
	    return;
	}

	// The self layout is undone before the wire is detached, and the message is marked detached.
	if(selfCommand != null)
	 {
	selfCommand.undo();
	selfCommand.dispose();
	selfCommand = null;

	((SelfSequenceMessageEditModel) wire).setDetached(true);

	}

	if (isRecursive || isStatement) {
	    SubActivationEditModel model = (SubActivationEditModel) newModel;
	    AbstractActivationEditModel parentActivation = model.getParentActivation();
	    if (parentActivation != null) {
		parentActivation.getSubActivations().remove(model);
	    }
	    model.setParentActivation((AbstractActivationEditModel) null);
	    wire.detachSource();
	    wire.detachTarget();
	    wire.setSource((GraphicalEditModel) null);
	    wire.setTarget((GraphicalEditModel) null);
	    wire.setSourceEnd((WireEndEditModel) null);
	    wire.setTargetEnd((WireEndEditModel) null);
	}

	if (needsNewActivation) {
	    // The owner is captured before removal so that redo puts the activation back under the
	    // original parent.
	    previousModel = createdActivation.getOwner();
	    createdActivation.remove();
	}
	// Restores whichever helper addModelToDiagram used for layout.
	if (isFrame) {
	    frameHelper.restore();
	} else {
	    layoutHelper.restore();
	}
	super.undo();
    }

    public void redo() {
	// addModelToDiagram can replace parentModel, so the recorded parent is put back before
	// executing again.
	parentModel = previousModel;
	execute();
    }

    /**
     * If the model contained in this tool is recursive, then check to see if
     * the parent assistant needs an initial activation
     */
    public GraphicalEditModel createNewModel() {
	GraphicalEditModel model = super.createNewModel();
	isRecursive = model instanceof RecursiveActivationEditModel;
	// Reads parentModel, so the parent must be set before the model is created.
	needsNewActivation = isRecursive
		&& parentModel instanceof SequenceAssistantEditModel;
	isStatement = model instanceof StatementActivationEditModel;
	isFrame = model instanceof FrameEditModel;
	return model;
    }

    /**
     * Sets the wire to use for the connection.
     */
    public void setWire(WireEditModel aWire) {
	// A wire set before execution is reused by both connect methods instead of a new one being
	// created.
	wire = aWire;
    }
}
