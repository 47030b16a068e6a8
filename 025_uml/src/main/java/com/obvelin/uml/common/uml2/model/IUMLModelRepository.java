package com.obvelin.uml.common.uml2.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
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

/**
 * The interface model registry. It's a cache to get model, from Id to model and from model to ID and dimension.
 */
public interface IUMLModelRepository {
    /**
     * A pathmap: URI is not a file path; EMF resolves it through its URI map, so this library
     * loads only where that mapping is registered.
     */
    String[] libraryURIs = {"pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml"};

    /**
     * Interface fields are implicitly public static final; this string names the object counter
     * that loadCounter and saveCounter handle.
     */
    String PERSISTENCE_COUNTER = "UMLModelRegister.object.counter";

    public boolean copyIntoJavaDoc(IUML2JavaAnnotation uml2JavaAnnotation) throws JavaModelException;

    Type getType(String qualifiedName);

    /**
     * getModel and getModelID are inverse lookups: id to element and element to id.
     */
    Element getModel(String id);

    String getModelID(Element uml);

    /**
     * Get all registered model id, for mapping.
     */
    public HashMap getAllModelIDs();

    org.eclipse.uml2.uml.Package findRootPackage(String moduleName);

    void deleteAssociationEnd(Property inmodel);

    void deleteObject(Element model);

    void deleteProperty(Property uml2);

    void deleteOperation(Operation uml2Operation);

    void deleteTargetAssociationEnds(Type start, Type end, String endRole);

    void disableAssociationEnd(Property inmodel);

    Property findFirstAssociationEnd(Type source, Type target, String roleName);

    /**
     * Plural name, array result. The four-argument findAssociationEnd returns a single Property
     * for the same arguments.
     */
    Property[] findAssociationEnds(Type start, Type end, String startRole, String endRole);

    Property findAssociationEnd(Type start, Type end, String startRole, String endRole);

    Property[] findAssociationEnds(Type start, String endRole);

    boolean hasAssociationEnd(Type start, String endRole);

    /**
     * Search all association ends of the type.
     * 
     * @param type
     *            the type.
     * @return the association ends.
     */
    Property[] findAssociationEnds(Type type);

    Property[] findOwnedAssociationEnds(Type start);

    Collection findSpecializations(Classifier classifier);

    /**
     * Find the associations of the source.
     * 
     * @param source
     *            the source classifier.
     * @return the associations.
     */
    Association[] findAssociations(Type source);

    /**
     * Find the association between start and end.
     * 
     * @param start
     *            the start classifier.
     * @param end
     *            the end classifier.
     * @return the association.
     */
    Association[] findAssociations(Type start, Type end);

    Collection getClientDependency(NamedElement namedElement);

    org.eclipse.uml2.uml.Class createClass(Namespace namespace);

    Enumeration createEnumeration(Namespace namespace);

    EnumerationLiteral createEnumerationLiteral(Enumeration parent);

    DataType createDataType(Namespace namespace);

    Property createProperty(Type primitiveType);

    Operation createOperation(Type dataType);

    org.eclipse.uml2.uml.Package createPackage(String id);

    Interface createInterface(Namespace namespace);

    boolean isInternalStereotype(Stereotype stereotype);

    /**
     * Overloads are chosen at compile time: a reference declared as Profile calls
     * unapplyProfile(Profile), any other type calls unapplyProfile(Object).
     */
    void applyProfile(Object profile);

    void unapplyProfile(Object profile);

    void keepStandardProfiles();

    void unapplyProfile(Profile profile);

    Collection getAppliedProfiles();

    Stereotype createStereotype(String name);

    Generalization createGeneralization(Classifier specific, Classifier general);

    Generalization findGeneralization(Classifier specific, Classifier general);

    Generalization createGeneralization();

    /**
     * Three ints, two AggregationKinds, three Strings and two booleans share types, so swapped
     * arguments still compile; match them by position. Returns a Property, not the Association.
     */
    Property createAssociationWithEnds(Type start, boolean isChangable, AggregationKind aggregateKind, String startName,
            int startMulti, int endMulti, String endName, Type end, boolean isStartChangeable,
            AggregationKind aggregateKind2, String multiplicityName, int lowerEndMulti, int upperEndMulti);

    Association createAssociation();

    StateMachine createStateMachine();

    State createState(String name);

    FinalState createEnd(String name);

    Pseudostate createStart(String start);

    Pseudostate createHistory(String name, boolean isDeep);

    /**
     * Reads from an ObjectInputStream what saveCounter writes to an ObjectOutputStream, so the two
     * must read and write the same values in the same order.
     */
    void loadCounter(ObjectInputStream s);

    public void saveCounter(ObjectOutputStream s);

    /**
     * Throws IOException, whereas IUMLModelMapper.load on the same IFile throws CoreException.
     */
    void load(IFile flatFile, IProgressMonitor monitor) throws IOException;

    /**
     * Returns whether the resource controlled by this repository has a disk repository or not.
     * 
     * @return <code>true</code> if both the repository and a it can be controlled for the saving <code>false</code> otherwise
     */
    public boolean hasDiskRepository();

    /**
     * Return the model file's root.
     * 
     * @return the model file's root.
     */
    public Model getRootModel();

    /**
     * Separate from hasDiskRepository; clearHasRepository resets the state this reports.
     */
    public boolean hasRepository();

    public UMLResource getResource();

    /**
     * Separate from getRootModel, which returns the model file's root.
     */
    Model getProjectModel();

    void clearHasRepository();
}
