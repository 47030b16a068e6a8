package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Single factory for every edit model the diagram editors build. Element creators take no
 * arguments, except createWireEnd, which needs the wire the end belongs to, and createInterface,
 * which needs an InterfaceKind. Each diagram creator takes the project and an options object of
 * that diagram's own type. SequenceDiagramNewWizard shows the expected order: create the diagram
 * with its options, then pass the same diagram and options to createDiagramFile. It passes a null
 * progress monitor, so implementations of createDiagramFile must accept one. loadDiagram may throw
 * any Exception. saveDiagram and writeDiagram declare only IOException.
 */
public interface EditModelFactory2 {
	
	/**
	 * Creates a wire end.
	 */
	WireEndEditModel createWireEnd(WireEditModel wire);
	
	/**
	 * Creates an attribute.
	 * 
	 * @return An attribute.
	 */
	AttributeEditModel createAttribute();
	
	/**
	 * Creates a qualifier attribute.
	 * 
	 * @return A qualifier attribute.
	 */
	QualifierAttributeEditModel createQualifierAttribute();

	/**
	 * Creates a method.
	 * 
	 * @return A method.
	 */
	MethodEditModel createMethod();

	/**
	 * Creates a class.
	 * 
	 * @return A class.
	 */
	ClassEditModel createClass();

	/**
	 * Creates an interface.
	 * 
	 * @return An interface.
	 */
	InterfaceEditModel createInterface(InterfaceKind kind);

	/**
	 * Creates a primitive type.
	 * 
	 * @return A primitive type.
	 */
	PrimitiveTypeEditModel createPrimitiveType();
	
	/**
	 * Creates an enumeration.
	 * 
	 * @return An enumeration.
	 */
	EnumerationEditModel createEnumeration();

	/**
	 * Creates an enumeration literal.
	 * 
	 * @return An enumeration literal.
	 */
	EnumerationLiteralEditModel createEnumerationLiteral();
	
	/**
	 * Creates an activation.
	 * 
	 * @return An activation.
	 */
	ActivationEditModel createActivation();
	
	/**
	 * Creates an instance.
	 * 
	 * @return An instance.
	 */
	InstanceEditModel createInstance();
	
	/**
	 * Creates a profile diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A profile diagram.
	 */
	ProfileDiagramEditModel createProfileDiagram(IProject project, ProfileDiagramOptions saveOption);
		
	/**
	 * Creates a sequence diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A sequence diagram.
	 */
	SequenceDiagramEditModel createSequenceDiagram(IProject project, SequenceDiagramOptions saveOption);

	/**
	 * Creates a use case diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A use case diagram.
	 */
	UseCaseDiagramEditModel createUseCaseDiagram(IProject project, UseCaseDiagramOptions saveOption);

	/**
	 * Creates a use case.
	 * 
	 * @return A use case.
	 */
	UseCaseEditModel createUseCase();

	/**
	 * Creates a use case end.
	 * 
	 * @return A use case end.
	 */
	UseCaseEndEditModel createUseCaseEnd();

	/**
	 * Creates an activity.
	 * 
	 * @return An activity.
	 */
	ActivityEditModel createActivity();

	/**
	 * Creates a signal out.
	 * 
	 * @return A signal out.
	 */
	SignalOutEditModel createSignalOut();

	/**
	 * Creates a use case actor.
	 * 
	 * @return A use case actor.
	 */
	UseCaseActorEditModel createUseCaseActor();

	/**
	 * Creates an extends.
	 * 
	 * @return An extends.
	 */
	ExtendsEditModel createExtends();

	/**
	 * Creates an includes.
	 * 
	 * @return An includes.
	 */
	IncludesEditModel createIncludes();

	/**
	 * Creates a use case association.
	 * 
	 * @return A use case association.
	 */
	UseCaseAssociationEditModel createUseCaseAssociation();
	
	/**
	 * Creates a use case generalization.
	 * 
	 * @return A use case generalization.
	 */
	UseCaseGeneralizationEditModel createUseCaseGeneralization();

	/**
	 * Creates a robustness diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A robustness diagram.
	 */
	RobustnessDiagramEditModel createRobustnessDiagram(IProject project, RobustnessDiagramOptions saveOption);

	/**
	 * Creates a state diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A state diagram.
	 */
	StateDiagramEditModel createStateDiagram(IProject project, StateDiagramOptions saveOption);

	/**
	 * Creates an activity diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return An activity diagram.
	 */
	ActivityDiagramEditModel createActivityDiagram(IProject project, ActivityDiagramOptions saveOption);
	
	/**
	 * Creates a class diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A class diagram.
	 */
	ClassDiagramEditModel createClassDiagram(IProject project, ClassDiagramOptions saveOption);
	
	/**
	 * Creates a dependency.
	 * 
	 * @return A dependency.
	 */
	DependencyEditModel createDependency();

	/**
	 * Creates an indication.
	 * 
	 * @return An indication.
	 */
	IndicationEditModel createIndication();
	
	/**
	 * Creates a group.
	 * 
	 * @return A group.
	 */
	GroupEditModel createGroup();
	
