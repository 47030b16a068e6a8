/*
 * Declares the UML2 model store used by the mapper: element IDs and lookups by ID and type name,
 * creation and deletion of UML elements, association-end and generalization searches, profile
 * application, counter persistence, loading from an IFile, and access to the underlying
 * UMLResource and root and project models. It declares every method of IModelRepository with the
 * same parameters and adds profile handling, Javadoc copying through an IUML2JavaAnnotation
 * generator, and repository-presence methods. IMapperContextHandle.createModelRepository and
 * IUMLModelMapper.getRepository both return this type.
 */
package com.obvelin.uml.common.uml2.model;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.resource.UMLResource;

public interface IUMLModelRepository {
	/**
	 * Implicitly public static final; the one entry is the pathmap URI of the Java primitive types
	 * library, identical to IModelRepository.libraryURIs.
	 */
	static String[] libraryURIs = {
			"pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml",
	};

	public static final String PERSISTENCE_COUNTER = "UMLModelRegister.object.counter";

	/**
	 * Takes the IUML2JavaAnnotation callback declared in this package, whose single method
	 * receives a Classifier, and returns a boolean.
	 */
	public boolean copyIntoJavaDoc(IUML2JavaAnnotation generator);

	public Type getType(String tname);

	/**
	 * getModel and getModelID map between a String ID and an Element in opposite directions;
	 * getAllModelIDs returns them as a raw HashMap.
	 */
	public Element getModel(String mid);

	public String getModelID(Element element);

	public HashMap getAllModelIDs();

	public org.eclipse.uml2.uml.Package findRootPackage(String name);

	void deleteAssociationEnd(Property end);

	/**
	 * Delete all references Element and all related dependencies.
	 * 
	 * @param element
	 */
	public void deleteObject(Element element);

	/**
	 * Delete attributes Property element and all related dependencies.
	 * 
	 * @param element
	 */
	public void deleteProperty(Property element);

	/**
	 * Delete Operation element and all related dependencies.
	 * 
	 * @param element
	 */
	public void deleteOperation(Operation element);

	public void deleteTargetAssociationEnds(Type associationAsType, Type type,
			String assoName);

	public void disableAssociationEnd(Property propertyExt);

	public Property findFirstAssociationEnd(Type firstType, Type secondType,
			String associationQualifiedName);

	/**
	 * findAssociationEnds is overloaded by arity: two types plus association and role names, one
	 * owner type plus a name, or the owner type alone.
	 */
	public Property[] findAssociationEnds(Type firstType, Type secondType,
			String associationQualifiedName, String assoRolePropertyName);

	public Property findAssociationEnd(Type associationAsType, Type type,
			String assoName, String roleName);

	public Property[] findAssociationEnds(Type ownedAttributeOwner, String name);

	public boolean hasAssociationEnd(Type ownedAttributeOwner, String name);

	public Property[] findAssociationEnds(Type ownedAttributeOwner);
	
	public Property[] findOwnedAssociationEnds(Type ownedAttributeOwner);

	public Collection findSpecializations(Classifier base);

	public Association[] findAssociations(Type type);

	public Association[] findAssociations(Type association1, Type association2);

	public Collection getClientDependency(NamedElement classifier);

	public org.eclipse.uml2.uml.Class createClass(Namespace owner);

	public Enumeration createEnumeration(Namespace owner);

	public EnumerationLiteral createEnumerationLiteral(Enumeration owner);

	public DataType createDataType(Namespace owner);

	public Property createProperty(Type owner);

	public Operation createOperation(Type owner);

	public org.eclipse.uml2.uml.Package createPackage(String name);

	public Interface createInterface(Namespace owner);

	/**
	 * not stardar stereotype, such as 'implementation', now only support java
	 * import/final 's java annotation storage.
	 * 
	 * @param stereotype
	 * @return
	 */
	public boolean isInternalStereotype(Stereotype stereotype);

	/**
	 * Profiles are applied and unapplied through Object parameters here, with a second
	 * unapplyProfile taking a typed Profile; getAppliedProfiles returns a raw Collection.
	 */
	void applyProfile(Object profilePackage);

	void unapplyProfile(Object profileSpecification);

	void keepStandardProfiles();

	void   unapplyProfile(Profile profile);

	public Collection getAppliedProfiles();

	public Stereotype createStereotype(String name);

	public Generalization createGeneralization(Classifier general,
			Classifier specific);

	public Generalization findGeneralization(Classifier associationAsType,
			Classifier association2AsType);

	public Generalization createGeneralization();

	/**
	 * The left end's type, navigability, aggregation, name and bounds come first, then the
	 * association's qualified name, then the right end's five values; the result is one Property.
	 */
	public Property createAssociationWithEnds(Type firstEndType,
			boolean leftIsNavigable, AggregationKind leftAgregationKind,
			String leftEndName, int leftEndLowerValue, int leftEndUpperValue,
			String associationQualifiedName, Type secondEndType,
			boolean rightIsNavigable, AggregationKind rightAgregationKind,
			String rightEndName, int rightEndLowerValue, int rightEndUpperValue);

	public Association createAssociation();

	public StateMachine createStateMachine();

	public State createState(String name);

	public FinalState createEnd(String name);

	public Pseudostate createStart(String name);

	/**
	 * State-machine nodes are created by name; createHistory adds a deep flag.
	 */
	public Pseudostate createHistory(String name, boolean isDeep);

	public void loadCounter(ObjectInputStream p_input);

	public void saveCounter(ObjectOutputStream p_output);
	
	void load(IFile diagramFile,IProgressMonitor monitor);
	public boolean hasDiskRepository();
	
	Model getRootModel();

	/**
	 * hasRepository pairs with clearHasRepository below, which returns void.
	 */
	boolean hasRepository();

	UMLResource getResource();

	/**
	 * Separate from getRootModel above; both return a UML Model.
	 */
	Model getProjectModel();

	void clearHasRepository();
}
