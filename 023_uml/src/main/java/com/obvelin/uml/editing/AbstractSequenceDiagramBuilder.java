package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.InstanceJavaLinkAction;
import com.obvelin.uml.diagram.LostFoundElementPart;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * Abstract base class for sequence diagram builders.
 */
public abstract class AbstractSequenceDiagramBuilder {

	/**
	 * The diagram that is being built.
	 */
	public final SequenceDiagramEditModel diagram;

	/**
	 * The instance to which new fragments are addded.
	 */
	public InstanceEditModel current;

	/**
	 * A helper to calculate the proper diagram layout.
	 */
	public LayoutHelper layoutHelper;

	/**
	 * Map instance edit models to their owners.
	 */
	private final Map instanceOwners = new HashMap();

	/**
	 * Map frame edit models to their owners.
	 */
	private final Map frameOwners = new HashMap();

	/**
	 * Map lost/found edit models to their owners.
	 */
	private final Map lostFoundOwners = new HashMap();

	/**
	 * Map wire edit models to their source activation.
	 */
	private final Map wireActivations = new HashMap();

	/**
	 * Map activation edit models to their target instance edit models.
	 */
	private final Map activationTargets = new HashMap();

	/**
	 * Create a new AbstractSequenceDiagramBuilder instance.
	 * 
	 * @param diagram
	 *            the diagram that is being built.
	 */
	public AbstractSequenceDiagramBuilder(SequenceDiagramEditModel diagram) {
		this.diagram = diagram;
		// createLayoutHelper is called from this constructor, so subclass implementations run
		// before the subclass's own fields are initialized and must not depend on them.
		layoutHelper = createLayoutHelper();
	}

	/**
	 * Answer the diagram that is being built.
	 * 
	 * @return the diagram.
	 */
	public SequenceDiagramEditModel getDiagram() {
		return diagram;
	}

	/**
	 * Sets the instance to which new fragment shall be added.
	 * 
	 * @param instance
	 *            an instance or <code>null</code>.
	 */
	public void setInstance(InstanceEditModel instance) {
		current = instance;
	}

	/**
	 * Answer the instance to which new fragment shall be added.
	 * 
	 * @return an instance or <code>null</code>.
	 */
	public InstanceEditModel getInstance() {
		return current;
	}

	/**
	 * Internally set the name of the given model.
	 * 
	 * @param model
	 *            the model to set the name on.
	 * @param name
	 *            the new name.
	 */
	public void setModelName(GraphicalEditModel model, String name) {
		((InstanceEditModel) model).setName(name);
	}

	/**
	 * Create a new instance.
	 * 
	 * @param name
	 *            the instance name as it will be displayed in the diagram.
	 * @param fqn
	 *            the fully qualified class name. must not be <code>null</code>.
	 * 
	 * @return a new instance, or <code>null</code> if the type is not found.
	 */
	public GraphicalEditModel createInstance(String fqn, String name) {
		// The instance is created before the type lookup. If the type is missing it is dropped and
		// never recorded in the instance map.
		InstanceEditModel instance = EditmodelFactory.defaultFactory.createInstanceEditModel();
		IProject project = diagram.getProject();
		IType type = UmlNameHelper.findType(project, fqn);
		if (type == null) {
			return null;
		}
		Classifier c = ProjectModelFacade.findClassifier(project, type);

		instance.setBehavior(new InstanceJavaLinkAction(instance, c, project, diagram.getEditContext()));
		instance.setName(name);
		// Only the owner mapping is recorded here; the instance is not added to the diagram.
		instanceOwners.put(instance, diagram);
		return instance;

	}

	/**
	 * Create a new lost and found that is not linked to a specification.
	 * 
	 * @return a new lost and found.
	 */
	public GraphicalEditModel createLostFound() {
		LostFoundEditModel lostFound = EditmodelFactory.defaultFactory.createLostFoundEditModel();
		IProject project = diagram.getProject();
		lostFound.setBehavior(new LostFoundElementPart(lostFound, null, project, diagram
				.getEditContext()));
		lostFoundOwners.put(lostFound, diagram);
		return lostFound;
	}

	/**
	 * Create and add a new LayoutHelper instance;
	 * 
	 * @return a layout helper.
	 */
	public abstract LayoutHelper createLayoutHelper();

	/**
	 * Relayout the diagram
	 */
	public void relayout() {
		layoutHelper.layout();

	}

