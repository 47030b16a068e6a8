package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

import org.eclipse.core.resources.IProject;

/**
 * Traverses a schema model and maps its elements into another model context.
 * 
 *
 */
public abstract class AbstractEditModelMapper implements ModelSession {

	/**
	 * Set by mapSchema and read by both visitors on every create call, so it is null until the
	 * first mapping.
	 */
	protected IProject project;
	/**
	 * Passed to each create method as projectContext. Holds the prjName of the most recent
	 * mapSchema call.
	 */
	protected String modelName;
	/**
	 * Built in a field initializer, so it receives this before the constructor body assigns
	 * mappingContext. The dispatcher constructor only stores the reference, so that is harmless.
	 */
	protected EditModelDispatcher editModelVisitor = new EditModelDispatcher(this);
	/**
	 * Receives the models that reach the dispatcher's EObject fallback.
	 */
	protected WiresVisitor wiresVisitor = new ConnectionWiresVisitor(this);

	/**
	 * Assigned in the constructor, after both visitors have already been created.
	 */
	protected EditContext mappingContext;
	
	/**
	 * Constructor providing the mapping context.
	 * 
	 * @param mappingContext
	 */
	public AbstractEditModelMapper ( EditContext mappingContext ) {
		super();
		this.mappingContext = mappingContext;
	}
	
	/**
	 * Creates a class in the suplied context.
	 * 
	 * @param classModel
	 * @param projectContext
	 * @return ClassEditorFacet
	 */
	public abstract ClassEditorFacet createClass ( ClassEditModel classModel, String projectContext, IProject container);
	
	/**
	 * Creates a primitive type in the supplied context.
	 * 
	 * @param primitiveTypeModel
	 * @param projectContext
	 * @param container
	 * @return PrimitiveTypeFacet
	 */
	public abstract PrimitiveTypeFacet createPrimitiveType ( PrimitiveTypeEditModel primitiveTypeModel, String projectContext, IProject container );

	/**
	 * Creates a package in the supplied context.
	 * 
	 * @param packageModel
	 * @param projectContext
	 * @return PackageFacet
	 */
	public abstract PackageFacet createPackage ( PackageEditModel packageModel, String projectContext, IProject container );
	
	/**
	 * Creates an Interface in the suplied context.
	 * 
	 * @param interfaceModel
	 * @param projectContext
	 */
	public abstract InterfaceEditorFacet createInterface( InterfaceEditModel interfaceModel, String projectContext, IProject container );
	
	/**
	 * Creates an Attribute in the suplied context.
	 * 
	 * @param attributeModel
	 * @param projectContext
	 */
	public abstract EditCallback createAttribute( AttributeEditModel attributeModel, String projectContext, IProject container );
	
	/**
	 * Creates an Association in the suplied context.
	 * 
	 * @param associationModel
	 * @param projectContext
	 */
	public abstract AssociationFacet createAssociation( AssociationEditModel associationModel, String projectContext, IProject container);
	
	/**
	 * Creates an Enumeration in the suplied context.
	 * 
	 * @param enumerationModel
	 * @param projectContext
	 */
	public abstract EnumerationFacet createEnumeration( EnumerationEditModel enumerationModel, String projectContext, IProject container);
	
	/**
	 * Creates an Enumeration literal in the suplied context.
	 * 
	 * @param enumerationLiteralModel
	 * @param projectContext
	 */
	public abstract EnumerationLiteralFacet createEnumerationLiteral( EnumerationLiteralEditModel enumerationLiteralModel, String projectContext, IProject container);
	
	/**
	 * Creates an Association End in the suplied context.
	 * 
	 * @param associationEndModel
	 * @param projectContext
	 */
	public abstract AssociationEndAdapter createAssociationEnd( AssociationEndEditModel associationEndModel, String projectContext, IProject container);
	
	/**
	 * Creates a Class Diagram in the suplied context.
	 * 
	 * @param schemaModel
	 * @param projectContext
	 */
	public abstract DiagramFacet createClassDiagram ( ClassDiagramEditModel schemaModel, String projectContext, IProject container );
	
