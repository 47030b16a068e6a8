package com.obvelin.uml.diagram;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Manages the model state of Eclipse project.
 * 
 * @see UMLModelManagerState
 */
public interface UMLProjectManager {

    /**
     * Checks if the UML model is ready to be used.
     * 
     * @param project
     * @return
     */
    public boolean isReady(IProject project);

    /**
     * Loads the UML model for the specified Java project.
     * 
     * @param project
     *            A Java project where the UML2 model is stored
     * @param monitor
     *            A progress monitor
     * @return service wrapper to provide easy access to stored resources
     */
    public UMLModelService loadModel(IProject project, IProgressMonitor monitor);

    /**
     * Returns the current state of the UML model manager.
     * 
     * @return state of the model manager
     * @see UMLModelManagerState
     */
    public UMLModelManagerState getModelState(IProject project);

    /**
     * Replaces current model state with provided one.
     * 
     * @param state
     */
    public void setModelState(IProject project, UMLModelManagerState state);

    /**
     * Returns the current saved state of the model
     */
    public UMLModelManagerState getSavedModelState(IProject project);

    /**
     * Replaces the model state of the project with given model state and copy old model state
     * 
     * @param modelState
     */
    public UMLModelManagerState replaceModelState(IProject project, UMLModelManagerState modelState);

    /**
     * Checks if model was updated
     * 
     * @return
     */
    public boolean isDirty(IProject project);

    /**
     * Checks if model manager was initiated
     */
    public boolean isInitialized();

    /**
     * Sets flag about model manager initialization
     * 
     * @param initialized
     */
    public void setInitialized(boolean initialized);

    /**
     * Checks if custom profile exist and accessible from the project
     * 
     * @param project
     * @return
     */
    public boolean hasProfile(IProject project);

    /**
     * Resolves for a given IType<em>simpleTypeName</em> a corresponding UML Type. This lookup is
     * done based on the import types of the current synchronized CompilationUnit and the
     * PackageFragment of a UML Model <em>local</em> to the project.
     * 
     * @param project
     * @param type
     * @param simpleTypeName
     *            returns the qualified name of the UML Type, IType or delegates to UML Primitive
     *         types, if the UML Type cannot be resolved based on the simplified ITypeName.
     */
    public String resolveTypeName(IProject project, IType type, String simpleTypeName);

    /**
     * Returns stereotype helper for given project
     * 
     * @param project
     * @return
     */
    public IStereotypeHelper getStereotypeHelper(IProject project);

    /**
     * Applies a Java UML profile to the specified project
     * 
     * @param javaProject
     * @param profileName
     */
    public void applyProfile(IProject javaProject, ProfileDescription profileName);

    /**
     * @param javaElement
     *            IPackageFragment, ICompilationUnit, IType or IMember
     */
    public void syncJavaElement(IProject project, IJavaElement javaElement);

    /**
     * Removes java profile from the project
     * 
     * @param project
     * @param profilePath
     */
    public void removeProfile(IProject project, ProfileDescription profilePath);

    /**
     * Returns the resource set in use.
     */
    public ResourceSet getResourceSet();

    /**
     * Attach diagram editor to this project manager
     * 
     * @param editor
     */
    public void attachEditor(IDiagramEditor editor);

    /**
     * Checks if there are any diagram in this project
     * 
     * @param project
     * @return true in case of diagram is already created
     */
    public boolean hasDiagrams(IProject project);

    /**
     * Refreshes project data structures. Causing project model to be synchronized with an Eclipse
     * Project.
     * 
     * @param project
     */
    public void refreshProject(IProject project);

    /**
     * Releases project-related stuff
     * 
     * @param project
     */
    public void closeProject(IProject project);

    /**
     * Adds new model to the project manager
     * 
     * @param model
     */
    public void addDiagramModel(DiagramEditModel model);

    /**
     * Detach diagram's editor from the project manager
     * 
     * @param l
     */
    public void detachEditor(IDiagramEditor l);

    /**
     * Builds project
     * 
     * @param project
     */
    public void buildProject(IProject project);