	/**
	 * Creates a tree group.
	 * 
	 * @return A tree group.
	 */
	TreeGroupEditModel createTreeGroup();
	
	/**
	 * Creates an association.
	 * 
	 * @return An association.
	 */
	AssociationEditModel createAssociation();
	
	/**
	 * Creates an association end.
	 * 
	 * @return An association end.
	 */
	AssociationEndEditModel createAssociationEnd();
	
	/**
	 * Creates a generalization.
	 * 
	 * @return A generalization.
	 */
	GeneralizationEditModel createGeneralization();
	
	/**
	 * Creates a sequence message.
	 * 
	 * @return A sequence message.
	 */
	SequenceMessageEditModel createSequenceMessage();
	
	/**
	 * Creates a statement wire.
	 * 
	 * @return A statement wire.
	 */
	StatementWireEditModel createStatementWire();
	
	/**
	 * Creates a create sequence self message.
	 * 
	 * @return A create sequence self message.
	 */
	SelfSequenceMessageEditModel createSelfSequenceMessage();
	
	/**
	 * Creates a lost found.
	 * 
	 * @return A lost found.
	 */
	LostFoundEditModel createLostFound();
	
	/**
	 * Creates a message label.
	 * 
	 * @return A message label.
	 */
	MessageLabelEditModel createMessageLabel();
	
	/**
	 * Creates a label.
	 * 
	 * @return A label.
	 */
	LabelEditModel createLabel();
	
	/**
	 * Creates a notepad.
	 * 
	 * @return A notepad.
	 */
	NotepadEditModel createNotepad();
	
	/**
	 * Creates a package.
	 * 
	 * @return A package.
	 */
	PackageEditModel createPackage();
	
	/**
	 * Creates a wire label.
	 * 
	 * @return A wire label.
	 */
	WireLabelEditModel createWireLabel();
	
	/**
	 * Creates a wire bendpoint.
	 * 
	 * @return A wire bendpoint.
	 */
	WireBendpoint createWireBendpoint();
	
	/**
	 * gets the class diagram preference.
	 * 
	 * @return A class diagram preference.
	 */
	ClassDiagramPreference getClassDiagramPreference();
	
	/**
	 * Returns the classifier-level preference. It sits beside the class diagram preference
	 * returned by getClassDiagramPreference.
	 */
	ClassDiagramClassifierPreference getClassifierPreference();
	
	/**
	 * Returns the package-level preference. It sits beside the class diagram and classifier
	 * preferences.
	 */
	ClassDiagramPackagePreference getPackagePreference();
	
	
	/**
	 * indicates if a diagram is open.
	 * 
	 * @param diagram
	 *            The diagram.
	 * 
	 * @return An indication if a diagram is open.
	 */
	boolean isDiagramOpen(DiagramEditModel diagram);

	/**
	 * sets a diagram dirty.
	 * 
	 * @param diagram
	 *            The diagram.
	 * 
	 * @param dirty
	 *            The dirty indication.
	 */
	void setDiagramDirty(DiagramEditModel diagram, boolean dirty);

	/**
	 * Refreshes a diagram against its model.
	 * 
	 * @param diagram
	 *            The diagram.
	 * 
	 * @param markSaved
	 *            Whether the diagram is marked unmodified afterwards.
	 */
	void reload(DiagramEditModel diagram, boolean markSaved);
	
	/**
	 * Loads a diagram.
	 * 
	 * @param editingDomain
	 *            The EMF editing domain.
	 * 
	 * @param diagramFile
	 *            The diagram file.
	 * 
	 * @param monitor
	 *            The progress monitor to use.
	 */
	DiagramEditModel loadDiagram(final EditingDomain editingDomain, final IFile diagramFile, IProgressMonitor monitor) throws Exception;
	
	/**
	 * Saved a diagram.
	 * 
	 * @param diagram
	 *            The diagram.
	 * @param diagramFile
	 *            The diagram file.
	 * @param monitor
	 *            The progress monitor to use.
	 */
	void saveDiagram(DiagramEditModel diagram, IFile diagramFile, IProgressMonitor monitor) throws IOException;
	
	/**
	 * Writes a diagram to an writeable output stream.
	 * 
	 * @param diagram
	 *            The diagram to write.
	 * @param outputStream
	 *            The writeable output stream.
	 * @param diagramFileURI
	 *            The diagram file URI.
	 * @param progressMonitor
	 *            The progress monitor to use.
	 */
	void writeDiagram(DiagramEditModel diagram, OutputStream outputStream, URI diagramFileURI, IProgressMonitor progressMonitor)
			throws IOException;
	
	/**
	 * Creates a diagram file.
	 * 
	 * @param diagram
	 *            The diagram for which to create a file.
	 * 
	 * @param defaultElementHolder
	 *            The default element holder.
	 * 
	 * @param diagramOptions
	 *            The diagram options.
	 * @return The created diagram file.
	 */
	IFile createDiagramFile(DiagramEditModel diagram, StereotypeHelperMarker defaultElementHolder, IFile folder, DiagramOptions diagramOptions, IProgressMonitor monitor);

	
	/**
	 * Initializes a class.
	 * 
	 * @param diagram
	 *            The diagram which to initialize.
	 * @param project
	 *            The relating project.
	 */
	void initClassDiagram(ClassDiagramEditModel diagram, IProject project);

	
	/**
	 * Creates a compartment.
	 * 
	 * @return A compartment.
	 */
	CompartmentEditModel createCompartment();