	/**
	 * Attach the given message to the given parent fragment, or to the main
	 * diagram if the parent is <code>null</code>.
	 * 
	 * @param message
	 *            the message to attach.
	 * @param parent
	 *            the parent fragment or <code>null</code>.
	 */
	public abstract void attachMessage(SequenceMessageEditModel message,
			FrameCompartmentEditModel parent);

	/**
	 * Create a statement wire and its activation at the given position.
	 * 
	 * @param owner
	 * @param lineNumber
	 * @param type
	 * @param constraint
	 * 
	 * @return the new activation
	 */
	public StatementActivationEditModel createStatementActivation(
			AbstractActivationEditModel owner, int lineNumber,
			StatementType type, String constraint) {

		CreateRequest spawnWire = new CreateRequest();
		// The factory class is loaded by name once and then cached in a static field shared by all
		// builders. A missing class is rethrown as NoClassDefFoundError, so callers see an
		// unchecked error.
		Class cls = statementFactoryClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.obvelin.uml.obf.fhx");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			statementFactoryClass = cls;
		}
		spawnWire.setFactory(new SimpleFactory(cls));
		CreateCommand spawnWireCommand = new CreateCommand(spawnWire, owner,
				false);
		StatementWireEditModel spawnWireModel = EditmodelFactory.defaultFactory.createStatementWireEditModel();
		spawnWireModel.setState(EditModelState.NEW);
		spawnWireCommand.setChild(spawnWireModel);

		// A zero-size rectangle whose y is the line number; x is 0.
		Rectangle where = new Rectangle(0, lineNumber, 0, 0);
		spawnWireCommand.setLocation(where);