    /**
     * Checks if resources are synchronized
     * 
     * @param project
     * @return true if resources match java model
     */
    public boolean isUpToDate(IProject project);

    /**
     * Sets auto-save flag
     * 
     * @param project
     * @param autoSave
     */
    public void setAutoSave(IProject project, boolean autoSave);

    /**
     * Returns a Java5 annotation wrapper for a given ClassifierAnnotation.
     * 
     * @param type
     * @return IClassifierAnnotation an annotation wrapper for a ClassifierAnnotation, if the type
     *         attribute contains at least one ClassifierAnnotation.
     */
    public IClassifierAnnotation getClassifierAnnotation(IProject project, IType type);

    /**
     * Returns a Java5 annotation wrapper for a PropertyAnnotation.
     * 
     * @param attribute
     * @return
     */
    public IPropertyAnnotation getPropertyAnnotation(IProject project, IField attribute);

    /**
     * Returns a Java5 annotation wrapper for a MemberAnnotation.
     * 
     * @param member
     * @return
     */
    public IMemberAnnotation getMemberAnnotation(IProject project, IMember member);

    /**
     * Returns a Java5 annotation wrapper for a MethodAnnotation.
     * 
     * @param method
     * @return
     */
    public IMethodAnnotation getMethodAnnotation(IProject project, IMethod method);

    /**
     * Update project data structures. Causing project model and Java model to be synchronized.
     * 
     * @param project
     */
    public void updateProject(IProject project);

    /**
     * Saves project model
     * 
     * @param project
     */
    public void saveProject(IProject project);

    /**
     * Initializes workspace
     * 
     * @param workspaceRoot
     */
    public void initWorkspace(IWorkspaceRoot workspaceRoot);

    /**
     * Resets this manager.
     */
    public void reset();

    /**
     * Finds whether the given package is associated with a fragment.
     * 
     * @param project
     * @param package_
     * @return
     */
    public boolean isPackageMapped(IProject project, org.eclipse.uml2.uml.Package package_);

    /**
     * Returns a collection of packaged elements contained by the given package
     * 
     * @param project
     * @param package_
     * @return collection of all packaged elements contained by the given package
     */
    public Collection getPackageElements(IProject project, org.eclipse.uml2.uml.Package package_);

    /**
     * Returns dependency capture for given project
     * 
     * @param project
     * @return
     */
    public IDependencyCapture getDependencyCapture(IProject project);

    /**
     * Creates corresponding UML elements (Classifier and Property) for supplied IType and its
     * members.
     * 
     * @param project
     * @param type
     */
    public void generateFromType(IProject project, IType type, IProgressMonitor monitor);

    /**
     * Removes UML classifier which is mapped to the specified Java element.
     * 
     * @param project
     * @param javaElement
     *            handle to removed resource
     */
    public void removeJavaElement(IProject project, IJavaElement javaElement);

    /**
     * Verify if exists a Java IType with the same qualified name as a
     * <em>mapped Classifier</em>.
     * 
     * @param project
     * @param classifier
     * @return
     */
    public boolean isClassifierMapped(IProject project, Classifier classifier);

    /**
     * Checks if given classifier still publicly references existing IType. If transitive model flag
     * is set, method will try to apply this check recursively to all referenced classifiers and
     * notify about any of broken references.
     * 
     * @param project
     * @param classifier
     * @param transitive
     * @return
     */
    public boolean checkClassifier(IProject project, Classifier classifier, boolean transitive);

    /**
     * Looks for an UML Association that connects to breaths of the relationship with the provided
     * {@link Type}.
     * 
     * @param project
     * @param source
     *            a {@link Type}
     * @param target
     *            a non-null {@link Type}
     * @return all returns all UML Association(s) that connect to both ends of the provided
     *         Relationship.
     */
    public Association[] findAssociations(IProject project, Type source, Type target);

    /**
     * Returns all associations related to the given classifier.
     * 
     * @param project
     * @param classifier
     * @return
     */
    public Association[] findAssociationsOf(IProject project, Type classifier);

