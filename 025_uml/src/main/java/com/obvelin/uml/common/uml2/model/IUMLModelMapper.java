package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

/**
 * <p>
 * The UML model mapper defines the structures and functions used to convert between java model and CMSC model.
 * </p>
 * <p>
 * The model manager is base and enhance the repository, and the model manager is an important class connect java source and uml model.<br>
 * Abstract layer is layered by three parts (from top to bottom):
 * <ol>
 * <li><b>Java</b> is the JVM model layer.</li>
 * <li><b>Java annotation structure</b> is responsible for capture the java model content.</li>
 * <li><b>UML model structure</b> isreceive the textual annotation to build structural model.</li>
 * </ol>
 * </p>
 * <p>
 * When analyzing the java model, the model manager will develop the java model addition and generate corresponding uml model.
 * <br>
 * When modifying the java source, tool will also do some restriction which can synchronize with the uml model.<br>
 * Model manager will recollection and convert these contents.
 * </p>
 * 
 */

public interface IUMLModelMapper {
    /**
     * Several calls below come in pairs and rely on order: startDiagramLoad before endDiagramLoad,
     * refactorStart before refactorEnd, and pushState before popState. bindsClassContents(IType)
     * must come right after bindsJavaToUMLModel.
     */
    IMapperContextHandle getContextHandle();

    /**
     * The capture whose options (class, package, complete package) decide which dependencies are
     * updated.
     */
    IDependencyCapture getDependencyCapture();

    /**
     * @return Returns if the IDE is rename opration.
     */
    public boolean isInRefactoring();

    /**
     * Used to initialize some variable to start diagram load.
     */
    public void startDiagramLoad();

    /**
     * Update the model according the changeModelIds.
     * 
     * @param changeModelIds
     *            Integer Source model id integer < -- > target model id.
     */
    public void updateChangeModelID(HashMap changeModelIds, IProgressMonitor monitor);

    /**
     * Resolve the model with input id .
     * 
     * @param modelID
     * @return return the model
     */
    public Element resolveModel(String modelID);

    /**
     * Used to reverse the changeIDMaps.
     */
    public void endDiagramLoad();

    /**
     * Add the java element to the list.
     */
    public void registeAddJavaElement(IJavaElement addJavaElement);

    /**
     * Check if the model annotation is associate the package declaration.
     * 
     * @param javaElement
     * @param save
     * @return
     */
    public boolean checkPackageInfo(IJavaElement javaElement, boolean save);

    /**
     * Used to keep all the old model ids.Put old model id and the new id to the changeIDMap.
     */
    public void refactorStart();

    /**
     * Set the isRefactoring false.
     */
    public void refactorEnd();

    /**
     * Put the oldKey and newKey to changeIDMap. isRename the model is rename opration,if isRename = true, the class had rename.
     * 
     * @param oldKey
     * @param newKey
     */
    public void changeIDMapPut(String oldKey, String newKey);

    /**
     * @return Returns if the change id map is empty.
     */
    public boolean changeIDMapIsEmpty();

    /**
     * @return Returns the changeIDMap.
     */
    public HashMap getChangeIDMap();

    /**
     * Used to resolve the qualified name.
     * 
     * @param javaType
     * @param name
     * @return return the string whith qualified name.
     */
    public String resolveQualifiedName(IType javaType, String name);

    /**
     * Intern the java type to uml model.
     * 
     * @param javaType
     *            the java type to be interned.
     * @param templateableElement
     *            the java type namespace.
     * @param typeName
     *            the type name.
     * @return the uml model type.
     */
    public Type internType(IType javaType, TemplateableElement templateableElement, String typeName)
            throws CoreException;

    /**
     * Generic counterpart of internType. It also takes a name resolver and the host classifier,
     * and typeName is an array rather than a single name.
     */
    public Type internGenericType(IType javaType, TemplateableElement templateableElement,
            AbstractTypeNameResolver namespace, Classifier host, String typeName[]) throws CoreException;

    /**
     * Search the package with the given qualified name and java packageFragment.
     * 
     * @param qualifiedName
     *            the package qualified name.
     * @param packageFragment
     *            the java packageFragment.
     * @return the package binding to the java packageFragment.
     */
    public org.eclipse.uml2.uml.Package getPackage(String qualifiedName, IPackageFragment packageFragment);

    /**
     * Takes no arguments, unlike getPackage, which searches by qualified name and fragment.
     */
    public org.eclipse.uml2.uml.Package getPackageRoot();

    /**
     * Bind the java type.<br>
     * <li> If classifier is exit binds. </li>
     * <li> If javaType is interface, binds the interface. </li>
     * <li> Binds a class, but not set the class contents. </li>
     * 
     * @param javaType
     *            the java type to binds.
     */
    public Classifier bindsJavaToUMLModel(IType javaType);