		spawnWireCommand.setParent(owner);
		// issue spawn at target
		spawnWireCommand.execute();
		// Type, constraint and creation data are set after execute, on the wire model the command
		// has already placed.
		spawnWireModel.setStatementType(type);
		spawnWireModel.setConstraint(constraint);
		spawnWireModel.setCreationData(null);
		StatementActivationEditModel activationModel = (StatementActivationEditModel) spawnWireCommand
				.getCreatedModel();
		wireActivations.put(spawnWireModel, owner);
		// The activation's target is the owner instance assigned to it by the create command.
		activationTargets.put(activationModel, activationModel.getOwnerInstance());
		return activationModel;
	}

	/**
	 * Create a new activation on the target instance.
	 * 
	 * @param owner
	 *            the owner activation (the source).
	 * @param to
	 *            the target instance.
	 * @param lineNumber
	 *            the vertical line number at which the spawn wire and
	 *            activation will be created.
	 * @param eventName
	 *            the name of the event that will be displayed in the message.
	 * @param callName
	 *            the label of the message and of its target end.
	 * @param addToMessage
	 *            if <code>true</code> model changes will be made.
	 * 
	 * @return the new activation
	 */
	public AbstractActivationEditModel createActivation(
			AbstractActivationEditModel owner, InstanceEditModel to,
			int lineNumber, String eventName,
			String callName, boolean addToMessage) {
		// make an instance spawn line first
		Point from = owner.getLocation();
		Point spawnFrom = owner.getAbsoluteLocation();
		// Converts the message line into the target instance's coordinates. For example, an owner
		// at absolute y 100 with line 40 and a target instance at absolute y 20 gives y 120. The x
		// value is copied from the owner's relative location.
		int delta = spawnFrom.y + lineNumber - to.getAbsoluteLocation().y;
		SequenceModelFactory factory = diagram.getEditContext().getModelFactory();
		ActivationEditModel spawnTarget = factory.createActivation();
		spawnTarget.setLocation(from.x, delta);
		to.addChild(spawnTarget);

		// make spawn message
		SequenceMessageEditModel spawnMessage = factory.createSequenceMessage();
		spawnMessage.setSource(owner);

		// calculate the msg source (where it starts based on the
		// activation)
		SequenceEndEditModel sourceEnd = factory.createSequenceEnd();
		// The source end sits at the line number within the owner activation.
		sourceEnd.setLocation(0, lineNumber);
		spawnMessage.setSourceEnd(sourceEnd);

		spawnMessage.setTarget(spawnTarget);
		spawnMessage.setTargetEnd(factory.createSequenceEnd());
		spawnMessage.setModelElement(diagram.getEditContext().getElementHandler()
				.createMessageElement(spawnMessage, eventName, diagram.getProject()));

		spawnMessage.setCallName(callName);
		// label the spawning msg's target end with the activated message
		SequenceEndEditModel e = (SequenceEndEditModel) spawnMessage.getTargetEnd();
		// The target end is labelled with the call name as well.
		e.setLabel(callName);

		spawnMessage.updateEnds();
		spawnMessage.updateLabels();
		// Layout runs only when auto-layout is enabled and addToMessage is true.
		// addNamedCallMessage passes false, so it never triggers layout here.
		if (FeatureFlags.isAutoLayoutEnabled() && addToMessage) 
			new MessageLayoutCommand(spawnMessage, true).execute();

		spawnMessage.setCreationData(null);
		// bottom of the target activation is the max of this activation's end
		// or the target activation's end
		int end = spawnTarget.getAbsoluteLocation().y + spawnTarget.getSize().height;
		// The bottom is absolute y plus height; an activation at 120 with height 30 reports 150.
		layoutHelper.updateBottom(spawnTarget, end);
		wireActivations.put(spawnMessage, owner);
		// The target recorded here is the instance passed in, not one read back from the model.
		activationTargets.put(spawnTarget, to);
		return spawnTarget;
	}

	/**
	 * Create a new self activation on the owner instance.
	 * 
	 * @param owner
	 *            the owner activation (the source).
	 * @param lineNumber
	 *            the vertical line number at which the spawn wire and
	 *            activation will be created.
	 * @param eventName
	 *            the name of the event that will be displayed in the message.
	 * @param callName
	 *            the label of the message and of its target end.
	 * @param addToMessage
	 *            if <code>true</code> model changes will be made.
	 * 
	 * @return the new activation
	 */
	public AbstractActivationEditModel createSelfActivation(
			AbstractActivationEditModel owner, int lineNumber,
			String eventName, String callName,
			boolean addToMessage) {

		CreateRequest spawnWire = new CreateRequest();
		Class cls = selfMessageFactoryClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.obvelin.uml.obf.ats");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			selfMessageFactoryClass = cls;
		}
		spawnWire.setFactory(new SimpleFactory(cls));
		CreateCommand spawnWireCommand = new CreateCommand(spawnWire, owner,
				false);
		SelfSequenceMessageEditModel spawnWireModel = EditmodelFactory.defaultFactory.createSelfSequenceMessageEditModel();
		spawnWireModel.setState(EditModelState.NEW);
		spawnWireCommand.setChild(spawnWireModel);

		Rectangle where = new Rectangle(0, lineNumber, 0, 0);
		spawnWireCommand.setLocation(where);

		spawnWireCommand.setParent(owner);

		spawnWireCommand.execute();

		// Unlike createActivation, the message element is attached together with the owner
		// activation.
		spawnWireModel.setCallName(callName);
		spawnWireModel.attachModelElement(diagram.getEditContext().getElementHandler()
				.createMessageElement(spawnWireModel, eventName, diagram.getProject()), owner);
		SequenceEndEditModel targetEnd = (SequenceEndEditModel) spawnWireModel
				.getTargetEnd();
		targetEnd.setLabel(callName);

		if (FeatureFlags.isAutoLayoutEnabled() && addToMessage) 
			if (addToMessage) {
				new MessageLayoutCommand(spawnWireModel, true).execute();
			}
		AbstractActivationEditModel activationModel = (AbstractActivationEditModel) spawnWireCommand
				.getCreatedModel();
		wireActivations.put(spawnWireModel, owner);
		activationTargets.put(activationModel, activationModel.getOwnerInstance());
		return activationModel;
	}

	/**
	 * Create a new call message and return the next free Y-coordinate.
	 * 
	 * @param activation
	 *            the activation to which this call message will be added.
	 * @param parent
	 *            the parent frame or <code>null</code>.
	 * @param lineNumber
	 *            the vertical line number on which the message is being added.
	 * @param instance
	 *            the instance to which the call is being made
	 * 
	 * @return the next free line number.
	 */
	public int addCallMessage(AbstractActivationEditModel activation,
			FrameCompartmentEditModel parent, int lineNumber,
			InstanceEditModel instance) {
		return addNamedCallMessage(activation, parent, lineNumber, instance,
				"", null);
	}

	/**
	 * Create a new call message and return the next free Y-coordinate.
	 * 
	 * @param activation
	 *            the activation to which this call message will be added.
	 * @param parent
	 *            the parent frame or <code>null</code>.
	 * @param lineNumber
	 *            the vertical line number on which the message is being added.
	 * @param instance
	 *            the instance to which the call is being made
	 * @param methodName
	 *            the name of the method that is being called
	 * @param className
	 *            the name of the class containing the method being called
	 * 
	 * @return the next free line number.
	 */
	public int addNamedCallMessage(
			AbstractActivationEditModel activation,
			FrameCompartmentEditModel parent, int lineNumber,
			InstanceEditModel instance, String methodName, String className) {
		// Moves the message halfway down the line, rounding down when LINE_HEIGHT is odd. The next
		// free line is that position plus the new activation's height.
		lineNumber += SequenceItemSizeHelper.LINE_HEIGHT / 2;

		AbstractActivationEditModel newActivation = createActivation(
				activation, instance, lineNumber, className, methodName, false);
		SequenceMessageEditModel message = newActivation.getIncomingMessage();
		attachMessage(message, parent);
		// make the message creation line the first one
		MessageOrderCommand cmd = new MessageOrderCommand(message, true, false);
		cmd.execute();
		return lineNumber + newActivation.getSize().height;
	}

	/**
	 * Create a new call or self message and return the next free Y-coordinate.
	 * 
	 * @param activation
	 *            the activation to which this call message will be added.
	 * @param parent
	 *            the parent frame or <code>null</code>.
	 * @param lineNumber
	 *            the vertical line number on which the message is being added.
	 * @param instance
	 *            the instance to which the call is being made
	 * @param methodName
	 *            the name of the method that is being called
	 * @param className
	 *            the name of the class containing the method being called
	 * @param addToMessage
	 *            if <code>true</code> model changes will be made.
	 * 
	 * @return the next free line number.
	 */
	public int addCallOrSelfMessage(AbstractActivationEditModel activation,
			FrameCompartmentEditModel parent, int lineNumber,
			InstanceEditModel instance, String methodName, String className,
			boolean addToMessage) {

		// A fixed offset of 16 is used here instead of half a line height. With line 100 the
		// message goes at 116, and the next free line is 116 plus the activation height.
		lineNumber += 16;
		AbstractActivationEditModel model;
		// A call to the current instance becomes a self message; any other target gets a new
		// activation on that instance.
		if (current == instance) {
			model = createSelfActivation(activation, lineNumber, className,
					methodName, addToMessage);
		} else {
			model = createActivation(activation, instance, lineNumber,
					className, methodName, addToMessage);
		}
		attachMessage(model.getIncomingMessage(), parent);
		return lineNumber + model.getSize().height;
	}

	/**
	 * adds a lost message.
	 * 
	 * @param activation
	 *            the activation to which this lost message will be added.
	 * @param parent
	 *            the parent frame or <code>null</code>.
	 * @param lineNumber
	 *            the vertical line number on which the message is being added.
	 * @param lostFound
	 *            the lost found fragment to which the message is being sent
	 * @param methodName
	 *            the name of the method
	 * 
	 * @return the next free line number.
	 */
	public int addLostMessage(AbstractActivationEditModel activation,
			FrameCompartmentEditModel parent, int lineNumber,
			LostFoundEditModel lostFound, String methodName) {

		Point sourcePos = activation.getAbsoluteLocation();
		Point targetPos = lostFound.getLocation();
		// The lost/found element is placed 6 above the message line, and its target end sits 6
		// below its top. For example, a source at y 100 with line 40 puts it at 134 and its end at
		// 140, level with the source end.
		int delta = sourcePos.y + lineNumber - 6;
		targetPos.y = delta;
		lostFound.setLocation(targetPos);

		SequenceModelFactory factory = diagram.getEditContext().getModelFactory();
		// make message
		SequenceMessageEditModel message = factory.createSequenceMessage();
		message.setSource(activation);

		// calculate the msg source (where it starts based on the
		// activation)
		SequenceEndEditModel sourceEnd = factory.createSequenceEnd();
		sourceEnd.setLocation(0, lineNumber);
		message.setSourceEnd(sourceEnd);

		message.setTarget(lostFound);
		// calculate the msg target (where its is found)
		SequenceEndEditModel targetEnd = factory.createSequenceEnd();
		targetEnd.setLocation(0, 6);
		message.setTargetEnd(targetEnd);
		// Lost messages are created with no event name.
		message.setModelElement(diagram.getEditContext().getElementHandler().createMessageElement(message, null,
				diagram.getProject()));

		message.setCallName(methodName);
		SequenceEndEditModel e = (SequenceEndEditModel) message.getTargetEnd();

		message.updateEnds();
		message.updateLabels();

		message.setCreationData(null);

		attachMessage(message, parent);
		// 32 lines are always reported as used, whatever the message size.
		int usedLines = 12 + 20;
		return lineNumber + usedLines;
	}

	/**
	 * Create a new frame at the given parent fragment.
	 * 
	 * @param parent
	 *            the parent fragment into which the frame shoul be inserted. If
	 *            <code>null</code>, it will be added to the main diagram.
	 * @param compartments
	 *            the number of compartments to create.
	 * 
	 * @return a new frame.
	 */
	public FrameEditModel createFrame(FrameCompartmentEditModel parent,
			int compartments) {
		FrameEditModel frame = EditmodelFactory.defaultFactory.createFrameEditModel();
		frame.setExpanded(true);
		IProject javaProject = diagram.getProject();
		SequenceEditContext c = diagram.getEditContext();
		frame.setBehavior(new FrameBehavior(frame, null, javaProject, c));
		// A count of 0 or less produces a frame with no compartments.
		for (int i = 0; i < compartments; i++) {
			FrameCompartmentEditModel compartment = EditmodelFactory.defaultFactory
					.createFrameCompartmentEditModel();
			compartment.setBehavior(new FrameCompartmentBehavior(compartment, null,
					javaProject, c));
			frame.addChild(compartment);
		}
		// A null parent means top level: the frame is added to the diagram and the diagram is
		// recorded as its owner.
		if (parent == null) {
			diagram.addChild(frame);
			frameOwners.put(frame, diagram);
		} else {
			parent.addChild(frame);
			frameOwners.put(frame, parent);
		}
		return frame;
	}

	/**
	 * Create a frame with a compartment at the given parent fragment. One
	 * compartmen t will be built into the frame.
	 * 
	 * @param parent
	 *            the parent fragment into which the frame shoul be inserted. If
	 *            <code>null</code>, it will be added to the main diagram.
	 * @param fragmentName
	 *            the fragment name.
	 * 
	 * @return the compartment of the new frame.
	 */
	public FrameCompartmentEditModel createFrameCompartment(
			FrameCompartmentEditModel parent, String fragmentName,
			FrameType alternative) {
		// Always exactly one compartment, so index 0 below exists.
		FrameEditModel frame = createFrame(parent, 1);
		frame.setFrameType(alternative);
		FrameCompartmentEditModel loop = (FrameCompartmentEditModel) frame
				.getCompartments().get(0);
		loop.setName(fragmentName);
		return loop;
	}

	/**
	 * Create a new frame with a number of compartments at the given parent
	 * fragment.
	 * 
	 * @param parent
	 *            the parent fragment into which the frame shoul be inserted. If
	 *            <code>null</code>, it will be added to the main diagram.
	 * @param fragmentName
	 *            the name of the first compartment.
	 * @param alternative
	 *            the frame type
	 * @param compartments
	 *            the number of compartments
	 * 
	 * @return a new frame with the first compartment already named.
	 */
	public FrameEditModel createFrameWithCompartments(
			FrameCompartmentEditModel parent, String fragmentName,
			FrameType alternative, int compartments) {
		// compartments must be at least 1, because the first compartment is read back at index 0.
		FrameEditModel frame = createFrame(parent, compartments);
		frame.setFrameType(alternative);
		FrameCompartmentEditModel loop = (FrameCompartmentEditModel) frame
				.getCompartments().get(0);
		loop.setName(fragmentName);
		return frame;
	}

	/**
	 * Return the activation map.
	 * 
	 * @return the activation map.
	 */
	public Map getActivationMap() {
		// The map getters return the builder's live maps, so changes made by callers affect the
		// builder.
		return activationTargets;
	}

	/**
	 * Return the frame map.
	 * 
	 * @return the map.
	 */
	public Map getFrameMap() {
		return frameOwners;
	}

	/**
	 * Return the lost and found map.
	 * 
	 * @return the map.
	 */
	public Map getLostFoundMap() {
		return lostFoundOwners;
	}

	/**
	 * Return the instance map.
	 * 
	 * @return the map.
	 */
	public Map getInstanceMap() {
		return instanceOwners;
	}

	/**
	 * Return the wire map.
	 * 
	 * @return the map.
	 */
	public Map getWireMap() {
		return wireActivations;
	}

	/**
	 * Loaded lazily on first use and shared by every builder instance and subclass.
	 */
	public static Class statementFactoryClass;

	public static Class selfMessageFactoryClass;
}