    /**
     * Creates a new association end to the targetClassifier by adding a {@link Property} typed by
     * the SourceClassifier to the targetClassifier.
     * 
     * @param project
     * @param sourceClassifier
     * @param targetClassifier
     * @param name
     * @return
     */
    public Property createAssociationEnd(IProject project, Type sourceClassifier, Type targetClassifier, String name);

    /**
     * Gets all attributes of the given type. If there are no attributes, then empty array should be
     * returned.
     * 
     * @param project
     * @param classifier
     * @return the attributes of the given classifier.
     */
    public Property[] getAttributes(IProject project, Type classifier);

    /**
     * Creates a new Diagram EReference from a start- to a target EditModel by an association. Adds
     * the EReference to the target's EModelElement.
     * 
     * @param project
     * @param eclass
     *            intrinsic to UML Element
     * @param start
     *            of the connection; The corresponding UML Element is from the Diagram Model
     *            Element through the EMF EditParts.
     * @param target
     *            of the connection; The corresponding UML Element is from the Diagram Model
     *            Element through the EMF EditParts.
     * @param linkName
     * @param point
     * @param dimension
     * @param diagramModel
     */
    public DefaultElementHolder createDiagramElement(IProject project, int eclass, GraphicalEditModel start,
            GraphicalEditModel target, String linkName, Point point, Dimension dimension,
            GraphicalEditModel diagramModel);

    /**
     * Creates the UML Model elements from the given Relationship-related information. The
     * UML Model elements consist of two Properties of the same Association.
     * 
     * @param project
     * @param sourceType
     * @param isSourceNavigable
     * @param sourceAggregation
     * @param sourceName
     * @param sourceLowerBound
     * @param sourceUpperBound
     * @param targetName
     * @param targetType
     * @param isTargetNavigable
     * @param targetAggregation
     * @param targetRole
     * @param targetLower
     * @param targetUpper
     */
    public Property createAssociation(IProject project, Type sourceType, boolean isSourceNavigable,
            AggregationKind sourceAggregation, String sourceName, int sourceLowerBound, int sourceUpperBound,
            String targetName, Type targetType, boolean isTargetNavigable, AggregationKind targetAggregation,
            String targetRole, int targetLower, int targetUpper);

    /**
     * Creates a new attribute named attributeName for the given owner. The UML
     * Attribute is then typed for the given attributeType.
     * 
     * @param owner
     * @param attributeName
     * @param attributeType
     */
    public Property createAttribute(IProject project, Type owner, String attributeName, Type attributeType);

    /**
     * 
     * @param project
     * @param owner
     * @param name
     * @param containedServices
     * @param containedOperations
     * @param nextOperations
     * @param containedAttributes
     * @param createActor
     */
    public Property createTypedAttribute(IProject project, Type owner, String name, boolean containedServices,
            String containedOperations, Type nextOperations, String containedAttributes, boolean createActor);

    /**
     * Simple UML Model API method to find duplicate UML Model elements of the same name.
     * 
     * for a given Classifier, validates an attribute or an operation with an recursively searched
     * (through all super types) NamedElement
     * <code> !getInheritedMember($NamedElementName).isEmpty()</code>.
     * 
     * @param project
     * @param container
     * @param name
     *            to validate for
     * @return true if classifiers recursively contains a feature of the specified name.
     */
    public boolean hasMember(IProject project, Classifier container, String name);

    /**
     * Removes the two {@link Property} Model Elements of an {@link Association} between two types.
     * 
     * @param assoc
     */
    public void removeAssociation(IProject project, Association assoc);

    /**
     * Gets all references between UML model elements of the given Target Element. Anywhere. In
     * contrast to {@link #getDependents(IProject, Element)}.
     * 
     * @param project
     * @param targetElement
     *            UML model element
     * @return Collection
     */
    public Collection getReferences(IProject project, Element targetElement);

    /**
     * @param project
     * @param namedElement
     * @return
     */
    public Collection getDependents(IProject project, Element namedElement);

    /**
     * Returns elements of the given EClass contained within the given owner and all subpackages.
     * 
     * @param project
     * @param owner
     * @param kindOf
     * @return
     */
    public Collection getElementsOfKind(IProject project, Namespace owner, EClass kindOf);