    /**
     * Return if the classifier is definded.
     * 
     * @param classifier
     *            the classifier to check.
     * @return true if the classifier is definded.
     */
    public boolean isClassifierDefined(Classifier classifier);

    /**
     * Set class contents.
     * 
     * @param classifier
     *            the classifier until now binding to the java type.
     */
    public Classifier bindsClassContents(Classifier classifier);

    /**
     * Set the classifier contents by the given java type.<BR>
     * NOTE: must been called right after bindsJavaToUMLModel()
     * 
     * @param javaType
     */
    public Classifier bindsClassContents(IType javaType);

    /**
     * Return the classifier binds to the given id.
     * 
     * @param id
     *            the classifier's id to find.
     * @return binds classifier, or null if not found.
     */
    public Classifier getBindingClassifier(String id);

    /**
     * Find a type's association ends.
     * 
     * @param type
     *            the type to find.
     * @return the association ends.
     */
    public Property[] findAssociationEnds(Type type);

    /**
     * Find the first navigation from start model to end model.
     * 
     * @param start
     *            the association start model.
     * @param end
     *            the association end model.
     * @return the find result.
     */
    public Property findFirstAssociationEnd(Type start, Type end, String endRole);

    /**
     * Find the association ends.
     * 
     * @param start
     *            the association start model.
     * @param end
     *            the association end model.
     * @return the find result.
     */
    public Property findAssociationEnd(Type start, Type end, String startRole, String endRole);

    /**
     * Package-fragment counterpart of bindsJavaToUMLModel.
     */
    public org.eclipse.uml2.uml.Package bindsJavaToUML(IPackageFragment packageFragment);

    /**
     * Looks up the package for a fragment; getPackage additionally takes a qualified name.
     */
    public org.eclipse.uml2.uml.Package findPackage(IPackageFragment packageFragment);

    /**
     * Reverse the given java classifier.
     * 
     * @param classifier
     *            the given java classifier.
     * @param javaElements
     *            the list collect generate the java element addition. The contents may be : <br>
     *            <li> IJavaElement[]{javaElement, newPackage} </li>
     *            <li> IJavaElement[]{newFolder, newPackage} </li>
     *            <li> IJavaElement[]{newProject, newFolder, newPackage} </li>
     */
    public void reverseClassifier(Classifier classifier, List javaElements);

    /**
     * Get the model collection of the java element.
     * 
     * @param javaElement
     *            the input java element.
     * @param models
     *            the result model collection.
     */
    public void collectUMLModels(IJavaElement javaElement, Collection models);

    /**
     * @return the CMSC model of JAVA path.
     */
    public NamedElement getModel(String id);

    /**
     * Removal keyed by model id; the overload below takes the element itself.
     */
    public void removeModel(String id);

    /**
     * Removal by element, for callers that hold the model rather than its id.
     */
    public void removeModel(Element umlModel);

    /**
     * Reverse synch the model with given java element.
     * 
     * @param modifyModel
     *            the model to be reversed.
     * @param newModel
     *            the java element.
     */
    public void resyncModel(NamedElement modifyModel, IJavaElement newModel);

    /**
     * Reverse synch the model with given java element.
     * 
     * @param modifyModel
     *            the model to be reversed.
     * @param newModel
     *            the java element.
     * @param reverse
     *            <code>true</code> the model will be reverse.
     */
    public void resyncModel(NamedElement modifyModel, IJavaElement newModel, boolean reverse);

    /**
     * Return all root classifier which do not have gercom classifier in to be reversed packagefragment.
     * 
     * @param parentClassName
     */
    public Hashtable getAllRootClassifier(String parentClassName);

    /**
     * Return if the model has the same structure with the java type.
     * 
     * @param javaType
     * @param classifier
     * @return if the model has the same structure with the java type.
     */
    public boolean hasSameStructure(IType javaType, Classifier classifier, boolean mergeAssociationEnd);

    /**
     * Resyncs only the inheritance side; resyncStructure covers the structure with its own
     * association-end merge flag.
     */
    public void resyncInheritance(Classifier classifier, IType javaType);

    /**
     * mergeAssociationEnd is the same flag hasSameStructure takes, so comparing and resyncing can
     * use one setting.
     */
    public void resyncStructure(Classifier classifier, IType javaType, boolean mergeAssociationEnd)
            throws CoreException;

    /**
     * Takes a caller-supplied AbstractTypeFinder instead of the mergeAssociationEnd flag used by
     * resyncStructure.
     */
    public void safeResyncStructure(Classifier classifier, IType javaType, AbstractTypeFinder finder)
            throws CoreException;

