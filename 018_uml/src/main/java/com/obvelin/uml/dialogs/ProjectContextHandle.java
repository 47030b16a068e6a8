/*
 * Gives the mappers of one Java project their repository, cache, stereotype, type and dependency
 * helpers, and converts Java members to UML classifiers, properties and operations. It also builds
 * the string ids that tie both sides together: every id is the project name and a dot followed by
 * a qualified name, with field names or complete operation names "name(T1,T2)" appended. Java ids
 * and UML ids go through the same classNameToID, so they match when the qualified names and
 * complete names agree. The template helper is made lazily on first request and then kept. Finder
 * methods return null rather than throw when the Java model fails.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IHelperBridge;
import com.obvelin.uml.common.uml2.model.IJavaTypeAnnotation2UML;
import com.obvelin.uml.common.uml2.model.IMapperContextHandle;
import com.obvelin.uml.common.uml2.model.IModelCacheManager;
import com.obvelin.uml.common.uml2.model.IPackageAnnotation2UML;
import com.obvelin.uml.common.uml2.model.ITypeCacheResolver;
import com.obvelin.uml.common.uml2.model.ITypeFinder;
import com.obvelin.uml.common.uml2.model.ITypeNameResolver;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;
import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.editing.JavaTypeAnnotation2UML;
import com.obvelin.uml.editing.PackageAnnotation2UML;
import com.obvelin.uml.editing.TypeNameResolver2;
import com.obvelin.uml.editing.UmlNameHelper;
import com.obvelin.uml.reverse.TemplateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * The mapper context of one Java project in the std edition: it builds the project's repository
 * and helpers and names Java and UML elements. A model id is the package root id (the project
 * name and a dot) followed by the element's qualified name; members add their name, operations
 * their complete name.
 */
public class ProjectContextHandle implements IMapperContextHandle, IHelperBridge {
	private final IProject project;
	/**
	 * Handle for the same project, used only by findJavaType to look types up on the project's
	 * build path.
	 */
	private final IJavaProject javaProject;
	/**
	 * Created on the first getTemplateHelper call and reused afterwards.
	 */
	private ITemplateHelper templateHelper;

	public ProjectContextHandle(IProject project) {
		this.project = project;
		this.javaProject = JavaCore.create(project);
	}

	public IProject getProject() {
		return project;
	}

	public IBridge getBridge() {
		return DiagramKind.instance;
	}

	public IUMLModelRepository createModelRepository(IProgressMonitor monitor) {
		return new ProjectModelRepository(project, monitor);
	}

	public IModelCacheManager createModelCacheManager(IUMLModelMapper mapper) {
		return new ModelCacheManager(mapper);
	}

	public IStereotypeHelper createStereotypeHelper(IUMLModelMapper mapper) {
		return new DescriptionUtil();
	}

	public ITypeCacheResolver createTypeCacheResolver(IUMLModelMapper mapper) {
		return new TypeNameResolver2();
	}

	public IDependencyCapture createDependencyCapture() {
		return new DependencyCapture(project);
	}