    /**
     * @param project
     * @param owner
     * @return
     */
    public Collection getOwnedElements(IProject project, Element owner);

    /**
     * Returns map with 1) fully qualified name - key; 2) corresponding NamedElement or File -
     * value.
     * 
     * @param project
     * @return collection of NamedElement or File - value
     */
    public HashMap getElementMap(IProject project);

    /**
     * @param project
     * @param property
     * @param monitor
     */
    public void refreshProperty(IProject project, Property property, IProgressMonitor monitor);

    /**
     * Returns whether the element is location is editable or not.
     * 
     * @param project
     * @param element
     * @return
     */
    public boolean isLocked(IProject project, Element element);

    /**
     * Unlock the underlying element.
     * 
     * @param project
     * @param element
     */
    public void unlock(IProject project, Element element);

    /**
     * Creates the UML Model elements from the given Relationship-related information. The
     * UML Model element consists of of a Generalization between the source and target Types.
     * 
     * @param project
     * @param source
     * @param target
     */
    public Generalization createGeneralization(IProject project, Classifier source, Classifier target);

    /**
     * Creates a generic UML dependency based on the given <code>type</code> between two elements.
     * The only restriction is that the two elements must be <b>distinct</b>.
     * 
     * @param project
     *            the targeted project.
     * @param type
     *            the EClass of the UML dependency.
     * @param fromClient
     *            the from client element.
     * @param toSupplier
     *            the to supplier element.
     * 
     * @return Dependency
     */
    public Dependency createDependency(IProject project, EClass type, NamedElement fromClient, NamedElement toSupplier);

    /**
     * Check if dependency is valid
     * 
     * @param dependency
     * @return
     */
    public boolean isDependencyValid(IProject project, Dependency dependency);

    /**
     * Check if the dependency can be remove
     * 
     * @param dependency
     */
    public boolean canRemoveDependency(IProject project, Dependency dependency);

    /**
     * Finds generalization between source-destination pair
     * 
     * @param project
     * @param source
     * @param target
     * @return
     */
    public Generalization findGeneralization(IProject project, Classifier source, Classifier target);

    /**
     * Creates a new package in the Root container
     * 
     * @param project
     * @param packageName
     * @return
     */
    public org.eclipse.uml2.uml.Package createPackage(IProject project, String packageName,
            IPackageFragment linkedFragment);

    /**
     * Returns <em>root level</em> Package which contains all created Classifer, Packages,
     * Abstractions, Association and Generalizations.
     * 
     * @param project
     * @return
     */
    public org.eclipse.uml2.uml.Package getRootPackage(IProject project);

    /**
     * Specializes all superType relationships for the given classifier into a generalization.
     * 
     * @param project
     * @param classifier
     * @param superTypes
     */
    public void updateSuperTypes(IProject project, Classifier classifier, List superTypes);

    /**
     * Returns represented Classifier for given IType
     * 
     * @param project
     * @param type
     * @return
     */
    public Classifier findClassifier(IProject project, IType type);

    /**
     * Returns represented Classifier for given IType
     * 
     * @param project
     * @param type
     * @param forced
     * @return
     */
    public Classifier getOrCreateClassifier(IProject project, IType type, boolean forced);

    /**
     * Looks up for implementing classifier
     * 
     * @param project
     * @param classifier
     * @return
     */
    public Classifier resolveClassifier(IProject project, Classifier classifier);

    /**
     * Lookup implementing classifier within user-defined diagram scope
     * 
     * @param project
     * @param classifier
     * @param diagramLookup
     *            flag
     * @return
     */
    public Classifier resolveClassifierOption(IProject project, Classifier classifier, boolean diagramLookup);

    /**
     * Finds corresponding UML Package for a given IPackageFragment. In case of package is not found
     * one is created according to IPackageFragment
     * 
     * @param project
     * @param packageFragment
     * @return Package for a given IPackageFragment
     */
    public org.eclipse.uml2.uml.Package getPackageFor(IProject project, IPackageFragment packageFragment);

