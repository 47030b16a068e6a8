package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.explorer.IContextHandle;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Context-specific factory and Java/UML naming service. Most create methods receive the
 * IUMLModelMapper they will serve. createModelRepository and createDependencyCapture take no
 * mapper, so the objects they build get none through their arguments.
 */
public interface IMapperContextHandle extends IContextHandle {

    /**
     * The only factory here that takes a progress monitor, so repository creation is the step that
     * can report progress or be cancelled.
     */
    public IUMLModelRepository createModelRepository(IProgressMonitor monitor);

    public IModelCacheManager createModelCacheManager(IUMLModelMapper mapper);

    public IStereotypeHelper createStereotypeHelper(IUMLModelMapper mapper);

    public ITypeCacheResolver createTypeCacheResolver(IUMLModelMapper mapper);

    /**
     * Takes no mapper, unlike the helper factories above; IUMLModelMapper.getDependencyCapture
     * hands out a capture to callers.
     */
    public IDependencyCapture createDependencyCapture();

    /**
     * Overload without package declarations; use the next overload when the declarations are
     * already at hand.
     */
    public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment);

    /**
     * Same as the overload above, but the package declarations are supplied by the caller.
     */
    public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment,
            IPackageDeclaration[] packageDeclarations);

    /**
     * javaType and umlClassifier are passed together; the returned transfer fills members of the
     * classifier from annotations of that type.
     */
    public IJavaTypeAnnotation2UML createJavaTypeAnnotation2UML(IUMLModelMapper mapper, IType javaType,
            Classifier umlClassifier);

    /**
     * Takes the same declarations array as createPackageAnnotation2UML, so both can be built from
     * one read of the fragment.
     */
    public IPackageAnnotation createPackageAnnotation(IPackageFragment packageFragment,
            IPackageDeclaration[] packageDeclarations);

    public IClassifierAnnotation createClassifierAnnotation(IType javaType);

    public ITemplateHelper getTemplateHelper();

    /**
     * namespace maps type names through ITypeNameResolver.resolve while the signature for
     * qualifiedName is built.
     */
    public String getTemplateSignature(ITypeNameResolver namespace, String qualifiedName);

    /**
     * componentType is the Java type whose enumeration mapping is wanted.
     */
    public IEnumMapper createEnumMapper(IType componentType);

    public String getMemberPropertyName(IMember member);

    /**
     * Typed as IJavaElement, so callers must not assume the logical parent is a package fragment.
     */
    public IJavaElement getLogicalParent(IType javaType);

    /**
     * Returns an array of elements; callers iterate it rather than expecting a single package.
     */
    public IJavaElement[] getAllJavaParentPackages(IJavaElement javaElement);

    public String getJavaFullReturnSimpleTypeName(IMethod getter);

    /**
     * hostAnnotation is passed alongside host, so the lookup can take the classifier's annotation
     * into account as well as its Java members.
     */
    public IMethod getPropertyGetter(IType host, String propertyName, IClassifierAnnotation hostAnnotation);

    /**
     * Set the classifier model's properties.
     * 
     * @param typeFinder
     *            the type finder.
     * @param propertyHost
     *            the java type.
     * @param hostModel
     *            the classifier model.
     * @exception CoreException
     *                if the core exception occurs.
     */
    public void setClassifierProperties(ITypeFinder typeFinder, IType propertyHost, Classifier hostModel)
            throws CoreException;

    /**
     * Set a special property model's type.
     * 
     * @param typeFinder
     *            the type finder.
     * @param propertyModel
     *            the property model.
     * @param propertyAnnotation
     *            the java property annotation.
     * @param qualifiedName
     *            the qualified name.
     * @exception CoreException
     *                if the core exception occurs.
     */
    public void setPropertyProperties(ITypeFinder typeFinder, Property propertyModel,
            IPropertyAnnotation propertyAnnotation, String qualifiedName) throws CoreException;

    /**
     * Set a property model's properties.
     * 
     * @param typeFinder
     *            the type finder.
     * @param propertyModel
     *            the property model.
     * @param property
     *            the java method of the property.
     * @param propertyAnnotation
     *            the java property annotation.
     * @exception CoreException
     *                if the core exception occurs.
     */
    public void setPropertyProperties(ITypeFinder typeFinder, Property propertyModel, IMethod property,
            IPropertyAnnotation propertyAnnotation) throws CoreException;

    /**
     * Set a operation model's properties.
     * 
     * @param typeFinder
     *            the type finder.
     * @param operationModel
     *            the operation model.
     * @param operationHost
     *            the java type owning the method.
     * @param method
     *            the java method.
     * @exception CoreException
     *                if the core exception occurs.
     */
    public void setOperationProperties(ITypeFinder typeFinder, Operation operationModel, IType operationHost,
            IMethod method) throws CoreException;

    /**
     * Return the package root ID.<br>
     * The package root ID is a part of the model ID. CMSC model ID include the qualified package name and the class name, the thing is, a model ID include the qualified name twice, once is prefix, once is suffix.<br>
     * The following is a example: <br>
     * Model ID main content:proj1.com.ms.src.comAccount.Account <br>
     * Model ID prefix:proj1.com.ms.src. <br>
     * 
     * @return package root ID.
     */
    public String getPackageRootID();

    /**
     * Get the java full qualified name(with the java class name and outer class name) from <code>javaElement</code>. For example: <br>
     * qulifiedName=com.uml.AOuter.BOuter.CInner <br>
     * the method return the A as qualified name. If javaElement is a IType , JavaModel.getPrimary() executed.
     * 
     * @param javaElement
     *            the java element.
     * @return qualified name.
     */
    public String getJavaFullQualifiedName(IJavaElement javaElement);

    /**
     * Get the java field's type full qualified name.
     * 
     * @param indexElement
     *            the java index element.
     * @return the java field's type full qualified name.
     */
    public String getJavaFullTypeName(IField indexElement);

    /**
     * Get the operatione's com name.
     * 
     * @param operation
     *            the operation model.
     * @return the operation's com name.
     */
    public String getCompleteName(Operation operation);

    /**
     * Get the java full qualified method's com name.
     * 
     * @param method
     *            the java method.
     * @return the java full qualified method's com name.
     */
    public String getCompleteName(IMethod method);

    /**
     * Compute the java model ID.
     * 
     * @param modelElement
     *            the model element.
     * @return the java model ID.
     */
    public String getJavaID(IJavaElement modelElement);

    /**
     * Compute the model ID of the given type.
     * 
     * @param prefixId
     *            the type.
     * @return the id.
     */
    public String getTypeId(Type prefixId);

    /**
     * Get the UML ID of the given named element.
     * 
     * @param namedElement
     *            the named element.
     * @return the UML ID.
     */
    public String getUMLID(NamedElement namedElement);

    /**
     * Convert com name to id.
     * 
     * @param className
     *            the com name.
     * @return the id.
     */
    public String classNameToID(String className);

    /**
     * Convert a id to class name.
     * 
     * @param id
     *            the model ID.
     * @return the class name.
     */
    public String idToClassName(String id);

    /**
     * Find the general model between <code>specific</code> and <code>general</code>.
     * 
     * @param specific
     *            the sub model.
     * @param general
     *            the super model.
     * @return the general model.
     */
    public Generalization findGeneralization(Classifier specific, Classifier general);

    /**
     * Find the java type with the given qualified name.
     * 
     * @param qualifiedName
     *            the qualified name.
     * @return the java type.
     */
    public IType findJavaType(String qualifiedName);

    /**
     * Overload of findJavaType(String) that starts from a UML classifier instead of a qualified
     * name.
     */
    public IType findJavaType(Classifier umlModel);

    /**
     * Find a special classifier's association ends.
     * 
     * @param classifier
     *            the classifier.
     * @return the association ends.
     */
    public Property[] findAssociationEnds(Classifier classifier);

    /**
     * Find the classifier's attribute with the given name.
     * 
     * @param forClassifier
     *            the classifier.
     * @param annotationName
     *            the attribute name.
     * @return the result model.
     */
    public Property findClassifierAttribute(Classifier forClassifier, String annotationName);

    /**
     * Get the classifier's operations from top classifier to current classifier.
     * 
     * @param classifier
     *            the classifier.
     * @return the model collection.
     */
    public Collection getClassifierOperations(Classifier classifier);

    /**
     * Get a model's signature including the return type and the stereotype.
     * 
     * @param operation
     *            the operation.
     * @param stereotyper
     *            the stereotype helper.
     * @param addStereotyper
     *            if add the stereotype.
     * @return the signature.
     */
    public String getSignature(Operation operation, IStereotypeHelper stereotyper, boolean addStereotyper);

    /**
     * Export the model.
     * 
     * @param projectPath
     *            the helper project path.
     * @param exporter
     *            the model exporter.
     * @param repository
     *            the repository.
     * @param monitor
     *            the monitor to display the execution progress.
     */
    public void exportModel(String projectPath, IExporter exporter, IUMLModelRepository repository,
            IProgressMonitor monitor);

    /**
     * handle the dialog show error message dialog.
     * 
     * @param shell
     *            the active shell.
     * @param throwable
     *            the throwable cause the retry function called.
     */
    public void handleDialogError(Shell shell, Throwable throwable);

    /**
     * Select the property related parts to be captured.
     * 
     * @param ieClassifierAnnotation
     */
    public boolean recognizeProperty(IType javaType, Collection namedModel, IClassifierAnnotation ieClassifierAnnotation,
            IProgressMonitor monitor);

    /**
     * A reverse-engineering option read from the context handle, not from IDependencyCapture.
     */
    public boolean isReversePropertyDetection();

    /**
     * Distinct from IDependencyCapture.isCaptureCompletePackageDependency; the two flags are
     * queried on different objects.
     */
    public boolean isReverseCaptureCompletePackageDependency();
}