    /**
     * Resyncs packages for the given model and Java element, separately from classifier structure.
     */
    public void resyncPackages(NamedElement model, IJavaElement element);

    /**
     * Removal keyed by Java element; removeClassifier below removes from the UML side.
     */
    public void removeJavaElement(IJavaElement javaElement);

    public void removeClassifier(Classifier classifier);

    /**
     * Get the model of the java element.
     * 
     * @param javaElement
     *            the java element.
     * @return the model.
     */
    public NamedElement getModel(IJavaElement javaElement);

    /**
     * Swaps an id key in place. changeIDMapPut records an old/new pair in the change id map
     * instead.
     */
    public void replaceKey(String oldKey, String newKey);

    /**
     * Dimension is stored per named element; the repository describes itself as a cache from model
     * to id and dimension.
     */
    public int getDimension(NamedElement element);

    /**
     * Counterpart of getDimension; pass the value that getDimension should later return for this
     * element.
     */
    public void setDimension(NamedElement element, int dimension);

    /**
     * Set the wrapper to enable the model updating.
     * 
     * @param javaElement
     *            the java element to be updated.
     */
    public void enableUpdate(IJavaElement javaElement);

    /**
     * Return if the wrapper is updated by the root java type.
     * 
     * @param javaElement
     *            the java element to check.
     * @return true if the wrapper is updated.
     */
    public boolean modelNeedUpdate(IJavaElement javaElement);

    /**
     * Load the file to repository and manager it with cache manager.
     * 
     * @param file
     *            the file to be loaded.
     * @exception CoreException
     *                if the problem has occurred.
     */
    public void load(IFile file, IProgressMonitor monitor) throws CoreException;

    /**
     * Return the java type's wrapper conatains the annotations.
     * 
     * @param javaType
     *            the java type.
     * @return the java annotation wrapper.
     */
    public IClassifierAnnotation getJavaAnnotation(IType javaType);

    /**
     * Clears one type's annotation; reset clears everything the manager has registered.
     */
    public void clearJavaAnnotation(IType type);

    /**
     * Clear all contents of the manager register.
     */
    public void reset(IProgressMonitor monitor);

    /**
     * return if the java type's annotation is added to repository.
     * 
     * @param javaType
     *            the java type.
     * @return true if the java type's annotation is managed.
     */
    public IClassifierAnnotation directGetJavaAnnotation(IType javaType);

    /**
     * return the java packageFragment annotation.
     * 
     * @param packageFragment
     *            the java packageFragment commented.
     * @return the java packageFragment annotation wrapper.
     */
    public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment);

    /**
     * return the java packageFragment annotation.
     * 
     * @param packageFragment
     *            the java packageFragment commented.
     * @return the java packageFragment annotation wrapper.
     */
    public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment,
            IPackageDeclaration[] packageDeclarations);

    /**
     * Return the classifier's annotation.
     * 
     * @param classifier
     *            the classifier to get annotation.
     * @return the classifier's annotation.
     */
    public IClassifierAnnotation directGetJavaAnnotation(Classifier classifier);

    /**
     * Export the models of the given compilation units.
     * 
     * @param compilationUnits
     *            the compilation units whose models are exported.
     * @param managerPath
     *            the helper project path.
     * @exception IOException
     *                if the io exception occurs.
     */
    public void exportModelAs(ICompilationUnit[] compilationUnits, String managerPath, IExporter exporter,
            IProgressMonitor monitor) throws IOException;

    /**
     * Get the UML model's project.
     * 
     * @return the uml model's project.
     */
    public IProject getProject();

    /**
     * The stereotype helper IMapperContextHandle.getSignature can receive when stereotypes are
     * added to a signature.
     */
    public IStereotypeHelper getStereotypeHelper();

    /**
     * Get the manager state.
     * 
     * @return the manager state.
     */
    public UMLModelManagerState getState();

    /**
     * Pop a saved state.
     * 
     * @return the poped state.
     */
    public UMLModelManagerState popState();

    /**
     * Pop a saved state.
     * 
     * @param temporaryState
     * @return the poped state.
     */
    public UMLModelManagerState popState(UMLModelManagerState temporaryState);

    /**
     * Push a state.
     * 
     * @param state
     *            the state to be push.
     */
    public void pushState(UMLModelManagerState state);

    /**
     * The repository that holds the id-to-model and model-to-id mapping this mapper works on.
     */
    public IUMLModelRepository getRepository();

    /**
     * Keyed by old id; getNewToOldIDMap holds the reverse direction, and endDiagramLoad is
     * documented as reversing the change id maps.
     */
    public HashMap getOldToNewIDMap();

    /**
     * Reverse direction of getOldToNewIDMap; a pair added to one should appear swapped in the
     * other.
     */
    public HashMap getNewToOldIDMap();
}