	/**
	 * Creates a collaboration instance.
	 * 
	 * @return A collaboration instance.
	 */
	CollaborationInstanceEditModel createCollaborationInstance();

	/**
	 * Creates a column.
	 * 
	 * @return A column.
	 */
	ColumnEditModel createColumn();

	/**
	 * Creates an index column.
	 * 
	 * @return An index column.
	 */
	IndexColumnEditModel createIndexColumn();
	
	/**
	 * Creates a primary key .
	 * 
	 * @return A primary key.
	 */
	PrimaryKeyEditModel createPrimaryKey();
	
	/**
	 * Creates a primary key column.
	 * 
	 * @return A primary key column.
	 */
	PrimaryKeyColumnEditModel createPrimaryKeyColumn();
	
	/**
	 * Creates a database association .
	 * 
	 * @return A database association.
	 */
	DatabaseAssociationEditModel createDatabaseAssociation();
	
	/**
	 * Creates a foreign key.
	 * 
	 * @return A foreign key.
	 */
	ForeignKeyEditModel createForeignKey();
	
	/**
	 * Creates a foreign key column.
	 * 
	 * @return A foreign key column.
	 */
	ForeignKeyColumnEditModel createForeignKeyColumn();

	/**
	 * Creates an index .
	 * 
	 * @return An index.
	 */
	IndexEditModel createIndex();

	/**
	 * Creates an table .
	 * 
	 * @return An table.
	 */
	TableEditModel createTable();
	
	/**
	 * Creates a collaboration diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A collaboration diagram.
	 */
	CollaborationDiagramEditModel createCollaborationDiagram(IProject project, CollaborationDiagramOptions saveOption);
	
	/**
	 * Creates a object diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A object diagram.
	 */
	ObjectDiagramEditModel createObjectDiagram(IProject project, ObjectDiagramOptions diagramOptions);
	
	/**
	 * Creates a component diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A component diagram.
	 */
	ComponentDiagramEditModel createComponentDiagram(IProject project, ComponentDiagramOptions diagramOptions);
	
	/**
	 * Creates a deployment diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A deployment diagram.
	 */
	DeploymentDiagramEditModel createDeploymentDiagram(IProject project, DeploymentDiagramOptions saveOption);
	
	/**
	 * Creates a database diagram.
	 * 
	 * @param project
	 *            The project within which to create the diagram.
	 * 
	 * @return A database diagram.
	 */
	DatabaseDiagramEditModel createDatabaseDiagram(IProject project, DatabaseDiagramOptions saveOption);
	
	/**
	 * Creates a component interface.
	 * 
	 * @return A component interface.
	 */
	ComponentInterfaceEditModel createComponentInterface();
	
	/**
	 * Creates a activity instance.
	 * 
	 * @return A activity instance.
	 */
	ActivityInstanceEditModel createActivityInstance();
	
	/**
	 * Creates a object instance.
	 * 
	 * @return A object instance.
	 */
	ObjectInstanceEditModel createObjectInstance();
	
	/**
	 * Creates a profile stereotype attribute.
	 * 
	 * @return A profile stereotype attribute.
	 */
	ProfileStereotypeAttributeEditModel createProfileStereotypeAttribute();
	
	/**
	 * Creates a profile reference.
	 * 
	 * @return A profile reference.
	 */
	ProfileReferenceEditModel createProfileReference();
	
	/**
	 * Creates a profile stereotype.
	 * 
	 * @return A profile stereotype.
	 */
	ProfileStereotypeEditModel createProfileStereotype();
	
	/**
	 * Creates a profile metaclass.
	 * 
	 * @return A profile metaclass.
	 */
	ProfileMetaClassEditModel createProfileMetaClass();
	
	/**
	 * Creates a sequence end.
	 * 
	 * @return A sequence end.
	 */
	SequenceEndEditModel createSequenceEnd();
	
	
	/**
	 * Creates an actor. This is separate from createUseCaseActor, which returns its own type.
	 */
	ActorEditModel createActor();
	
	
	/**
	 * Creates a start node.
	 */
	StartEditModel createStart();
	
	
	/**
	 * Creates an end node. This is separate from createStateEnd, createSequenceEnd and
	 * createUseCaseEnd, which each return their own type.
	 */
	EndEditModel createEnd();
	
	
	/**
	 * Creates a decision node.
	 */
	DecisionEditModel createDecision();
	
	
	/**
	 * Creates a transition.
	 */
	TransitionEditModel createTransition();
	
	
	/**
	 * Creates a state end. This is separate from createEnd.
	 */
	StateEndEditModel createStateEnd();
	
	
	/**
	 * Creates a fork/join node.
	 */
	ForkJoinEditModel createForkJoin();
}
