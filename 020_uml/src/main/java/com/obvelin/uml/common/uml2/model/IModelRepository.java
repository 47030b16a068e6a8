/*
 * Declares a UML2 model store: it maps elements to string IDs, creates classes, enumerations, data
 * types, interfaces, packages, properties, operations, stereotypes, generalizations, associations
 * and state-machine nodes, searches and deletes association ends and other elements, and loads the
 * model from an IFile along with a counter handled through object streams. Every method here is
 * also declared, with the same parameters, in IUMLModelRepository, which adds profile, resource
 * and Javadoc-copy methods; the two interfaces are not related by inheritance.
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
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public interface IModelRepository {
	/**
	 * Interface fields are implicitly public static final; this array holds one pathmap URI, for
	 * the Java primitive types library, and the same value appears in IUMLModelRepository.
	 */
	static String[] libraryURIs = {
			"pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml",
	};

	/**
	 * Key string also declared with the same value in IUMLModelRepository; loadCounter and
	 * saveCounter below take an object input and output stream.
	 */
	public static final String PERSISTENCE_COUNTER = "UMLModelRegister.object.counter";

	public String getModelID(Element element);

	/**
	 * Raw HashMap: key and value types are not declared here.
	 */
	public HashMap getAllModelIDs();

	public org.eclipse.uml2.uml.Package findRootPackage(String name);

	public void deleteAssociationEnd(Property end);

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

	public void disableAssociationEnd(Property property);

	/**
	 * findFirstAssociationEnd returns one end for two types and an association name, while the
	 * findAssociationEnds overloads return arrays filtered by two types with association and role
	 * names, by one type and a name, or by one type alone.
	 */
	public Property findFirstAssociationEnd(Type firstType, Type secondType,
			String associationQualifiedName);

	public Property[] findAssociationEnds(Type firstType, Type secondType,
			String associationQualifiedName, String assoRolePropertyName);

	public Property findAssociationEnd(Type associationAsType, Type type,
			String assoName, String roleName);

	public Property[] findAssociationEnds(Type umlType, String associationName);

	public boolean hasAssociationEnd(Type umlType, String propertyName);

	public Property[] findAssociationEnds(Type associationAsType);

	public Property[] findOwnedAssociationEnds(Type type);

	public Collection findSpecializations(Classifier base);

	public Association[] findAssociations(Type type);

	public Association[] findAssociations(Type association1, Type association2);

	public Collection getClientDependency(NamedElement classifier);

	/**
	 * Creation methods take the owning Namespace or Type; createPackage takes only a name, and
	 * createAssociation and createStateMachine take nothing.
	 */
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

	public Collection getAppliedProfiles();

	public Stereotype createStereotype(String name);

	public Generalization createGeneralization(Classifier general,
			Classifier specific);

	public Generalization findGeneralization(Classifier associationAsType,
			Classifier association2AsType);

	/**
	 * Argument-free counterpart to the two-classifier createGeneralization above.
	 */
	public Generalization createGeneralization();

	/**
	 * Takes the first end's type, navigability, aggregation kind, name and lower and upper bounds,
	 * then the association's qualified name, then the same five values for the second end, and
	 * returns a single Property rather than the Association.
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

	public Pseudostate createHistory(String name, boolean isDeep);

	public void loadCounter(ObjectInputStream p_input);

	public void saveCounter(ObjectOutputStream p_output);

	public void load(IFile diagramFile, IProgressMonitor monitor);

	public boolean hasDiskRepository();

	public Model getRootModel();
}
