/*
 * Turns each edit model into a per-type result by double dispatch. visitSchema stores the view
 * name and project in fields and hands the schema to editModelVisitor. That visitor's callbacks
 * pass each typed model, with those two fields as read at call time, to the matching outer visit
 * method. Objects that reach the dispatcher's visitEObject are offered to robustnessVisitor and
 * then, if that gives null, to wiresVisitor. Subclasses implement the abstract visits, and the
 * remaining visits return null unless overridden; because viewName and project are shared fields,
 * every visit sees the values set by the latest visitSchema call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Visits edit models and returns what is built for each of them, passing
 * along the current view name and project.
 */
public abstract class AbstractEditModelVisitor implements ConnectionPolicyFactory {

	/**
	 * Diagram context given to the constructor; it is public and not final, so callers and
	 * subclasses may read or replace it.
	 */
	public EditContext context;

	/**
	 * Project handed to every visit; it is null until visitSchema first runs and keeps its last
	 * value afterwards, since nothing here resets it.
	 */
	public IProject project;
	/**
	 * View name handed to every visit under the same rules as project: in this class only
	 * visitSchema assigns it, and each callback reads it when it runs.
	 */
	public String viewName;

	/**
	 * AbstractEditModelVisitor Constructor
	 * 
	 * @param context
	 *            the diagram context
	 */
	public AbstractEditModelVisitor(EditContext context) {
		super();
		// Only the context is set here; viewName and project stay null until visitSchema, so
		// dispatching through editModelVisitor before that passes nulls to every visit.
		this.context = context;
	}

	/**
	 * Main Visitor
	 */
	public EditModelDispatcher editModelVisitor = new EditModelDispatcher() {
		// Each callback has the same shape: it takes the typed model and calls the outer
		// three-argument method with the current viewName and project. The
		// AbstractEditModelVisitor.this qualifier is required, because Java looks up a method name
		// in the innermost class that declares it, here the anonymous dispatcher, and the
		// three-argument overload is not found there. The outer method's specific return type is
		// widened to Object, so callers of dispatch must cast.
		public Object visitAttribute(AttributeEditModel em) {
			return AbstractEditModelVisitor.this.visitAttribute(em, viewName, project);
		}

		public Object visitMethod(MethodEditModel em) {
			return AbstractEditModelVisitor.this.visitMethod(em, viewName, project);
		}

		public Object visitClass(ClassEditModel em) {
			return AbstractEditModelVisitor.this.visitClass(em, viewName, project);
		}

		public Object visitEnumerationLiteral(EnumerationLiteralEditModel em) {
			return AbstractEditModelVisitor.this.visitEnumerationLiteral(em, viewName, project);
		}

		public Object visitInterface(InterfaceEditModel em) {
			return AbstractEditModelVisitor.this.visitInterface(em, viewName, project);
		}

		public Object visitEnumeration(EnumerationEditModel em) {
			return AbstractEditModelVisitor.this.visitEnumeration(em, viewName, project);
		}

		public Object visitPrimitiveType(PrimitiveTypeEditModel em) {
			return AbstractEditModelVisitor.this.visitPrimitiveType(em, viewName, project);
		}

		public Object visitPackage(PackageEditModel em) {
			return AbstractEditModelVisitor.this.visitPackage(em, viewName, project);
		}

		public Object visitAssociation(AssociationEditModel em) {
			return AbstractEditModelVisitor.this.visitAssociation(em, viewName, project);
		}

		public Object visitAssociationEnd(AssociationEndEditModel em) {
			return AbstractEditModelVisitor.this.visitAssociationEnd(em, viewName, project);
		}

		public Object visitClassDiagram(ClassDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitClassDiagram(em, viewName, project);
		}

		public Object visitGeneralization(GeneralizationEditModel em) {
			return AbstractEditModelVisitor.this.visitGeneralization(em, viewName, project);
		}

		public Object visitDependency(DependencyEditModel em) {
			return AbstractEditModelVisitor.this.visitDependency(em, viewName, project);
		}

		public Object visitIndication(IndicationEditModel em) {
			return AbstractEditModelVisitor.this.visitIndication(em, viewName, project);
		}

		public Object visitUseCaseDiagram(UseCaseDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCaseDiagram(em, viewName, project);
		}

		public Object visitStateDiagram(StateDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitStateDiagram(em, viewName, project);
		}

		public Object visitUseCaseWire(UseCaseWireEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCaseWire(em, viewName, project);
		}

		// Use case association, use case generalization, extends, includes, use case and actor
		// models all land on outer defaults that return null, so dispatch yields null for them
		// until a subclass overrides those visits.
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCaseAssociation(em, viewName, project);
		}