	public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment) {
		// Passes every package declaration of the fragment, so the package annotation is read from
		// all units that declare it.
		return createPackageAnnotation2UML(mapper, packageFragment,
				JavaModelHelper.getAllPackageDeclarations(packageFragment, true));
	}

	public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment,
			IPackageDeclaration[] packageDeclarations) {
		return new PackageAnnotation2UML(mapper, packageFragment, packageDeclarations);
	}

	public IJavaTypeAnnotation2UML createJavaTypeAnnotation2UML(IUMLModelMapper mapper, IType javaType,
			Classifier umlClassifier) {
		return new JavaTypeAnnotation2UML(mapper, javaType, umlClassifier);
	}

	public IPackageAnnotation createPackageAnnotation(IPackageFragment packageFragment,
			IPackageDeclaration[] packageDeclarations) {
		return DiagramNameHelper.getAnnotationFactory().getPackageAnnotation(new PackageBinding(packageFragment, packageDeclarations));
	}

	public IClassifierAnnotation createClassifierAnnotation(IType javaType) {
		return DiagramNameHelper.getAnnotationFactory().getClassAnnotation(javaType);
	}

	public ITemplateHelper getTemplateHelper() {
		// Lazy creation: every caller after the first gets the same helper, which itself receives
		// this handle as its bridge.
		if (templateHelper == null) {
			templateHelper = new TemplateHelper(this);
		}
		return templateHelper;
	}

	/**
	 * The qualified name followed by its template parameters, each mapped through namespace.
	 */
	public String getTemplateSignature(ITypeNameResolver namespace, String qualifiedName) {
		// Only top-level type arguments are taken; a nested argument such as "List<Integer>"
		// reaches the resolver as one string.
		String[] arguments = Signature.getTypeArguments(Signature.createTypeSignature(qualifiedName, true));
		if (arguments.length == 0) {
			// A plain name like "p.Foo" has no arguments and comes back unchanged.
			return qualifiedName;
		}
		// Erasure drops the arguments, so "java.util.List<Foo>" starts the result as
		// "java.util.List", then becomes "java.util.List<" plus the resolved "Foo" plus ">".
		StringBuffer signature = new StringBuffer(Signature.toString(Signature.getTypeErasure(Signature
				.createTypeSignature(qualifiedName, true))));
		signature.append('<');
		for (int i = 0; i < arguments.length; i++) {
			if (i > 0) {
				signature.append(',');
			}
			signature.append(namespace.resolve(Signature.toString(arguments[i])));
		}
		return signature.append('>').toString();
	}

	public IEnumMapper createEnumMapper(IType componentType) {
		return EnumMapperFactory.createMapper(componentType);
	}

	/**
	 * A field gives its name; a getter or setter the property name it stands for.
	 */
	public String getMemberPropertyName(IMember member) {
		String name = member.getElementName();
		if (member.getElementType() == IJavaElement.METHOD) {
			// Prefix length: 2 for "is", 3 for "get" or "set", otherwise 0; fields and other
			// members never enter this branch, so they keep their own name.
			int prefix = name.startsWith("is") ? 2 : (name.startsWith("get") || name.startsWith("set")) ? 3 : 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// A bare "get" or "is" has nothing after the prefix and is returned as it is;
			// "getName" gives "name" and "isOpen" gives "open".
			if (prefix > 0 && name.length() > prefix) {
				return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
			}
		}
		return name;
	}

	/**
	 * The declaring type of a member type, else its package.
	 */
	public IJavaElement getLogicalParent(IType javaType) {
		if (javaType.getDeclaringType() != null) {
			return javaType.getDeclaringType();
		}
		return javaType.getPackageFragment();
	}

	/**
	 * The packages enclosing the element's package, outermost first, the package itself last.
	 */
	public IJavaElement[] getAllJavaParentPackages(IJavaElement javaElement) {
		IPackageFragment fragment = JavaModelHelper.getPackage(javaElement);
		// The default package and elements outside any package have no enclosing packages, so an
		// empty array is returned.
		if (fragment == null || fragment.isDefaultPackage()) {
			return new IJavaElement[0];
		}
		IPackageFragmentRoot root = (IPackageFragmentRoot) fragment.getParent();
		// "a.b.c" splits into three segments and yields the fragments "a", "a.b" and "a.b.c" from
		// the same root.
		String[] segments = fragment.getElementName().split("\\."); //$NON-NLS-1$
		IJavaElement[] parents = new IJavaElement[segments.length];
		String name = ""; //$NON-NLS-1$
		for (int i = 0; i < segments.length; i++) {
			name = i == 0 ? segments[0] : name + '.' + segments[i];
			// getPackageFragment returns a handle, so an intermediate package is listed even if it
			// holds no compilation units.
			parents[i] = root.getPackageFragment(name);
		}
		return parents;
	}

	public String getJavaFullReturnSimpleTypeName(IMethod getter) {
		try {
			// The return type signature is erased before printing, so a source getter returning
			// "List<String>" gives "List".
			return Signature.toString(Signature.getTypeErasure(getter.getReturnType()));
		} catch (JavaModelException e) {
			return null;
		}
	}

	public IMethod getPropertyGetter(IType host, String propertyName, IClassifierAnnotation hostAnnotation) {
		// Capitalizes the first letter, so "name" looks for getName() then isName(), both without
		// parameters; propertyName must be non-empty or charAt(0) throws.
		String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		IMethod getter = host.getMethod("get" + suffix, new String[0]); //$NON-NLS-1$
		if (getter.exists()) {
			return getter;
		}
		getter = host.getMethod("is" + suffix, new String[0]); //$NON-NLS-1$
		return getter.exists() ? getter : null;
	}

	/**
	 * Name, visibility, abstract and leaf flags of the classifier follow the Java type.
	 */
	public void setClassifierProperties(ITypeFinder typeFinder, IType propertyHost, Classifier hostModel)
			throws CoreException {
		int flags = propertyHost.getFlags();
		hostModel.setName(propertyHost.getElementName());
		hostModel.setVisibility(UMLModelHelper.getVisibilityKind(flags));
		// Interfaces are never marked abstract here, whatever their flags say; only classes take
		// the abstract flag.
		hostModel.setIsAbstract(Flags.isAbstract(flags) && !propertyHost.isInterface());
		// A final Java type becomes a leaf classifier that cannot be specialized.
		hostModel.setIsLeaf(Flags.isFinal(flags));
	}

	/**
	 * Name, static flag and type of the property follow the member its annotation binds, and it
	 * takes the annotation's multiplicity, read-only and ordering; without an annotation it stays
	 * as it is.
	 */
	public void setPropertyProperties(ITypeFinder typeFinder, Property propertyModel,
			IPropertyAnnotation propertyAnnotation, String propertyName) throws CoreException {
		// Without an annotation the property is left exactly as it was.
		if (propertyAnnotation == null) {
			return;
		}
		// The annotation's Java binding is expected to point at an IMember; that member supplies
		// only the static flag.
		IMember member = (IMember) propertyAnnotation.getJavaBinding().getElement();
		propertyModel.setName(propertyName);
		propertyModel.setIsStatic(Flags.isStatic(member.getFlags()));
		// The type comes from the annotation's member signature, not from the name or static
		// source, interned through the type finder.
		propertyModel.setType(typeFinder.internType(propertyAnnotation.getMemberTypeSignature()));
		propertyModel.setLower(propertyAnnotation.getMultiplicity().getLower());
		propertyModel.setUpper(propertyAnnotation.getMultiplicity().getUpper());
		propertyModel.setIsReadOnly(propertyAnnotation.isReadOnly());
		propertyModel.setIsOrdered(propertyAnnotation.isOrdering());
	}

	public void setPropertyProperties(ITypeFinder typeFinder, Property propertyModel, IMethod property,
			IPropertyAnnotation propertyAnnotation) throws CoreException {
		// The property name derives from the accessor, so getCount() names the property "count".
		propertyModel.setName(getMemberPropertyName(property));
		propertyModel.setIsStatic(Flags.isStatic(property.getFlags()));
		// The getter's return type signature becomes the property type through the finder.
		propertyModel.setType(typeFinder.internType(property.getReturnType()));
	}

	/**
	 * Name, flags, parameters and return type of the operation follow the Java method.
	 */
	public void setOperationProperties(ITypeFinder typeFinder, Operation operationModel, IType operationHost,
			IMethod method) throws CoreException {
		int flags = method.getFlags();
		operationModel.setName(method.getElementName());
		operationModel.setVisibility(UMLModelHelper.getVisibilityKind(flags));
		operationModel.setIsStatic(Flags.isStatic(flags));
		operationModel.setIsAbstract(Flags.isAbstract(flags));
		// Old parameters are removed first so that repeated synchronization of the same method
		// does not pile up duplicates.
		operationModel.getOwnedParameters().clear();
		String[] names = method.getParameterNames();
		String[] types = method.getParameterTypes();
		// Parameter names and types are parallel arrays from the same method, index i of one
		// matching index i of the other.
		for (int i = 0; i < types.length; i++) {
			operationModel.createOwnedParameter(names[i], typeFinder.internType(types[i]));
		}
		// Constructors and void methods get no return parameter; all others get one unnamed
		// parameter with RETURN direction holding the return type.
		if (!method.isConstructor() && !Signature.SIG_VOID.equals(method.getReturnType())) {
			Parameter result = operationModel.createOwnedParameter(null,
					typeFinder.internType(method.getReturnType()));
			result.setDirection(ParameterDirectionKind.RETURN_LITERAL);
		}
	}

	public String getPackageRootID() {
		// For a project named "proj" every id starts with "proj.".
		return project.getName() + '.';
	}

	/**
	 * A type gives its qualified name (member types joined by dots), a package its name, and any
	 * other element the name of the type or package it lies in.
	 */
	public String getJavaFullQualifiedName(IJavaElement javaElement) {
		switch (javaElement.getElementType()) {
		case IJavaElement.TYPE:
			// getFullyQualifiedName('.') joins member types with dots, so an inner type reads
			// "p.Outer.Inner" rather than using "$".
			return JavaModelHelper.toOriginal((IType) javaElement).getFullyQualifiedName('.');
		case IJavaElement.PACKAGE_FRAGMENT:
			return javaElement.getElementName();
		case IJavaElement.FIELD:
		case IJavaElement.METHOD:
			// Fields and methods take their declaring type's name; the member's own name is added
			// by getJavaID.
			return getJavaFullQualifiedName(((IMember) javaElement).getDeclaringType());
		default:
			IPackageFragment fragment = JavaModelHelper.getPackage(javaElement);
			// Elements outside any package fall back to their own element name.
			return fragment == null ? javaElement.getElementName() : fragment.getElementName();
		}
	}

	public String getJavaFullTypeName(IField indexElement) {
		try {
			// Unlike the return type helper, no erasure is applied, so a field of type
			// "List<String>" keeps its arguments.
			return Signature.toString(indexElement.getTypeSignature());
		} catch (JavaModelException e) {
			return null;
		}
	}

	public String getCompleteName(Operation operation) {
		StringBuffer name = new StringBuffer(operation.getName()).append('(');
		boolean first = true;
		for (Iterator it = operation.getOwnedParameters().iterator(); it.hasNext();) {
			Parameter parameter = (Parameter) it.next();
			// Return parameters are skipped, so only in and other parameters make up the complete
			// name.
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				continue;
			}
			if (!first) {
				name.append(',');
			}
			first = false;
			// An untyped parameter leaves an empty slot, e.g. "m(,int)".
			name.append(parameter.getType() == null ? "" : parameter.getType().getName()); //$NON-NLS-1$
		}
		return name.append(')').toString();
	}

	public String getCompleteName(IMethod method) {
		StringBuffer name = new StringBuffer(method.getElementName()).append('(');
		String[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (i > 0) {
				name.append(',');
			}
			// Each parameter is erased and reduced to its simple name, so put(java.util.Map<K,V>,
			// int) becomes "put(Map,int)".
			name.append(Signature.getSimpleName(Signature.toString(Signature.getTypeErasure(types[i]))));
		}
		return name.append(')').toString();
	}

	public String getJavaID(IJavaElement modelElement) {
		switch (modelElement.getElementType()) {
		case IJavaElement.FIELD:
			// A field count in type p.A in project "proj" gives "proj.p.A.count".
			return classNameToID(getJavaFullQualifiedName(modelElement) + '.' + getMemberPropertyName((IField) modelElement));
		case IJavaElement.METHOD:
			// A method uses its complete name, e.g. "proj.p.A.put(Map,int)", so overloads get
			// distinct ids.
			return classNameToID(getJavaFullQualifiedName(modelElement) + '.' + getCompleteName((IMethod) modelElement));
		default:
			// Types and packages get the prefix plus their qualified name, e.g. "proj.p.A" or
			// "proj.p".
			return classNameToID(getJavaFullQualifiedName(modelElement));
		}
	}

	public String getTypeId(Type prefixId) {
		return getUMLID(prefixId);
	}

	public String getUMLID(NamedElement namedElement) {
		if (namedElement instanceof Operation) {
			// Operations are identified through their owning namespace plus the complete name,
			// mirroring the Java method form of getJavaID.
			return classNameToID(UMLModelHelper.getUMLFullQualifiedName(((Operation) namedElement).getNamespace()) + '.'
					+ getCompleteName((Operation) namedElement));
		}
		return classNameToID(UMLModelHelper.getUMLFullQualifiedName(namedElement));
	}

	public String classNameToID(String className) {
		return getPackageRootID() + className;
	}

	public String idToClassName(String id) {
		// Inverse of classNameToID: "proj.p.A" gives "p.A", while an id without the prefix is
		// returned unchanged.
		return id.startsWith(getPackageRootID()) ? id.substring(getPackageRootID().length()) : id;
	}

	public Generalization findGeneralization(Classifier specific, Classifier general) {
		return specific.getGeneralization(general);
	}

	public IType findJavaType(String qualifiedName) {
		try {
			// findType searches the project's build path and yields null when the type is not
			// found; a model failure also yields null.
			return javaProject.findType(qualifiedName);
		} catch (JavaModelException e) {
			return null;
		}
	}

	public IType findJavaType(Classifier umlModel) {
		// The UML qualified name is looked up as a Java type name.
		return findJavaType(UMLModelHelper.getUMLFullQualifiedName(umlModel));
	}

	public Property[] findAssociationEnds(Classifier classifier) {
		List ends = new ArrayList();
		for (Iterator it = classifier.getAttributes().iterator(); it.hasNext();) {
			Property property = (Property) it.next();
			// Only attributes that take part in an association count as ends, kept in attribute
			// order.
			if (property.getAssociation() != null) {
				ends.add(property);
			}
		}
		return (Property[]) ends.toArray(new Property[ends.size()]);
	}

	public Property findClassifierAttribute(Classifier forClassifier, String annotationName) {
		// A null type argument matches an attribute of that name regardless of its type.
		return forClassifier.getAttribute(annotationName, null);
	}

	/**
	 * The operations of the topmost general first, those of classifier last.
	 */
	public Collection getClassifierOperations(Classifier classifier) {
		List operations = new ArrayList();
		// Recurses into generals depth first before adding own operations, so an operation
		// reachable through two generals is listed twice.
		for (Iterator it = classifier.getGenerals().iterator(); it.hasNext();) {
			operations.addAll(getClassifierOperations((Classifier) it.next()));
		}
		for (Iterator it = classifier.getFeatures().iterator(); it.hasNext();) {
			Object feature = it.next();
			// Features other than operations, such as properties, are filtered out.
			if (feature instanceof Operation) {
				operations.add(feature);
			}
		}
		return operations;
	}

	public String getSignature(Operation operation, IStereotypeHelper stereotyper, boolean addStereotyper) {
		StringBuffer signature = new StringBuffer();
		if (addStereotyper) {
			for (Iterator it = operation.getAppliedStereotypes().iterator(); it.hasNext();) {
				// Each applied stereotype adds "<<name>> ", e.g. "<<create>> make(int) : Foo".
				signature.append("<<").append(((NamedElement) it.next()).getName()).append(">> "); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		signature.append(getCompleteName(operation));
		// Operations with no return type leave out the " : Type" part.
		if (operation.getType() != null) {
			signature.append(" : ").append(operation.getType().getName()); //$NON-NLS-1$
		}
		return signature.toString();
	}

	public void exportModel(String projectPath, IExporter exporter, IUMLModelRepository repository,
			IProgressMonitor monitor) {
		// The repository's resource is exported to the given path through the exporter, which
		// reports progress on the monitor.
		exporter.execute(repository.getResource(), new Path(projectPath), monitor);
	}

	public void handleDialogError(Shell shell, Throwable throwable) {
		// Errors are only written to the plug-in log; no dialog is opened.
		PluginLog.logException(throwable);
	}

	/**
	 * Property detection is off in this edition (isReversePropertyDetection), so no part is
	 * captured.
	 */
	public boolean recognizeProperty(IType javaType, Collection namedModel, IClassifierAnnotation ieClassifierAnnotation,
			IProgressMonitor monitor) {
		return false;
	}

	public boolean isReversePropertyDetection() {
		return false;
	}

	public boolean isReverseCaptureCompletePackageDependency() {
		return false;
	}

	// ---- IHelperBridge for the template helper

	/**
	 * Java notation unless the option asks for UML style.
	 */
	public boolean isJavaStyle(String umlStyle) {
		// Only the text "true" in any case selects UML style; null or any other value keeps Java
		// style.
		return !Boolean.valueOf(umlStyle).booleanValue();
	}

	public String resolveQualifiedName(IProject project, IType javaType, String typeSignature) {
		// The signature is erased before resolving, so type arguments are not part of the resolved
		// name.
		return UmlNameHelper.resolveTypeName(javaType, Signature.toString(Signature.getTypeErasure(typeSignature)));
	}
}
