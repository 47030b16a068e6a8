/*
 * Turns an edit model into a view object by double dispatch. createSchema stores a label and a
 * project in public fields, then hands the model to modelDispatcher, whose visit method for that
 * model kind calls the matching create method with those stored values. Models reaching
 * visitEObject go to robustnessDispatcher and, on a null result, to wiresDispatcher, which lead to
 * the map methods. Fourteen create methods for class diagram elements are abstract, while the use
 * case, interface and map methods here return null unless a subclass overrides them. All three
 * dispatchers read the shared fields, so they hold whatever the most recent createSchema call
 * stored.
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

public abstract class EditModelDispatcher3 implements CreationCommandFactory {
	/**
	 * Passed to every create and map method. Each createSchema call overwrites it and nothing
	 * clears it, so a dispatch made directly on modelDispatcher uses the last stored value, or
	 * null before any createSchema call.
	 */
	public String label;
	/**
	 * Project passed alongside label, stored and read the same way.
	 */
	public IProject projectName;
	public EditContext context;
	/**
	 * Each visit forwards one edit model kind to its create method with label and projectName, and
	 * returns that result unchanged, null included.
	 */
	public EditModelDispatcher modelDispatcher = new EditModelDispatcher() {

		// Attribute through indication reach the fourteen abstract create methods, so for these
		// kinds the result is whatever the concrete subclass builds.
		@Override
		public Object visitAttribute(AttributeEditModel editModel) {
			return createAttribute(editModel, label, projectName);
		}

		@Override
		public Object visitMethod(MethodEditModel editModel) {
			return createMethod(editModel, label, projectName);
		}

		@Override
		public Object visitClass(ClassEditModel editModel) {
			return createClass(editModel, label, projectName);
		}

		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel editModel) {
			return createEnumerationLiteral(editModel, label, projectName);
		}

		@Override
		public Object visitInterface(InterfaceEditModel editModel) {
			return createInterface(editModel, label, projectName);
		}

		@Override
		public Object visitEnumeration(EnumerationEditModel editModel) {
			return createEnumeration(editModel, label, projectName);
		}

		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel editModel) {
			return createPrimitiveType(editModel, label, projectName);
		}

		@Override
		public Object visitPackage(PackageEditModel editModel) {
			return createPackage(editModel, label, projectName);
		}

		@Override
		public Object visitAssociation(AssociationEditModel editModel) {
			return createAssociation(editModel, label, projectName);
		}

		@Override
		public Object visitAssociationEnd(AssociationEndEditModel editModel) {
			return createAssociationEnd(editModel, label, projectName);
		}

		@Override
		public Object visitClassDiagram(ClassDiagramEditModel editModel) {
			return createClassDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitGeneralization(GeneralizationEditModel editModel) {
			return createGeneralization(editModel, label, projectName);
		}

		@Override
		public Object visitDependency(DependencyEditModel editModel) {
			return createDependency(editModel, label, projectName);
		}

		@Override
		public Object visitIndication(IndicationEditModel editModel) {
			return createIndication(editModel, label, projectName);
		}

		// Each visit returns its create call's result typed as Object, so a caller must cast it
		// back, as createSchema does.
		@Override
		public Object visitUseCaseDiagram(UseCaseDiagramEditModel editModel) {
			return createUseCaseDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitStateDiagram(StateDiagramEditModel editModel) {
			return createStateDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitUseCaseWire(UseCaseWireEditModel editModel) {
			return createUseCaseWire(editModel, label, projectName);
		}

		// Use case association, generalization, extends, includes, actor and use case reach create
		// methods that return null in this class, so dispatching these kinds yields null unless a
		// subclass overrides them.
		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel editModel) {
			return createUseCaseAssociation(editModel, label, projectName);
		}

		@Override
		public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel editModel) {
			return createUseCaseGeneralization(editModel, label, projectName);
		}

		@Override
		public Object visitExtends(ExtendsEditModel editModel) {
			return createExtends(editModel, label, projectName);
		}

		@Override
		public Object visitIncludes(IncludesEditModel editModel) {
			return createIncludes(editModel, label, projectName);
		}

		@Override
		public Object visitUseCaseActor(UseCaseActorEditModel editModel) {
			return createUseCaseActor(editModel, label, projectName);
		}

		@Override
		public Object visitUseCase(UseCaseEditModel editModel) {
			return createUseCase(editModel, label, projectName);
		}

		// State elements from start through transition follow the same forwarding, each passing
		// the current label and projectName.
		@Override
		public Object visitState(StateEditModel editModel) {
			return createState(editModel, label, projectName);
		}

		@Override
		public Object visitStart(StartEditModel editModel) {
			return createStart(editModel, label, projectName);
		}

		@Override
		public Object visitEnd(EndEditModel editModel) {
			return createEnd(editModel, label, projectName);
		}

		@Override
		public Object visitHistory(HistoryEditModel editModel) {
			return createHistory(editModel, label, projectName);
		}

		@Override
		public Object visitForkJoin(ForkJoinEditModel editModel) {
			return createForkJoin(editModel, label, projectName);
		}

		@Override
		public Object visitTransition(TransitionEditModel editModel) {
			return createTransition(editModel, label, projectName);
		}

		// Collaboration actor, diagram, message and instance forward in the same way.
		@Override
		public Object visitCollaborationActor(CollaborationActorEditModel editModel) {
			return createCollaborationActor(editModel, label, projectName);
		}

		@Override
		public Object visitCollaborationDiagram(CollaborationDiagramEditModel editModel) {
			return createCollaborationDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitCollaborationMessage(CollaborationMessageEditModel editModel) {
			return createCollaborationMessage(editModel, label, projectName);
		}

		@Override
		public Object visitCollaborationInstance(CollaborationInstanceEditModel editModel) {
			return createCollaborationInstance(editModel, label, projectName);
		}

		// Activity kinds, from partition through activity diagram, forward in the same way.
		@Override
		public Object visitPartition(PartitionEditModel editModel) {
			return createPartition(editModel, label, projectName);
		}

		@Override
		public Object visitActivity(ActivityEditModel editModel) {
			return createActivity(editModel, label, projectName);
		}

		@Override
		public Object visitDecision(DecisionEditModel editModel) {
			return createDecision(editModel, label, projectName);
		}

		@Override
		public Object visitSignalIn(SignalInEditModel editModel) {
			return createSignalIn(editModel, label, projectName);
		}

		@Override
		public Object visitSignalOut(SignalOutEditModel editModel) {
			return createSignalOut(editModel, label, projectName);
		}

		@Override
		public Object visitActivityInstance(ActivityInstanceEditModel editModel) {
			return createActivityInstance(editModel, label, projectName);
		}

		@Override
		public Object visitActivityDiagram(ActivityDiagramEditModel editModel) {
			return createActivityDiagram(editModel, label, projectName);
		}

		// Object diagram kinds forward in the same way.
		@Override
		public Object visitObjectFlow(ObjectFlowEditModel editModel) {
			return createObjectFlow(editModel, label, projectName);
		}

		@Override
		public Object visitObjectInstance(ObjectInstanceEditModel editModel) {
			return createObjectInstance(editModel, label, projectName);
		}

		@Override
		public Object visitObjectDiagram(ObjectDiagramEditModel editModel) {
			return createObjectDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitObjectAssociation(ObjectAssociationEditModel editModel) {
			return createObjectAssociation(editModel, label, projectName);
		}

		@Override
		public Object visitFlow(FlowEditModel editModel) {
			return createFlow(editModel, label, projectName);
		}

		// Component and deployment kinds forward in the same way.
		@Override
		public Object visitComponentDiagram(ComponentDiagramEditModel editModel) {
			return createComponentDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitDeploymentDiagram(DeploymentDiagramEditModel editModel) {
			return createDeploymentDiagram(editModel, label, projectName);
		}

		@Override
		public Object visitComponentGeneralization(ComponentGeneralizationEditModel editModel) {
			return createComponentGeneralization(editModel, label, projectName);
		}

		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel editModel) {
			return createComponentInterface(editModel, label, projectName);
		}

		@Override
		public Object visitComponentRealize(ComponentRealizeEditModel editModel) {
			return createComponentRealize(editModel, label, projectName);
		}

		@Override
		public Object visitNodeAssociation(NodeAssociationEditModel editModel) {
			return createNodeAssociation(editModel, label, projectName);
		}

		@Override
		public Object visitNode(NodeEditModel editModel) {
			return createNode(editModel, label, projectName);
		}

		@Override
		public Object visitComponent(ComponentEditModel editModel) {
			return createComponent(editModel, label, projectName);
		}

		@Override
		public Object visitArtifact(ArtifactEditModel editModel) {
			return createArtifact(editModel, label, projectName);
		}

		// The robustness diagram itself has a typed visit here, unlike its controller, boundary
		// and entity models, which have no typed visit method in this visitor.
		@Override
		public Object visitRobustnessDiagram(RobustnessDiagramEditModel editModel) {
			return createRobustnessDiagram(editModel, label, projectName);
		}

		// Instance models are not mapped to a create method here; the base dispatcher's own
		// visitInstance result is returned.
		@Override
		public Object visitInstance(InstanceEditModel editModel) {
			return super.visitInstance(editModel);
		}

		// Interface connection, provider and required interface reach create methods that return
		// null in this class.
		@Override
		public Object visitInterfaceConnection(InterfaceConnectionEditModel editModel) {
			return createInterfaceConnection(editModel, label, projectName);
		}

		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel editModel) {
			return createInterfaceProvider(editModel, label, projectName);
		}

		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel editModel) {
			return createRequiredInterface(editModel, label, projectName);
		}

		// Plain EObjects go to the robustness switch, then to the wires resolver. That is how
		// robustness elements reach their map methods and interface connection wires reach
		// mapInterfaceConnectionWires with the same label and project.
		@Override
		public Object visitEObject(EObject editModel) {
			// For a controller model whose mapController is not overridden, this returns null, so
			// the same model is then offered to wiresDispatcher.
			Object result = robustnessDispatcher.dispatchObject(editModel);
			if (result == null) {
				result = wiresDispatcher.resolveEditPart(editModel);
			}
			// When both dispatchers give null, the visit returns null.
			return result;
		}

	};

	/**
	 * Maps controller, boundary and entity models to the three map methods with the current label
	 * and project; a null from any of them sends the model on to wiresDispatcher in visitEObject.
	 */
	public RobustnessModelSwitch robustnessDispatcher = new RobustnessModelSwitch() {
		@Override
		public Object forController(ControllerEditModel editModel) {
			return mapController(editModel, label, projectName);
		}

		@Override
		public Object forBoundary(BoundaryEditModel editModel) {
			return mapBoundary(editModel, label, projectName);
		}

		@Override
		public Object forEntity(EntityEditModel editModel) {
			return mapEntity(editModel, label, projectName);
		}
	};

	/**
	 * Reached only when robustnessDispatcher returned null for the model.
	 */
	public ModelEditPartResolver wiresDispatcher = new ModelEditPartResolver() {
		@Override
		public Object resolveInterfaceWires(InterfaceConnectionWires editModel) {
			return mapInterfaceConnectionWires(editModel, label, projectName);
		}
	};

	/**
	 * Only the context is set here; label and projectName stay null until createSchema runs.
	 */
	public EditModelDispatcher3(EditContext context) {
		super();
		this.context = context;
	}

	/**
	 * Dispatches the schema edit model with the given label and project.
	 */
	public SchemaEditHost createSchema(SchemaEditModel editModel, String label, IProject projectName) {
		// Both fields must be assigned before dispatch, because the visit method chosen below
		// reads them rather than taking them as arguments.
		this.label = label;
		this.projectName = projectName;
		// The cast needs the chosen visit method to return a SchemaEditHost or null. A null, such
		// as from an unoverridden map method, casts without error and is returned, while any other
		// type throws ClassCastException.
		return (SchemaEditHost) modelDispatcher.dispatch(editModel);
	}

	/**
	 * The abstract create methods, from here through createIndication, are the ones every concrete
	 * subclass must implement; each gets the label and project that createSchema stored.
	 */
	public abstract EditModelMarker3 createInterface(InterfaceEditModel editModel, String label, IProject projectName);

	public abstract CustomEditPart createMethod(MethodEditModel editModel, String label, IProject projectName);

	public abstract AttributeOwnerAdapter createAttribute(AttributeEditModel editModel, String label, IProject projectName);

	public abstract AssociationEndListener createAssociationEnd(AssociationEndEditModel editModel, String label, IProject projectName);

	public abstract ComponentPort createAssociation(AssociationEditModel editModel, String label, IProject projectName);

	public abstract CountingEditModel createEnumerationLiteral(EnumerationLiteralEditModel editModel, String label, IProject projectName);

	public abstract ShapeCommandTarget createEnumeration(EnumerationEditModel editModel, String label, IProject projectName);

	public abstract EditCommandTarget createPrimitiveType(PrimitiveTypeEditModel editModel, String label, IProject projectName);

	public abstract ModelElementPart createPackage(PackageEditModel editModel, String label, IProject projectName);

	public abstract ExtendedEditModel createClass(ClassEditModel editModel, String label, IProject projectName);

	public abstract ModelEditorMarker createClassDiagram(ClassDiagramEditModel editModel, String label, IProject projectName);

	public abstract GeneralizationCommandListener createGeneralization(GeneralizationEditModel editModel, String label, IProject projectName);

	public abstract ElementEditMarker createDependency(DependencyEditModel editModel, String label, IProject projectName);

	public abstract ExtendedFigure createIndication(IndicationEditModel editModel, String label, IProject projectName);

	/**
	 * Reached through robustnessDispatcher. They return null unless a subclass overrides them.
	 */
	public SchemaEditHost mapController(ControllerEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public SchemaEditHost mapBoundary(BoundaryEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public SchemaEditHost mapEntity(EntityEditModel editModel, String label, IProject projectName) {
		return null;
	}

	/**
	 * Interface create methods default to null; a subclass overrides them to give these kinds a
	 * result.
	 */
	public InterfaceConnectionView createInterfaceConnection(InterfaceConnectionEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public ModelMarker5 createInterfaceProvider(InterfaceProviderEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public EditModelMarker createRequiredInterface(RequiredInterfaceEditModel editModel, String label, IProject projectName) {
		return null;
	}

	/**
	 * Reached only through wiresDispatcher, after the robustness switch gave null for the same
	 * model.
	 */
	public GraphicalConnectionRules mapInterfaceConnectionWires(InterfaceConnectionWires editModel, String label, IProject projectName) {
		return null;
	}

	/**
	 * Use case create methods default to null, like the interface ones above.
	 */
	public DiagramEditorMarker createExtends(ExtendsEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public EditModelSupport createIncludes(IncludesEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public EditModelObserver createUseCase(UseCaseEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public ConnectionPartSpec createUseCaseActor(UseCaseActorEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public UseCaseAssociationView createUseCaseAssociation(UseCaseAssociationEditModel editModel, String label, IProject projectName) {
		return null;
	}

	public ModelExtension createUseCaseGeneralization(UseCaseGeneralizationEditModel editModel, String label, IProject projectName) {
		return null;
	}
}