		public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCaseGeneralization(em, viewName, project);
		}

		public Object visitExtends(ExtendsEditModel em) {
			return AbstractEditModelVisitor.this.visitExtends(em, viewName, project);
		}

		public Object visitIncludes(IncludesEditModel em) {
			return AbstractEditModelVisitor.this.visitIncludes(em, viewName, project);
		}

		public Object visitUseCaseActor(UseCaseActorEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCaseActor(em, viewName, project);
		}

		public Object visitUseCase(UseCaseEditModel em) {
			return AbstractEditModelVisitor.this.visitUseCase(em, viewName, project);
		}

		// State, start, end, history, fork/join and transition models all reach abstract outer
		// visits, so unlike the use case elements they never fall to a null default.
		public Object visitState(StateEditModel em) {
			return AbstractEditModelVisitor.this.visitState(em, viewName, project);
		}

		public Object visitStart(StartEditModel em) {
			return AbstractEditModelVisitor.this.visitStart(em, viewName, project);
		}

		public Object visitEnd(EndEditModel em) {
			return AbstractEditModelVisitor.this.visitEnd(em, viewName, project);
		}

		public Object visitHistory(HistoryEditModel em) {
			return AbstractEditModelVisitor.this.visitHistory(em, viewName, project);
		}

		public Object visitForkJoin(ForkJoinEditModel em) {
			return AbstractEditModelVisitor.this.visitForkJoin(em, viewName, project);
		}

		public Object visitTransition(TransitionEditModel em) {
			return AbstractEditModelVisitor.this.visitTransition(em, viewName, project);
		}

		public Object visitCollaborationActor(CollaborationActorEditModel em) {
			return AbstractEditModelVisitor.this.visitCollaborationActor(em, viewName, project);
		}

		public Object visitCollaborationDiagram(CollaborationDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitCollaborationDiagram(em, viewName, project);
		}

		public Object visitCollaborationMessage(CollaborationMessageEditModel em) {
			return AbstractEditModelVisitor.this.visitCollaborationMessage(em, viewName, project);
		}

		public Object visitCollaborationInstance(CollaborationInstanceEditModel em) {
			return AbstractEditModelVisitor.this.visitCollaborationInstance(em, viewName, project);
		}

		public Object visitPartition(PartitionEditModel em) {
			return AbstractEditModelVisitor.this.visitPartition(em, viewName, project);
		}

		public Object visitActivity(ActivityEditModel em) {
			return AbstractEditModelVisitor.this.visitActivity(em, viewName, project);
		}

		public Object visitDecision(DecisionEditModel em) {
			return AbstractEditModelVisitor.this.visitDecision(em, viewName, project);
		}

		public Object visitSignalIn(SignalInEditModel em) {
			return AbstractEditModelVisitor.this.visitSignalIn(em, viewName, project);
		}

		public Object visitSignalOut(SignalOutEditModel em) {
			return AbstractEditModelVisitor.this.visitSignalOut(em, viewName, project);
		}

		public Object visitActivityInstance(ActivityInstanceEditModel em) {
			return AbstractEditModelVisitor.this.visitActivityInstance(em, viewName, project);
		}

		public Object visitActivityDiagram(ActivityDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitActivityDiagram(em, viewName, project);
		}

		public Object visitObjectFlow(ObjectFlowEditModel em) {
			return AbstractEditModelVisitor.this.visitObjectFlow(em, viewName, project);
		}

		public Object visitObjectInstance(ObjectInstanceEditModel em) {
			return AbstractEditModelVisitor.this.visitObjectInstance(em, viewName, project);
		}

		public Object visitObjectDiagram(ObjectDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitObjectDiagram(em, viewName, project);
		}

		public Object visitObjectAssociation(ObjectAssociationEditModel em) {
			return AbstractEditModelVisitor.this.visitObjectAssociation(em, viewName, project);
		}

		public Object visitFlow(FlowEditModel em) {
			return AbstractEditModelVisitor.this.visitFlow(em, viewName, project);
		}

		// Component and deployment diagram models, together with components, nodes, artifacts and
		// the links between them, all go to abstract visits that every concrete subclass
		// implements.
		public Object visitComponentDiagram(ComponentDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitComponentDiagram(em, viewName, project);
		}

		public Object visitDeploymentDiagram(DeploymentDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitDeploymentDiagram(em, viewName, project);
		}

		public Object visitComponentGeneralization(ComponentGeneralizationEditModel em) {
			return AbstractEditModelVisitor.this.visitComponentGeneralization(em, viewName, project);
		}

		public Object visitComponentInterface(ComponentInterfaceEditModel em) {
			return AbstractEditModelVisitor.this.visitComponentInterface(em, viewName, project);
		}

		public Object visitComponentRealize(ComponentRealizeEditModel em) {
			return AbstractEditModelVisitor.this.visitComponentRealize(em, viewName, project);
		}

		public Object visitNodeAssociation(NodeAssociationEditModel em) {
			return AbstractEditModelVisitor.this.visitNodeAssociation(em, viewName, project);
		}

		public Object visitNode(NodeEditModel em) {
			return AbstractEditModelVisitor.this.visitNode(em, viewName, project);
		}

		public Object visitComponent(ComponentEditModel em) {
			return AbstractEditModelVisitor.this.visitComponent(em, viewName, project);
		}

		public Object visitArtifact(ArtifactEditModel em) {
			return AbstractEditModelVisitor.this.visitArtifact(em, viewName, project);
		}

		// The robustness diagram itself has a typed callback here, while its entity, controller
		// and boundary elements have none and are routed through visitEObject to
		// robustnessVisitor.
		public Object visitRobustnessDiagram(RobustnessDiagramEditModel em) {
			return AbstractEditModelVisitor.this.visitRobustnessDiagram(em, viewName, project);
		}

		// Instance models are not forwarded. The EditModelDispatcher handling applies, and no outer
		// method receives viewName or project for them.
		public Object visitInstance(InstanceEditModel em) {
			return super.visitInstance(em);
		}

		// Interface connection, interface provider and required-interface models reach outer
		// defaults returning null, as do interface connection wires through wiresVisitor.
		public Object visitInterfaceConnection(InterfaceConnectionEditModel em) {
			return AbstractEditModelVisitor.this.visitInterfaceConnection(em, viewName, project);
		}

		public Object visitInterfaceProvider(InterfaceProviderEditModel em) {
			return AbstractEditModelVisitor.this.visitInterfaceProvider(em, viewName, project);
		}

		public Object visitRequiredInterface(RequiredInterfaceEditModel em) {
			return AbstractEditModelVisitor.this.visitRequiredInterface(em, viewName, project);
		}

		// Any other EObject goes to robustnessVisitor, then to wiresVisitor. The fields are read at
		// call time, so declaring them after this one does no harm.
		public Object visitEObject(EObject object) {
			// Any null from the robustness switch sends the object on to wiresVisitor, including a
			// null returned by a matching visit. For example, an EntityEditModel with visitEntity
			// left at its default null is therefore also offered to resolveEditPart.
			Object result = robustnessVisitor.dispatchObject(object);
			if (result == null) {
				result = wiresVisitor.resolveEditPart(object);
			}
			// Null when neither visitor produced a result, so callers of dispatch must allow for
			// it.
			return result;
		}
	};

	/**
	 * Visitor for the robustness elements, which the main visitor's switch does not name
	 */
	public RobustnessModelSwitch robustnessVisitor = new RobustnessModelSwitch() {
		// Each robustness case forwards to an outer visit that returns null by default, so without
		// overrides these three cases produce no result and visitEObject falls through.
		public Object forEntity(EntityEditModel em) {
			return AbstractEditModelVisitor.this.visitEntity(em, viewName, project);
		}

		public Object forController(ControllerEditModel em) {
			return AbstractEditModelVisitor.this.visitController(em, viewName, project);
		}

		public Object forBoundary(BoundaryEditModel em) {
			return AbstractEditModelVisitor.this.visitBoundary(em, viewName, project);
		}
	};

	/**
	 * Visitor for the interface connection wires
	 */
	public ModelEditPartResolver wiresVisitor = new ModelEditPartResolver() {

		// Forwards to visitInterfaceConnectionWires, which returns null unless a subclass
		// overrides it, so by default visitEObject ends in null for wires too.
		public Object resolveInterfaceWires(InterfaceConnectionWires obj) {
			return AbstractEditModelVisitor.this.visitInterfaceConnectionWires(obj, viewName, project);
		}
	};

	/**
	 * Stores the view name and project and visits the given schema.
	 * 
	 * @param editModel
	 *            the model to visit
	 * @return the result of the visit
	 */
	public EditModelProvider visitSchema(SchemaEditModel editModel, String view, IProject proj) {
		// Both fields are assigned before dispatch because every callback reads them during the
		// visit, and any nested dispatch made from inside a visit sees them too. They are not
		// cleared afterwards, so a later direct call on editModelVisitor reuses this view and
		// project.
		viewName = view;
		project = proj;

		// The cast accepts null or an EditModelProvider; any other result the dispatcher returns
		// for this schema throws ClassCastException here.
		return (EditModelProvider) editModelVisitor.dispatch(editModel);
	}

	/**
	 * The visits from here down to visitPackage are abstract, so a concrete subclass must
	 * implement each one. Their declared return types differ per element but matter only to direct
	 * callers, because the dispatcher hands results back as Object.
	 */
	public abstract IClassEditPart visitClass(ClassEditModel editModel, String viewName, IProject project);

	public abstract IAttributeEditPart visitAttribute(AttributeEditModel editModel, String viewName, IProject project);

	public abstract IMethodEditPart visitMethod(MethodEditModel editModel, String viewName, IProject project);

	public abstract IntValueProvider visitEnumerationLiteral(EnumerationLiteralEditModel editModel, String viewName,
			IProject project);

	public abstract ElementMarker visitInterface(InterfaceEditModel editModel, String viewName, IProject project);

	public abstract DiagramCreator visitClassDiagram(ClassDiagramEditModel editModel, String viewName, IProject project);

	public abstract CompartmentHost visitPrimitiveType(PrimitiveTypeEditModel editModel, String viewName, IProject project);

	public abstract Compartmented visitEnumeration(EnumerationEditModel editModel, String viewName, IProject project);

	public abstract ProfileContentProvider visitPackage(PackageEditModel editModel, String viewName, IProject project);

	/**
	 * Optional visit: it returns null unless overridden, so subclasses that do not handle
	 * interface connections need not implement it, and dispatch returns null for such models.
	 */
	public IInterfaceConnectionEditPart visitInterfaceConnection(InterfaceConnectionEditModel editModel, String viewName,
			IProject project) {
		return null;
	}

	/**
	 * Association, association end, generalization, indication and dependency visits are abstract
	 * like the class visits above and must be implemented by every concrete subclass.
	 */
	public abstract EditorInputMarker visitAssociation(AssociationEditModel editModel, String viewName, IProject project);

	public abstract IAssociationEndEditPart visitAssociationEnd(AssociationEndEditModel editModel, String viewName,
			IProject project);

	public abstract IGeneralizationEditPart visitGeneralization(GeneralizationEditModel editModel, String viewName,
			IProject project);

	public abstract IIndicationEditPart visitIndication(IndicationEditModel editModel, String viewName, IProject project);

	public abstract NodeFigureHost visitDependency(DependencyEditModel editModel, String viewName, IProject project);

	/**
	 * The defaults from here through visitBoundary all return null, letting a subclass override
	 * only the element kinds its diagram uses.
	 */
	public ModelElementMarker visitInterfaceProvider(InterfaceProviderEditModel editModel, String viewName, IProject project) {
		return null;
	}

	public ExportableElement visitRequiredInterface(RequiredInterfaceEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * In this class this visit is reached only through wiresVisitor, which the dispatcher's
	 * visitEObject calls after robustnessVisitor gave null.
	 */
	public GraphicalEditModelListener visitInterfaceConnectionWires(InterfaceConnectionWires editModel, String viewName,
			IProject project) {
		return null;
	}

	public ElementOptions visitExtends(ExtendsEditModel editModel, String viewName, IProject project) {
		return null;
	}

	public GraphicalEditModelHandler visitIncludes(IncludesEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on use case nodes
	 */
	public IUseCaseEditPart visitUseCase(UseCaseEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on actor nodes
	 */
	public ZoomListener visitUseCaseActor(UseCaseActorEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on association wires between actors and use cases
	 */
	public IUseCaseAssociationEditPart visitUseCaseAssociation(UseCaseAssociationEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on generalizations between actors and use cases
	 */
	public EditModelListener visitUseCaseGeneralization(UseCaseGeneralizationEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on robustness entity elements
	 */
	public EditModelProvider visitEntity(EntityEditModel editModel, String viewName, IProject project) {
		// Returning a non-null value here stops visitEObject from also offering the entity to
		// wiresVisitor, while the null default lets it fall through.
		return null;
	}

	/**
	 * Defines visits on robustness controller elements
	 */
	public EditModelProvider visitController(ControllerEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * Defines visits on robustness boundary elements
	 */
	public EditModelProvider visitBoundary(BoundaryEditModel editModel, String viewName, IProject project) {
		return null;
	}

	/**
	 * The visits the main visitor forwards for the other diagram kinds; every concrete subclass
	 * supplies them.
	 */
	public abstract IActivityElementEditPart visitActivity(ActivityEditModel editModel, String viewName, IProject project);

	/**
	 * Every diagram-level visit in this group (activity, collaboration, component, deployment,
	 * object and robustness diagrams) returns ExtendableEditModel. Class, state and use case
	 * diagrams use DiagramCreator, EditModelListener2 and EditPolicyMarker instead.
	 */
	public abstract ExtendableEditModel visitActivityDiagram(ActivityDiagramEditModel editModel, String viewName, IProject project);

	/**
	 * Activity, activity instance, decision, partition, signal-in and signal-out visits share the
	 * IActivityElementEditPart return type; fork/join has its own.
	 */
	public abstract IActivityElementEditPart visitActivityInstance(ActivityInstanceEditModel editModel, String viewName, IProject project);

	/**
	 * Artifact, component and node visits all return DiagramListener.
	 */
	public abstract DiagramListener visitArtifact(ArtifactEditModel editModel, String viewName, IProject project);

	/**
	 * Collaboration actor, node association and object instance visits return EditModelProvider,
	 * the type visitSchema casts to, as do the robustness element defaults.
	 */
	public abstract EditModelProvider visitCollaborationActor(CollaborationActorEditModel editModel, String viewName, IProject project);

	public abstract ExtendableEditModel visitCollaborationDiagram(CollaborationDiagramEditModel editModel, String viewName, IProject project);

	public abstract NamedItem visitCollaborationInstance(CollaborationInstanceEditModel editModel, String viewName, IProject project);

	/**
	 * Collaboration message, component generalization and realize, flow, object association,
	 * object flow, transition and use case wire visits all return GraphicalEditModelListener, as
	 * does the wires default.
	 */
	public abstract GraphicalEditModelListener visitCollaborationMessage(CollaborationMessageEditModel editModel, String viewName, IProject project);

	public abstract DiagramListener visitComponent(ComponentEditModel editModel, String viewName, IProject project);

	public abstract ExtendableEditModel visitComponentDiagram(ComponentDiagramEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitComponentGeneralization(ComponentGeneralizationEditModel editModel, String viewName, IProject project);

	public abstract IComponentInterfaceEditPart visitComponentInterface(ComponentInterfaceEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitComponentRealize(ComponentRealizeEditModel editModel, String viewName, IProject project);

	public abstract IActivityElementEditPart visitDecision(DecisionEditModel editModel, String viewName, IProject project);

	public abstract ExtendableEditModel visitDeploymentDiagram(DeploymentDiagramEditModel editModel, String viewName, IProject project);

	public abstract EditModelMarker4 visitEnd(EndEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitFlow(FlowEditModel editModel, String viewName, IProject project);

	public abstract IForkJoinEditPart visitForkJoin(ForkJoinEditModel editModel, String viewName, IProject project);

	public abstract IHistoryEditPart visitHistory(HistoryEditModel editModel, String viewName, IProject project);

	public abstract DiagramListener visitNode(NodeEditModel editModel, String viewName, IProject project);

	public abstract EditModelProvider visitNodeAssociation(NodeAssociationEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitObjectAssociation(ObjectAssociationEditModel editModel, String viewName, IProject project);

	public abstract ExtendableEditModel visitObjectDiagram(ObjectDiagramEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitObjectFlow(ObjectFlowEditModel editModel, String viewName, IProject project);

	public abstract EditModelProvider visitObjectInstance(ObjectInstanceEditModel editModel, String viewName, IProject project);

	public abstract IActivityElementEditPart visitPartition(PartitionEditModel editModel, String viewName, IProject project);

	public abstract ExtendableEditModel visitRobustnessDiagram(RobustnessDiagramEditModel editModel, String viewName, IProject project);

	public abstract IActivityElementEditPart visitSignalIn(SignalInEditModel editModel, String viewName, IProject project);

	public abstract IActivityElementEditPart visitSignalOut(SignalOutEditModel editModel, String viewName, IProject project);

	public abstract ClassifierNameProvider visitStart(StartEditModel editModel, String viewName, IProject project);

	public abstract IStateEditPart visitState(StateEditModel editModel, String viewName, IProject project);

	public abstract EditModelListener2 visitStateDiagram(StateDiagramEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitTransition(TransitionEditModel editModel, String viewName, IProject project);

	/**
	 * The use case diagram visit is abstract while most use case element visits default to null,
	 * so a subclass must handle the diagram even if it leaves those elements unhandled.
	 */
	public abstract EditPolicyMarker visitUseCaseDiagram(UseCaseDiagramEditModel editModel, String viewName, IProject project);

	public abstract GraphicalEditModelListener visitUseCaseWire(UseCaseWireEditModel editModel, String viewName, IProject project);
}