	/**
	 * Creates an Indication in the suplied context.
	 * 
	 * @param indicationModel
	 * @param projectContext
	 */
	public abstract TransitionHandler createIndication ( IndicationEditModel indicationModel, String projectContext, IProject container);
	
	/**
	 * Creates a Dependency in the suplied context.
	 * 
	 * @param dependencyModel
	 * @param projectContext
	 */
	public abstract DependencyFacet createDependency ( DependencyEditModel dependencyModel, String projectContext, IProject container);
	
	/**
	 * Creates a Method in the suplied context.
	 * 
	 * @param methodModel
	 * @param projectContext
	 */
	public abstract OperationLabelEditable createMethod( MethodEditModel methodModel, String projectContext, IProject container );

	/**
	 * Creates a Generalization in the suplied context.
	 * 
	 * @param generalizationModel
	 * @param projectContext
	 */
	public abstract GeneralizationFacet createGeneralization ( GeneralizationEditModel generalizationModel, String projectContext, IProject container);

	/**
	 * Stores the model name and project used by the creation methods, then visits the supplied schema model.
	 * 
	 */
	public ModelAdapter mapSchema(SchemaEditModel schemaModel, String prjName, IProject project ) {
		// Both fields must be set before accept, because every visit method reads owner.modelName
		// and owner.project at call time. They are instance state, so a nested or concurrent
		// mapSchema on the same mapper overwrites them during a traversal.
		this.modelName = prjName;
		this.project = project;
		// The schema's visit result must be a ModelAdapter or null. Any other type throws
		// ClassCastException here.
		return ( ModelAdapter ) editModelVisitor.accept( schemaModel );
	}

	/**
	 * Creates a Controller in the supplied context.
	 * 
	 * @param controllerModel
	 * @param projectContext
	 */
	protected ModelAdapter createController ( ControllerEditModel controllerModel, String projectContext, IProject project) {
		// Returns null unless a subclass overrides it. The same holds for createBoundary and
		// createEntity.
		return null;
	}
	
	/**
	 * Creates a Boundary in the supplied context.
	 * 
	 * @param boundaryModel
	 * @param projectContext
	 */
	protected ModelAdapter createBoundary ( BoundaryEditModel boundaryModel, String projectContext, IProject project) {
		return null;
	}
	
	/**
	 * Creates an Entity in the supplied context.
	 * 
	 * @param entityModel
	 * @param projectContext
	 */
	protected ModelAdapter createEntity ( EntityEditModel entityModel, String projectContext, IProject project) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public InterfaceConnectionFacet createInterfaceConnection ( InterfaceConnectionEditModel model, String projectContext, IProject project ) {
		// The default creation methods from here on return null. Unsupported kinds therefore map
		// to null instead of failing, and subclasses override the kinds they support.
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public InterfaceProviderFacet createInterfaceProvider ( InterfaceProviderEditModel model, String projectContext, IProject project ) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public RequiredInterfaceFacet createRequiredInterface ( RequiredInterfaceEditModel model, String projectContext, IProject project ) {
		return null;
	}
	
	/**
	 * Reached through ConnectionWiresVisitor rather than through a dispatcher overload, for models
	 * that fall through to the EObject visit.
	 */
	public RouteCalculator createInterfaceConnectionWires ( InterfaceConnectionWires model, String projectContext, IProject project ) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public ExtendsFacet createExtends ( ExtendsEditModel model, String projectContext, IProject project ) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.IncludesEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public IncludesFacet createIncludes ( IncludesEditModel model, String projectContext, IProject project ) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public UseCaseFacet createUseCase ( UseCaseEditModel model, String projectContext, IProject project ) {
		return null;
	}
	
	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public UseCaseActorAdapter createUseCaseActor ( UseCaseActorEditModel model, String projectContext, IProject project ) {
		return null;
	}
	
	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public UseCaseAssociationFacet createUseCaseAssociation ( UseCaseAssociationEditModel model, String projectContext, IProject project ) {
		return null;
	}

	/**
	 * Creates an <code>{@link  com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel}</code> in the 
	 * supplied context. 
	 * 
	 * @param model
	 * @param projectContext
	 */
	public UseCaseGeneralizationFacet createUseCaseGeneralization ( UseCaseGeneralizationEditModel model, String projectContext, IProject project ) {
		return null;
	}
}