    /**
     * Finds corresponding UML Package for a given IPackageFragment
     * 
     * @param project
     * @param packageFragment
     * @return Package for a given IPackageFragment
     */
    public org.eclipse.uml2.uml.Package findPackage(IProject project, IPackageFragment packageFragment);

    /**
     * Verify if given NamedElement maps to any existing structural element. If parameter is a
     * <em>Package</em> it is ignored.
     * 
     * @param key
     * @return
     */
    public boolean isNamedElementMapped(IProject project, NamedElement key);

    /**
     * @param project
     * @param element
     * @return
     */
    public boolean isEditable(IProject project, Classifier element);

    /**
     * @param project
     * @param element
     * @param isVisible
     */
    public void setVisible(IProject project, NamedElement element, final boolean isVisible);

    /**
     * Sets the multiplicity into the referenced Property
     * 
     * @param project
     * @param sourceMultiEndpoint
     * @param multiplicity
     */
    public void setMultiplicity(IProject project, Property sourceMultiEndpoint, Multiplicity multiplicity);

    /**
     * Get Multiplicity from the referenced Property
     * 
     * @param project
     * @param property
     */
    public Multiplicity getMultiplicity(IProject project, Property property);

    /**
     * Counts UMLModel Elements that have an reference of the specific type.
     * 
     * @param project
     * @param selectedItem
     * @return
     */
    public int countReferences(IProject project, NamedElement selectedItem);

    /**
     * @param project
     * @param element
     * @return
     */
    public boolean isReadOnly(IProject project, NamedElement element);

    /**
     * Sets the read-only flag of the given element
     */
    public void setReadOnly(IProject project, NamedElement element, boolean readOnly);

    /**
     * Update the project model to reflect its current Java resources
     * 
     * @param project
     * @param monitor
     */
    public void synchronize(IProject project, IProgressMonitor monitor) throws CoreException;

    /**
     * Export selected compilation units
     * 
     * @param elements
     * @param fileName
     * @param exporter
     * @param monitor
     * @throws IOException
     */
    public void exportUnits(ICompilationUnit[] elements, String fileName, IExporter exporter, IProgressMonitor monitor)
            throws IOException;

    /**
     * Lookup for a EModelElement with (<em>qualified</em>)name.
     * 
     * @param project
     * @param name
     *            the (<em>qualified</em>)name to search for
     * @return
     */
    public Element findElementByName(IProject project, String name);

    /**
     * Update UML element on given Java change
     * 
     * @param project
     * @param element
     * @param elements
     */
    public void updateElements(IProject project, IJavaElement element, Collection elements);

    /**
     * Create default Classifier according to the given IType
     * 
     * @param project
     * @param type
     * @return
     */
    public Classifier createClassifier(IProject project, IType type);

    /**
     * Create default Interface according to the given IType
     * 
     * @param project
     * @param type
     * @return
     */
    public Classifier createInterface(IProject project, IType type);

    /**
     * Create default Enumeration according to the given IType
     * 
     * @param project
     * @param type
     * @return
     */
    public Classifier createEnumeration(IProject project, IType type);

    /**
     * Create default DataType according to the given IType
     * 
     * @param project
     * @param type
     * @return
     */
    public Classifier createDataType(IProject project, IType type);

    /**
     * Clear cache associated with project
     */
    public void clearCache(IProject project);

    /**
     * Rebuild cache associated with project
     */
    public void rebuildCache(IProject project);

    /**
     * Cleans all source data related to given project <br>
     * include clearing Java profile references etc.
     * 
     * @param project
     * @param monitor
     * @throws CoreException
     */
    public void clean(IProject project, IProgressMonitor monitor) throws CoreException;

    /**
     * Checks if annotation is valid (referenced element exists within project model)
     * 
     * @param javaProject
     * @param annotation
     * @return true if associated resource is valid
     */
    public boolean isAnnotationValid(IProject javaProject, IUML2JavaAnnotation annotation) throws JavaModelException;

    /**
     * Destroys the instance of the manager
     */
    public void dispose();

}
