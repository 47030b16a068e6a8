/*
 * Keeps a UML model in step with the Java model of one project. A Hashtable of cache entries maps
 * Java or UML ids to repository model ids, each entry carrying a modification stamp, a flag and a
 * weakly held annotation. Lookups go through that table and through the rename maps filled while
 * refactoring. Packages and classifiers are created on demand, then synchronized in order:
 * namespace, generalizations, features through the shared ClassifierSynchronizer, nested
 * classifiers, and finally the cache stamp, annotations and dependencies. A stack of states
 * (runtime when empty, refactoring, diagram loading, model exporting) changes how lookups and
 * synchronization behave. initialize must run before anything that touches the repository,
 * resolvers or helpers, since it creates them.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.AbstractTypeFinder;
import com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver;
import com.obvelin.uml.common.uml2.model.IDResolver;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IMapperContextHandle;
import com.obvelin.uml.common.uml2.model.IModelCacheManager;
import com.obvelin.uml.common.uml2.model.ITypeCacheResolver;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;
import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.common.uml2.model.MetadataTypeChanged;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;
import com.obvelin.uml.common.utils.ObjectConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Responsible for synchronizing the Java model and the UML model.
 */
public class UMLModelManager implements Serializable {

	public static final long		serialVersionUID				= 1L;
	/**
	 * Size above which refreshRepository throws away the whole cache table and recreates the
	 * repository and stereotype helper.
	 */
	private static int				MAX_CACHE_SIZE					= 10000;
	public static boolean			traceEnabled					= false;
	public static boolean			debugEnabled					= false;
	public String					projectName;
	/**
	 * Old id to new id, filled by recordRename and by renameCacheEntry in the refactoring state;
	 * reverseRenamedIds holds the inverse so lookups can follow a rename from either side.
	 */
	public HashMap					renamedIds						= new HashMap();
	public HashMap					reverseRenamedIds				= new HashMap();
	public IDResolver				idResolver;
	public IModelCacheManager		cacheManager;
	/**
	 * Manager states; getState reports RUNTIME_LITERAL while the stack is empty, and popState on
	 * an empty stack returns that same value instead of failing.
	 */
	public Stack					stateStack						= new Stack();
	public IDependencyCapture		dependencyCapture;

	public IUMLModelMapper			mapper;
	public IStereotypeHelper		stereotypeHelper;
	public ITypeCacheResolver		typeCacheResolver;

	/**
	 * A single synchronizer is shared by all calls; its working collections are cleared at the
	 * start and end of each synchronize call.
	 */
	public ClassifierSynchronizer	classifierSynchronizer			= new ClassifierSynchronizer();

	/**
	 * Template instantiations keyed by the context handle's template signature, so the same
	 * template with the same arguments always yields the same UML type.
	 */
	public HashMap					templateTypes					= new HashMap();
	/**
	 * Id to CacheEntry; keys are Java ids from getJavaID or UML ids, and the entry holds the
	 * repository model id of the mapped element. One entry object can sit under both kinds of key.
	 */
	public Hashtable				cacheEntries					= new Hashtable();
	public IUMLModelRepository		repository;
	/**
	 * Java elements waiting for property recognition, keyed by handle identifier so queuing the
	 * same element again replaces the earlier one.
	 */
	public HashMap					pendingJavaElements				= new HashMap();
	public IMapperContextHandle		contextHandle;

	/**
	 * UMLModelManager constructor.
	 * 
	 * @param mapper
	 * @param contextHandle
	 */
	public UMLModelManager(IUMLModelMapper mapper, IMapperContextHandle contextHandle) {
		// Only the two collaborators are stored here; repository, resolvers, cache manager and
		// helpers stay null until initialize runs.
		this.mapper = mapper;
		this.contextHandle = contextHandle;
	}

	/**
	 * initialize
	 * 
	 * @param monitor
	 */
	public void initialize(IProgressMonitor monitor) {
		// Every helper is built from the context handle with the same mapper; the project name is
		// read once here.
		this.projectName = contextHandle.getProject().getName();
		this.repository = contextHandle.createModelRepository(monitor);
		this.idResolver = new IDResolver(mapper);
		this.cacheManager = contextHandle.createModelCacheManager(mapper);
		this.stereotypeHelper = contextHandle.createStereotypeHelper(mapper);
		this.typeCacheResolver = contextHandle.createTypeCacheResolver(mapper);
	}

	public IDependencyCapture getDependencyCapture() {
		// Created lazily; reset clears it and beginDiagramLoading replaces it, so the next use
		// after either gets a fresh capture.
		if (dependencyCapture == null)
			dependencyCapture = contextHandle.createDependencyCapture();
		return dependencyCapture;
	}

	public boolean isRefactoring() {
		if (getState() == UMLModelManagerState.REFACTORING_LITERAL)
			return true;
		return false;
	}

	public void beginDiagramLoading() {
		// A new capture is made for each diagram load before the state is pushed; the state stays
		// on the stack until something pops it, such as reset.
		dependencyCapture = contextHandle.createDependencyCapture();
		pushState(UMLModelManagerState.DIAGRAM_LOADING_LITERAL);
	}

	/**
	 * @param changeMap
	 * @param monitor
	 */
	public synchronized void updateChangeModelIds(HashMap changeMap, IProgressMonitor monitor) {
		cacheManager.updateChangeModelID(changeMap, monitor);
	}

	/**
	 * Resolves the element with the specified id.
	 * 
	 * @param idParam a String
	 * @return an Element
	 */
	public Element resolveElement(String idParam) {
		return idResolver.resolve(idParam);
	}

	public synchronized void reset() {
		// Pops one state (nothing happens on an empty stack), drops the dependency capture and
		// clears cached annotations; the cache entries themselves and their model ids remain.
		dependencyCapture = null;
		popState();
		clearCaches();
	}

	/**
	 * clearCaches
	 */
	public void clearCaches() {
		// Entries keep their model ids, stamps and flags; only the weak annotation references are
		// dropped, so the next annotation request builds a new one.
		typeCacheResolver.clear();
		Iterator iterator = cacheEntries.values().iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			entry.clearAnnotation();
		}
	}

	/**
	 * @param element IJavaElement
	 */
	public synchronized void queueElement(IJavaElement element) {
		// A package-info unit is reloaded at once; every element is then queued for
		// refreshRepositoryPending, whatever its kind.
		updatePackageAnnotation(element, true);
		pendingJavaElements.put(element.getHandleIdentifier(), element);
	}

	/**
	 * updatePackageAnnotation
	 * 
	 * @param element IJavaElement
	 * @param forceUpdate boolean
	 * @return boolean
	 */
	public synchronized boolean updatePackageAnnotation(IJavaElement element, boolean forceUpdate) {
		// Only a compilation unit named package-info.java whose parent is a package fragment
		// qualifies; any other element returns false without side effects.
		if (element.getElementType() != IJavaElement.COMPILATION_UNIT)
			return false;
		if (!"package-info.java".equals(element.getElementName())) //$NON-NLS-1$
			return false;
		if (element.getParent().getElementType() != IJavaElement.PACKAGE_FRAGMENT)
			return false;
		IPackageFragment fragment = (IPackageFragment) element.getParent();
		// forceUpdate skips the staleness check; true is returned for a qualifying unit even when
		// no reload ran.
		if (forceUpdate || needsReload(fragment)) {
			contextHandle.createPackageAnnotation2UML(mapper, fragment).run();
		}
		return true;
	}

	public synchronized void beginRefactoring() {
		// The rename maps start empty for each refactoring, so lookups only follow renames made
		// during this session.
		renamedIds.clear();
		reverseRenamedIds.clear();
		pushState(UMLModelManagerState.REFACTORING_LITERAL);
	}

	public synchronized void endRefactoring() {
		renamedIds.clear();
		reverseRenamedIds.clear();
		popState();
	}

	/**
	 * @param oldId a String
	 * @param newId a String
	 */
	public synchronized void recordRename(String oldId, String newId) {
		// Both directions are kept so findModelElement and updateGeneralizations can map an id
		// forward or back.
		renamedIds.put(oldId, newId);
		reverseRenamedIds.put(newId, oldId);
	}

	public synchronized boolean hasNoRenames() {
		return renamedIds.isEmpty();
	}

	/**
	 * @return HashMap
	 */
	public HashMap getRenamedIds() {
		return renamedIds;
	}

	public final String resolveFullQualifiedName(IType type, String name) {
		// Can return null; callers in this class fall back to Signature.toString of the signature.
		return typeCacheResolver.resolveJavaFullQualifiedName(type, name);
	}

	/**
	 * @param javaHost a IType
	 * @param classifier TemplateableElement
	 * @param sig a String
	 * @return a Type
	 * @throws CoreException
	 */
	public synchronized Type resolveType(IType javaHost, TemplateableElement classifier, String sig) throws CoreException {
		// Type arguments and array dimensions are stripped first: for the signature
		// [Ljava.util.List<QString;>; the erasure is [Ljava.util.List; and its element type
		// Ljava.util.List;, so n is java.util.List.
		String es = Signature.getElementType(Signature.getTypeErasure(sig));

		String n = Signature.toString(es);
		String full_n = resolveFullQualifiedName(javaHost, es);
		// When the resolver cannot qualify the name, the plain name from the signature is used for
		// the lookup.
		if (full_n == null) {
			full_n = n;
		}

		Type t = findType(javaHost, classifier, full_n, n);

		/* Instantiate templates */
		String[] temps = Signature.getTypeArguments(sig);
		// Only a Classifier with type arguments is instantiated; any other result, including null,
		// is returned as found.
		if (temps.length != 0 && t instanceof Classifier) {
			return instantiateTemplate(javaHost, classifier, new TypeNameResolver(this, javaHost), (Classifier) t, temps);
		}
		return t;
	}

	/**
	 * @param javaHost a IType
	 * @param classifier TemplateableElement
	 * @param resolver a AbstractTypeNameResolver
	 * @param uclass a Classifier
	 * @param temps a String[]
	 * @return a Type
	 * @throws CoreException
	 */
	public synchronized Type instantiateTemplate(IType javaHost, TemplateableElement classifier, AbstractTypeNameResolver resolver, Classifier uclass, String[] temps) throws CoreException {
		// The signature joins the classifier's UML qualified name with the raw argument
		// signatures; the context handle turns it into the cache key, so equal arguments reuse one
		// instantiation.
		String signature = buildSignature(UMLModelHelper.getUMLFullQualifiedName(uclass), temps);
		String key = contextHandle.getTemplateSignature(resolver, signature);

		Type uc = (Type) templateTypes.get(key);
		// A cached instantiation is returned before any other check.
		if (uc != null)
			return uc;
		// A classifier with no template signature, or one with no parameters, is not a template
		// and comes back unchanged.
		TemplateSignature template = uclass.getOwnedTemplateSignature();

		if (template == null)
			return uclass;
		if (template.getOwnedParameters().toArray().length == 0)
			return uclass;

		// The instance has the template's metaclass, name, namespace and visibility; its bindings
		// to the arguments are then set through the template helper using a finder bound to the
		// host.
		uc = (org.eclipse.uml2.uml.Type) UMLFactory.eINSTANCE.create(uclass.eClass());
		uc.setName(uclass.getName());
		HelperFactory.namespace.setNamespace(uc, uclass.getNamespace());
		uc.setVisibility(uclass.getVisibility());

		if (uc instanceof TemplateableElement)
			contextHandle.getTemplateHelper().updateTemplateBindings((org.eclipse.uml2.uml.TemplateableElement) uc, uclass, new ClassifierTypeFinder(this, javaHost, classifier), javaHost, temps);

		// Cached before the generals are walked, so a generalization chain that leads back to the
		// same key returns this instance instead of instantiating again.
		templateTypes.put(key, uc);

		Classifier general = null;
		// Each general is instantiated with the same arguments and linked by a new generalization;
		// a general that is not a template comes back as itself and is linked directly.
		for (Object generalObject : ((Collection) uclass.getGenerals())) {
			general = (Classifier) generalObject;
			Type type = instantiateTemplate(javaHost, classifier, resolver, general, temps);
			if (type instanceof Classifier) {
				repository.createGeneralization((org.eclipse.uml2.uml.Classifier) uc, (org.eclipse.uml2.uml.Classifier) type);
			}
		}
		return uc;
	}

	/**
	 * @param qname a String
	 * @param temps a String[]
	 * @return a String
	 */
	private String buildSignature(String qname, String[] temps) {
		// Builds L, the qualified name, the argument signatures joined with no separator inside
		// angle brackets, then a semicolon; for a.B with QString; and QInteger; the result is
		// La.B<QString;QInteger;>;, and with null or no arguments it is La.B;.
		StringBuffer outBuff = new StringBuffer();
		outBuff.append('L');
		outBuff.append(qname);
		if (temps != null && temps.length > 0) {
			outBuff.append('<');
			for (int i = 0; i < temps.length; i++) {
				outBuff.append(temps[i]);
			}
			outBuff.append('>');
		}
		outBuff.append(';');
		return outBuff.toString();
	}

	/**
	 * @param host a IType
	 * @param classifier TemplateableElement
	 * @param full_n a String
	 * @param n a String
	 * @return a Type
	 * @throws CoreException
	 */
	private Type findType(IType host, TemplateableElement classifier, String full_n, String n) throws CoreException {
		// Three lookups in order: the classifier of a Java type found by full name, a type already
		// in the repository under that name, then a template parameter named n found through the
		// hierarchy of classifier (the host's classifier when classifier is null). Null when all
		// three fail.
		IType type = contextHandle.findJavaType(full_n);
		Type t = null;
		if (type != null) {
			t = getOrCreateClassifier(type);
		}
		if (t == null) {
			t = repository.getType(full_n);
		}
		if (t == null) {
			if (classifier == null)
				classifier = getOrCreateClassifier(host);
			t = contextHandle.getTemplateHelper().hierarchyFindTemplateArgumentType(classifier, n);
		}
		return t;
	}

	/**
	 * collectTypes
	 * 
	 * @param unit ICompilationUnit
	 * @param classifierList Collection
	 */
	private void collectTypes(ICompilationUnit unit, Collection classifierList) {
		// Only named classes, interfaces and enums among the unit's top-level types are collected;
		// on a Java model error the error is reported and nothing is added.
		Vector types = new Vector();
		try {
			IType[] ltypes = unit.getTypes();
			for (int i = 0; i < ltypes.length; i++) {
				IType type = ltypes[i];
				if (!JavaModelHelper.isNamedJavaType(type))
					continue;
				if (type.isClass() || type.isInterface() || type.isEnum())
					types.addElement(type);
			}
		}
		catch (JavaModelException exc) {
			contextHandle.handleDialogError(null, exc);
			return;
		}
		for (int i = 0; i < types.size(); i++) {
			// getClassifier creates and caches a classifier for any type not yet mapped, and a
			// failed creation adds null to the list.
			classifierList.add(getClassifier((IType) types.elementAt(i)));
		}
	}

	/**
	 * @param pathname a String
	 * @param parent an IPackageFragment
	 * @return Package
	 */
	public synchronized Package getPackageFor(String pathname, IPackageFragment parent) {
		Package returnValue;
		// A null parent maps to the root package; otherwise the fragment's package is fetched or
		// created.
		if (parent != null) {
			returnValue = getOrCreatePackage(parent);
		}
		else {
			returnValue = getRootPackage();
		}
		return returnValue;
	}

	/**
	 * Return the root package.
	 * 
	 * @return Package
	 */
	public synchronized Package getRootPackage() {
		// Reuses the element cached under the root id when it is a Package; otherwise creates a
		// package named by that id and records an entry so later calls find it.
		String rootId = contextHandle.getPackageRootID();
		Package returnValue;
		NamedElement rootElement = getModelElement(rootId);
		if (rootElement != null && rootElement instanceof Package) {
			returnValue = (org.eclipse.uml2.uml.Package) rootElement;
		} else {
			returnValue = repository.createPackage(rootId);
			getOrCreateEntryFor(rootId, returnValue);
		}

		return returnValue;
	}

	/**
	 * Return the UML Classifier for the given IType. Create the new Classifier
	 * as needed.
	 * 
	 * @param type the Java type to map to a UML Classifier.
	 * @return Classifier
	 */
	public synchronized Classifier getClassifier(IType type) {
		// A cached element under the type's Java id is returned as is; otherwise a classifier is
		// created and, if creation succeeded, its entry is written once more with the same id.
		NamedElement classifier = getModelElementFor(type);
		Classifier returnValue = null;
		if (classifier != null) {
			returnValue = (org.eclipse.uml2.uml.Classifier) classifier;
		}

		if (classifier == null) {
			returnValue = createClassifier(type);
			if (returnValue != null)
				setCacheEntry(type, returnValue);
		}
		else
			returnValue = (org.eclipse.uml2.uml.Classifier) classifier;
		return returnValue;
	}

	/**
	 * @param type IType
	 * @return Classifier
	 */
	private Classifier createClassifier(IType type) {
		// Null for anonymous or local types and on a Java model error. A type that is neither a
		// class nor an enum becomes an Interface.
		if (!JavaModelHelper.isNamedJavaType(type))
			return null;
		NamedElement classifier = null;
		boolean isClass = false;
		boolean isEnum = false;
		try {
			isClass = type.isClass();
			if (!isClass) {
				isEnum = type.isEnum();
			}
		}
		catch (JavaModelException exc) {
			contextHandle.handleDialogError(null, exc);
			return null;
		}
		// The namespace comes from the type's logical parent, which may first create the enclosing
		// package or classifier.
		Namespace namespace = getNamespaceFor(contextHandle.getLogicalParent(type));
		if (isClass) {
			classifier = repository.createClass(namespace);

		}
		else {
			if (isEnum) {
				classifier = repository.createEnumeration(namespace);
			}
			else {
				classifier = repository.createInterface(namespace);
			}
		}
		// The entry is written before setClassifierProperties runs, so lookups of this type made
		// during that call find this classifier instead of creating another.
		setCacheEntry(type, classifier);
		try {
			// A failure while setting properties is printed and the classifier is still returned.
			contextHandle.setClassifierProperties(new ClassifierTypeFinder(this, type), type, (Classifier) classifier);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return (Classifier) classifier;
	}

	/**
	 * needsRefresh
	 * 
	 * @param classifier Classifier
	 * @return boolean
	 */
	public synchronized boolean needsRefresh(Classifier classifier) {

		// True only when an entry holds the classifier's model id and its flag is set;
		// updateCacheEntry sets that flag after each sync.
		CacheEntry entry = findCacheEntry((NamedElement) classifier);
		if (entry == null)
			return false;
		return entry.isDirty();
	}

	/**
	 * Iterate through cached entries in search of one matching the model id of
	 * the given element.
	 * 
	 * @param classifier NamedElement
	 * @return CacheEntry
	 */
	private CacheEntry findCacheEntry(NamedElement classifier) {
		// Linear scan over all entries by model id; the first match is returned, and with
		// duplicates the choice depends on Hashtable order.
		String id = repository.getModelID(classifier);
		CacheEntry entry = null;
		Iterator iterator = cacheEntries.values().iterator();
		while (iterator.hasNext()) {
			entry = (CacheEntry) iterator.next();
			if (entry.matchesModelId(id))
				return entry;
		}
		return null;
	}

	/**
	 * updateCacheEntry
	 * 
	 * @param element NamedElement
	 * @param stamp long
	 * @param ignore boolean
	 */
	public void updateCacheEntry(NamedElement element, long stamp, boolean ignore) {

		// The entry found by model id is also stored under the element's UML id, so one entry
		// object may sit under both the Java id and the UML id.
		CacheEntry entry = findCacheEntry(element);

		String id = contextHandle.getUMLID(element);

		if (entry == null)
			entry = getOrCreateEntryFor(id, element);
		cacheEntries.put(id, entry);
		entry.setDirty(ignore);
		entry.setStamp(stamp);

	}

	/**
	 * Link the given Classifier with its Java type. Return null if no Java type
	 * is found, otherwise the given Classifier.
	 * 
	 * @param classifier org.eclipse.uml2.uml.Classifier
	 * @return org.eclipse.uml2.uml.Classifier
	 */
	public synchronized Classifier refreshClassifier(Classifier classifier) {
		Classifier returnValue = classifier;

		// Null when no Java type backs the classifier; otherwise linkElement syncs it only if
		// needsReload reports the type as stale.
		IType type = contextHandle.findJavaType(returnValue);
		if (type == null)
			return null;
		linkElement(returnValue, type);
		return returnValue;
	}

	/**
	 * @param type the Java type for which to search.
	 * @return the Java2UML mapped Classifier or create a new Classifier mapping
	 */
	public synchronized Classifier resolveClassifier(IType type) {
		// Unlike getClassifier, this also calls linkElement, which syncs the classifier when its
		// type has changed since the last sync.
		Classifier returnValue = (Classifier) getModelElementFor(type);

		if (returnValue == null) {
			returnValue = getClassifier(type);
		}

		linkElement(returnValue, type);

		return returnValue;
	}

	/**
	 * lookupClassifier
	 * 
	 * @param name a String
	 * @return Classifier
	 */
	public synchronized Classifier lookupClassifier(String name) {
		return null;
	}

	/**
	 * @param fragment the IPackageFragment to create a Package for
	 * @return the new Package
	 */
	private org.eclipse.uml2.uml.Package createPackage(IPackageFragment fragment) {
		String name = JavaModelHelper.getElementName(fragment);
		// Only creates the package named after the fragment; callers record the cache entry and
		// run the first sync.
		return repository.createPackage(name);
	}

	/**
	 * findAssociationEnds
	 * 
	 * @param javaHost Type
	 * @return Property[]
	 */
	public synchronized Property[] findAssociationEnds(Type javaHost) {
		// Classifiers are refreshed from their Java types before the repository is searched for
		// ends.
		if (javaHost instanceof Classifier)
			refreshClassifier((Classifier) javaHost);
		return repository.findAssociationEnds(javaHost);
	}

	/**
	 * findFirstAssociationEnd
	 * 
	 * @param association Type
	 * @param element Type
	 * @return Property
	 */
	public synchronized Property findFirstAssociationEnd(Type association, Type element, String takenProperty) {
		if (association instanceof Classifier)
			refreshClassifier((Classifier) association);
		if (element instanceof Classifier)
			refreshClassifier((Classifier) element);
		return repository.findFirstAssociationEnd(association, element, takenProperty);
	}

	/**
	 * findAssociationEndNamed
	 * 
	 * @param association Type
	 * @param element Type
	 * @param from String
	 * @param to String
	 * @return Property
	 */
	public synchronized Property findAssociationEndNamed(Type association, Type element, String from, String to) {
		if (association instanceof Classifier)
			refreshClassifier((Classifier) association);
		// The element side is refreshed only when a non-empty target end name is given.
		if (element instanceof Classifier && to != null && to.length() > 0)
			refreshClassifier((Classifier) element);
		return repository.findAssociationEnd(association, element, from, to);
	}

	/**
	 * Return the UML2 Package for the given IPackageFragment. Create the new
	 * Package as needed.
	 * 
	 * @param fragment IPackageFragment
	 * @return Package
	 */
	public synchronized Package getOrCreatePackage(IPackageFragment fragment) {
		Package p = (Package) getModelElementFor(fragment);
		// A cached package is returned at once unless needsReload reports its declaration as
		// stale; a new one is created, cached and synced with force before its annotations are
		// handled.
		if (p != null && !needsReload(fragment))
			return p;

		// first update the package reference then manage the package annotation
		if (p == null) {
			p = createPackage(fragment);
			setCacheEntry(fragment, p);
			syncElement(p, fragment, true);
		}

		// manage the package info
		IPackageDeclaration[] packageFragments = JavaModelHelper.getAllPackageDeclarations(fragment, true);

		// The stamp is the sum of the declarations' resource stamps, so stamps 100 and 250 give
		// 350; with no declarations the entry gets -1.
		if (packageFragments.length > 0) {

			long stamp = -1;

			for (int i = 0; i < packageFragments.length; i++) {
				if (i == 0)
					stamp = packageFragments[i].getResource().getModificationStamp();
				else
					stamp += packageFragments[i].getResource().getModificationStamp();

			}

			// Setting the flag makes needsReload treat the entry as current until a declaration's
			// stamp changes; the annotation reader then maps the package-info contents.
			updateCacheEntry(p, stamp, true);
			contextHandle.createPackageAnnotation2UML(mapper, fragment, packageFragments).run();
		}
		else {
			updateCacheEntry(p, -1, true);
		}
		return p;
	}

	/**
	 * Return the UML2 Package for the given IPackageFragment. Return null if the
	 * package does not exist.
	 * 
	 * @param fragment the IPackageFragment for which to search.
	 * @return the matching Package reference or null.
	 */
	public synchronized Package getPackage(IPackageFragment fragment) {
		return (Package) getModelElementFor(fragment);
	}

	/**
	 * Create any missing associations for a given Classifier or Interface.
	 */
	public synchronized void createMissingAssociations(Classifier owner, List folders) {

		Collection models = owner.getFeatures();
		Property prop;
		List list = new ArrayList();
		Iterator it = models.iterator();
		while (it.hasNext()) {
			Object element = it.next();
			if (element instanceof Property) {
				list.add(element);
			}
		}

		// Each property whose type is in folders, or every property when folders is null, needs an
		// association: an existing end on that type with the same name is made navigable and takes
		// the property's static flag; otherwise a new association with no aggregation and 0..1 on
		// both ends is created from owner to the type.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			prop = (Property) iterator.next();
			Type type = prop.getType();

			if (folders == null || //
					folders.contains(type)) {
				Property target = null;
				Property ends[] = repository.findAssociationEnds(type);
				String name = prop.getName();

				for (int i = 0; i < ends.length; i++) {
					String bindName = ends[i].getName();
					if (bindName != null && bindName.equals(name)) {
						target = ends[i];
						break;
					}
				}
				if (target == null) {
					repository.createAssociationWithEnds(owner, true, AggregationKind.NONE_LITERAL, name, 0, 1, null, type, false, AggregationKind.NONE_LITERAL, null, 0, 1);
				}
				else {
					target.setName(name);

					if (!target.isNavigable())
						HelperFactory.association.setNavigable(target, true);

					target.setIsStatic(prop.isStatic());
				}
			}
		}
	}

	/**
	 * collectElement
	 * 
	 * @param element IJavaElement
	 * @param acuList Collection
	 */
	public synchronized void collectElement(IJavaElement element, Collection acuList) {
		// A type adds its classifier when one exists, a package fragment always adds its package,
		// and a compilation unit adds each named top-level type; other element kinds add nothing.
		if (element.getElementType() == IJavaElement.TYPE) {
			Classifier classifier = getOrCreateClassifier((IType) element);
			if (classifier != null)
				acuList.add(classifier);
		}
		else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			Package pkg = getOrCreatePackage((IPackageFragment) element);
			acuList.add(pkg);
		} else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {

			collectTypes((ICompilationUnit) element, acuList);
		}
	}

	private Namespace getNamespaceFor(IJavaElement parent) {
		// Units and class files are replaced by their package fragment before the lookup, so the
		// cached namespace or the new one is the package.
		switch (parent.getElementType()) {
			case IJavaElement.COMPILATION_UNIT:
			case IJavaElement.CLASS_FILE:
				parent = parent.getParent();
				break;
		}
		// A cached namespace wins; otherwise the element kind decides, with a type mapping to its
		// classifier, a package fragment to its package, and anything not handled to null.
		Namespace ns = (Namespace) getModelElementFor(parent);
		if (ns != null)
			return ns;

		switch (parent.getElementType()) {
			case IJavaElement.TYPE:
				return getOrCreateClassifier((IType) parent);
			case IJavaElement.COMPILATION_UNIT:
				return getNamespaceFor(parent.getParent());
			case IJavaElement.CLASS_FILE:
				IType type = ((IClassFile) parent).getType();
				if (!JavaModelHelper.isNamedJavaType(type))
					return null;
				String name = type.getFullyQualifiedName();
				type = null;
				while (type == null) {
					int pos = name.lastIndexOf('$');
					if (pos == -1)
						return getNamespaceFor(parent.getParent());
					name = name.substring(0, pos);
					type = contextHandle.findJavaType(name);
				}
				return getClassifier(type);

			case IJavaElement.PACKAGE_FRAGMENT:
				return getOrCreatePackage((IPackageFragment) parent);
		}
		return null;
	}

	/**
	 * getOrCreateClassifier
	 * 
	 * @param type IType
	 * @return Classifier
	 */
	private Classifier getOrCreateClassifier(IType type) {
		// The namespace is computed before createClassifier and, when found, set again afterwards,
		// so the classifier ends up under its logical parent's namespace.
		if (!JavaModelHelper.isNamedJavaType(type))
			return null;
		Classifier classifier = (Classifier) getModelElementFor(type);
		if (classifier != null)
			return classifier;
		IJavaElement parent = contextHandle.getLogicalParent(type);
		Namespace namespace = getNamespaceFor(parent);
		classifier = createClassifier(type);
		if (namespace != null)
			HelperFactory.namespace.setNamespace(classifier, namespace);
		setCacheEntry(type, classifier);
		return classifier;
	}

	public String getJavaID(IJavaElement element) {
		return contextHandle.getJavaID(element);
	}

	public synchronized NamedElement getModelElement(String id) {
		if (id == null)
			return null;

		// A miss removes the cache entry for this id. While refactoring, the lookup is retried
		// with the id this one was renamed from; a null from the reverse map ends the recursion
		// with null.
		NamedElement element = findModelElement(id);

		if (element == null) {
			removeCacheEntry(id);
			// try revert
			if (isRefactoring()) {
				element = getModelElement((String) reverseRenamedIds.get(id));
				if (element == null)
					element = getModelElement((String) reverseRenamedIds.get(id));
			}
		}
		return element;
	}

	private NamedElement findModelElement(String id) {
		if (id == null)
			return null;
		Element returnValue = null;
		// First the model id held by the entry is tried, then the id itself as a model id. Failing
		// both, a rename in either direction is followed to the other id's entry: after
		// renameCacheEntry(a, b), looking up a finds no entry, renamedIds gives b, and b's entry
		// supplies the model id.
		if (cacheEntries.containsKey(id)) {
			CacheEntry entry = (CacheEntry) cacheEntries.get(id);
			returnValue = repository.getModel(entry.getModelId());
		}
		if (returnValue == null) {
			returnValue = repository.getModel(id);
			String renamed = (String) renamedIds.get(id);
			if (renamed != null) {
				if (cacheEntries.containsKey(renamed))
					returnValue = repository.getModel(((CacheEntry) cacheEntries.get(renamed)).getModelId());
			}
			else {
				renamed = (String) reverseRenamedIds.get(id);
				if (renamed != null && cacheEntries.containsKey(renamed)) {
					returnValue = repository.getModel(((CacheEntry) cacheEntries.get(renamed)).getModelId());
				}
			}
		}
		// Elements that are not NamedElement count as not found.
		if (!(returnValue instanceof NamedElement))
			returnValue = null;
		return (NamedElement) returnValue;
	}

	/**
	 * Remove the cache entry with the given id. If the key is null, this is a
	 * NOP.
	 * 
	 * @param id String
	 */
	public void removeCacheEntry(String id) {
		if (id == null)
			return;
		if (cacheEntries.containsKey(id))
			cacheEntries.remove(id);
	}

	/**
	 * Remove any cache entries pointing to the given Element.
	 * 
	 * @param element Element
	 */
	public synchronized void removeCacheEntriesFor(Element element) {
		// Matching is by identity, so every key resolving to this exact element is dropped,
		// including the Java and UML keys of one entry. Resolving each key may itself remove
		// entries whose ids no longer resolve.
		if (element == null)
			return;
		Object key;
		for (java.util.Enumeration e = cacheEntries.keys(); e.hasMoreElements();) {
			key = e.nextElement();
			Element element2 = getModelElement(key.toString());
			if (element2 == element)
				cacheEntries.remove(key);
		}
	}

	/**
	 * @param neTmp NamedElement
	 * @param element IJavaElement
	 */
	public void linkElement(NamedElement neTmp, IJavaElement element) {
		// A missing or deleted Java element leaves the UML element untouched; otherwise the sync
		// runs without force.
		if (element == null || !element.exists())
			return;
		syncElement(neTmp, element, false);
	}

	/**
	 * syncElement
	 * 
	 * @param element NamedElement
	 * @param jElement IJavaElement
	 * @param force boolean
	 */
	public synchronized void syncElement(NamedElement element, IJavaElement jElement, boolean force) {

		// Without force nothing happens unless needsReload says the Java side changed. The
		// namespace is always updated first; then a classifier backed by a type gets a full member
		// sync, and a package gets dependency capture only when the handle asks for complete
		// package dependencies.
		if (jElement == null || !jElement.exists())
			return;

		if (!force && !needsReload(jElement))
			return;

		updateNamespace(element, jElement);
		if (element instanceof Classifier) {
			if (jElement.getElementType() == IJavaElement.TYPE) {
				try {
					syncClassifier((Classifier) element, (IType) jElement, force);
				}
				catch (CoreException exc) {
					// A CoreException from the classifier sync is printed and not passed on.
					exc.printStackTrace();
					return;
				}
			}
		}
		else if (jElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			if (!contextHandle.isReverseCaptureCompletePackageDependency())
				return;

			getDependencyCapture().updateDependencies((IPackageFragment) jElement, (org.eclipse.uml2.uml.Package) element, ObjectConstants.NullProgressMonitor);
		}
	}

	/**
	 * @param prefix a String
	 */
	public synchronized Hashtable getEntriesWithPrefix(String prefix) {
		// Maps element to id, keeping only classifiers whose owner is a package, so nested
		// classifiers and packages are left out; resolving each key may drop entries that no
		// longer resolve.
		Hashtable entries = new Hashtable();
		Object key;
		NamedElement element;
		for (java.util.Enumeration e = cacheEntries.keys(); e.hasMoreElements();) {
			key = e.nextElement();
			String id = key.toString();
			if (!id.startsWith(prefix))
				continue;
			element = getModelElement(key.toString());
			Namespace ownerNS = element == null ? null : element.getNamespace();
			if (element instanceof Classifier && ownerNS instanceof Package)
				entries.put(element, id);
		}
		return entries;
	}

	/**
	 * @param type IType
	 * @param classifier Classifier
	 * @param ignore boolean
	 * @return boolean
	 */
	public synchronized boolean matchesClassifier(IType type, Classifier classifier, boolean ignore) {
		// The name test is skipped when ignore is set. Members are compared only when needsRefresh
		// is true; the superclass and interfaces are always compared.
		if (!ignore && !JavaModelHelper.getElementName(type).equals(classifier.getName()))
			return false;
		if (needsRefresh(classifier)) {
			Classifier classifier2 = null;
			Property property = null;
			Operation operation = null;
			/*
			 * Compare classifier features with type members.
			 */
			Hashtable uprops = new Hashtable();
			Hashtable uops = new Hashtable();
			Hashtable sclaz = new Hashtable();
			Object feature;
			// Features are indexed by name, operations by the handle's complete name; duplicate
			// names share one slot, so the size checks below count them once.
			for (Iterator j = ((Collection) classifier.getFeatures()).iterator(); j.hasNext();) {
				feature = j.next();
				if (feature instanceof Property) {
					property = (Property) feature;
					uprops.put(property.getName(), property);
				}
				else if (feature instanceof Operation) {
					operation = (Operation) feature;
					uops.put(contextHandle.getCompleteName(operation), operation);
				}
				else if (feature instanceof Classifier) {

					classifier2 = (org.eclipse.uml2.uml.Classifier) feature;
					sclaz.put(classifier2.getName(), classifier2);
				}
			}
			IField field;
			IMethod method;
			IType stype;

			IField[] fields = (org.eclipse.jdt.core.IField[]) null;
			IMethod[] methods = (org.eclipse.jdt.core.IMethod[]) null;
			IType[] types = (org.eclipse.jdt.core.IType[]) null;
			try {
				fields = type.getFields();
				methods = type.getMethods();
				types = type.getTypes();
			}
			catch (JavaModelException exc) {
				contextHandle.getBridge().error(exc);
				return false;
			}
			// Field, method and nested type counts must equal the property, operation and nested
			// classifier counts, and each Java member must find a UML feature of the same name.
			if (fields.length != uprops.size())
				return false;
			if (methods.length != uops.size())
				return false;
			if (types.length != sclaz.size())
				return false;

			for (int i = 0; i < fields.length; i++) {
				field = fields[i];
				property = (org.eclipse.uml2.uml.Property) uprops.get(field.getElementName());
				if (property == null)
					return false;
			}
			for (int i = 0; i < methods.length; i++) {
				method = methods[i];
				operation = (org.eclipse.uml2.uml.Operation) uops.get(contextHandle.getCompleteName(method));
				if (operation == null)
					return false;
			}
			for (int i = 0; i < types.length; i++) {
				stype = types[i];
				classifier2 = (org.eclipse.uml2.uml.Classifier) sclaz.get(JavaModelHelper.getElementName(stype));
				if (classifier2 == null)
					return false;
			}
		}
		/*
		 * Compare super class
		 */
		Collection parents = classifier.getGeneralizations();
		Vector uclazs = new Vector();
		Hashtable ucifs = new Hashtable();
		Generalization generalization;
		Classifier parent;
		for (Iterator i = parents.iterator(); i.hasNext();) {
			generalization = (Generalization) i.next();
			parent = generalization.getGeneral();
			if (parent instanceof org.eclipse.uml2.uml.Class) {
				uclazs.add(UMLModelHelper.getUMLFullQualifiedName(parent));
			}
			else if (parent instanceof Interface) {
				ucifs.put(UMLModelHelper.getUMLFullQualifiedName(parent), generalization);
			}
		}
		String superSig;
		try {
			// Both sides must agree on whether there is a superclass. With exactly one UML class
			// general its qualified name must equal the resolved Java superclass name; with two or
			// more no name is checked.
			superSig = type.getSuperclassTypeSignature();
			if (superSig == null && uclazs.size() != 0)
				return false;
			if (superSig != null && uclazs.size() == 0)
				return false;
			if (superSig != null && uclazs.size() == 1) {
				String superFullQN = resolveFullQualifiedName(type, superSig);
				if (superFullQN == null) {
					superFullQN = Signature.toString(superSig);
				}
				if (!superFullQN.equals(uclazs.elementAt(0)))
					return false;
			}
			// The interface count must match and each source interface name, resolved against the
			// type, must be a UML interface general.
			String[] interfaces = type.getSuperInterfaceNames();
			if (interfaces.length != ucifs.size())
				return false;
			for (int i = 0; i < interfaces.length; i++) {
				String ifsig = resolveFullQualifiedName(type, interfaces[i]);
				if (ucifs.get(ifsig) == null)
					return false;
			}

		}
		catch (JavaModelException exc) {
			contextHandle.handleDialogError(null, exc);
			return false;
		}

		return true;
	}

	/**
	 * updateGeneralizations
	 * 
	 * @param classifier Classifier
	 * @param jType IType
	 */
	public synchronized void updateGeneralizations(Classifier classifier, IType jType) {

		// The superclass keeps at most one class generalization and the others are deleted;
		// interface and enumeration generalizations not named by the Java type are deleted at the
		// end.
		Collection generalizations = classifier.getGeneralizations();
		Iterator i = generalizations.iterator();
		Generalization gen;
		Vector discardGens = new Vector();
		Hashtable noSuchIfs = new Hashtable();
		Classifier parent;
		Generalization superGen = null;
		IType superJType = null;
		Classifier superParent = null;
		String superCEQN = null;
		String superSig;
		// A Java type that no longer exists leaves the generalizations as they are.
		if (!jType.exists())
			return;
		try {
			superSig = jType.getSuperclassTypeSignature();
			if (superSig != null) {
				superCEQN = resolveFullQualifiedName(jType, superSig);
				if (superCEQN == null) {
					superCEQN = Signature.toString(superSig);
				}
				// superParent stays null when no Java type is found for the superclass name or no
				// classifier can be made for it.
				superJType = contextHandle.findJavaType(superCEQN);
				if (superJType != null)
					superParent = getOrCreateClassifier(superJType);
			}
		}
		catch (JavaModelException exc) {

			contextHandle.getBridge().error(exc);
			return;
		}
		while (i.hasNext()) {
			gen = (Generalization) i.next();
			parent = gen.getGeneral();
			// The first class generalization is kept; a later one whose general is the Java
			// superclass's classifier takes its place and the earlier one is discarded; any other
			// class generalization is discarded.
			if (parent instanceof org.eclipse.uml2.uml.Class) {
				/* Super class */
				if (superGen == null) {
					superGen = gen;
				}
				else if (superParent != null && parent.equals(superParent)) {
					discardGens.addElement(superGen);
					superGen = gen;
				}
				else
					discardGens.addElement(gen);
			}
			else if (parent instanceof Interface) {
				// Interface and enumeration generalizations are indexed by qualified name;
				// whatever is still in this map after the interface loop is deleted.
				noSuchIfs.put(UMLModelHelper.getUMLFullQualifiedName(parent), gen);
			} else if (parent instanceof Enumeration) {
				noSuchIfs.put(UMLModelHelper.getUMLFullQualifiedName(parent), gen);
			}
		}
		String superFullQN;
		try {
			// No Java superclass discards the kept class generalization. With a kept one but no
			// classifier for the superclass, its general is renamed to the superclass's simple
			// name instead of being replaced; with a classifier, the general is retargeted when
			// its qualified name differs. With none kept, a generalization is created when a
			// classifier exists.
			if (superSig == null) {
				if (superGen != null)
					discardGens.addElement(superGen);
			}
			else if (superGen != null) {
				if (superParent == null) {

					parent = superGen.getGeneral();
					removeCacheEntriesFor(parent);
					String simpleName = Signature.getSimpleName(Signature.toString(superSig));
					parent.setName(simpleName);
					if (superJType != null)

						setCacheEntry(superJType, parent);
				}
				else if (!UMLModelHelper.getUMLFullQualifiedName(superGen.getGeneral()).equals(superCEQN)) {
					superGen.setGeneral(superParent);
				}
			}
			else {
				if (superParent != null) {
					repository.createGeneralization(classifier, superParent);
				}
			}
			for (int j = 0; j < discardGens.size(); j++) {
				gen = (Generalization) discardGens.elementAt(j);
				repository.deleteObject(gen);
			}

			String[] superInterfaces = jType.getSuperInterfaceTypeSignatures();
			String superIfFullQN;
			for (int j = 0; j < superInterfaces.length; j++) {
				superFullQN = resolveFullQualifiedName(jType, superInterfaces[j]);
				if (superFullQN == null)
					continue;
				superIfFullQN = null;
				// While renames are recorded, the resolved name is mapped through the rename maps
				// via class ids, so a generalization still indexed under the name on the other
				// side of a rename is found.
				if (!renamedIds.isEmpty()) {
					String classId = contextHandle.classNameToID(superFullQN);
					superIfFullQN = (String) renamedIds.get(classId);
					if (superIfFullQN == null) {
						superIfFullQN = (String) reverseRenamedIds.get(classId);
					}
					if (superIfFullQN != null)
						superFullQN = contextHandle.idToClassName(superIfFullQN);
				}
				// A found generalization leaves noSuchIfs and so survives; an interface without
				// one gets a new generalization when its Java type can be found.
				gen = (org.eclipse.uml2.uml.Generalization) noSuchIfs.get(superFullQN);
				if (gen != null)
					noSuchIfs.remove(superFullQN);
				else {
					IType superInterface = contextHandle.findJavaType(superFullQN);
					if (superInterface != null) {
						superParent = getClassifier(superInterface);
						repository.createGeneralization(classifier, superParent);
					}
				}
			}
			for (Iterator j = noSuchIfs.values().iterator(); j.hasNext();) {
				gen = (Generalization) j.next();
				repository.deleteObject(gen);
			}
		}
		catch (JavaModelException exc) {
			contextHandle.handleDialogError(null, exc);
			return;
		}
	}

	/**
	 * Let the context handle recognize properties of the types whose methods
	 * were queued.
	 * 
	 * @param pm IProgressMonitor
	 */
	public void refreshRepositoryPending(IProgressMonitor pm) {
		// The queue is swapped for a new map first, so elements queued while this runs wait for
		// the next call. Existing, writable methods are grouped by declaring type into sets of
		// Java ids; other element kinds are dropped.
		HashMap pending = pendingJavaElements;
		pendingJavaElements = new HashMap();
		HashMap types = new HashMap();
		IType parent;
		HashSet properties;
		String handleId;
		for (Iterator i = pending.values().iterator(); i.hasNext();) {
			IJavaElement element = (IJavaElement) i.next();
			if (!element.exists() || element.isReadOnly())
				continue;
			else if (element.getElementType() == IJavaElement.METHOD) {
				IMethod method = (IMethod) element;
				parent = (IType) method.getParent();
				handleId = parent.getHandleIdentifier();
				if (!parent.exists())
					continue;
				properties = (HashSet) types.get(handleId);
				if (properties == null) {
					properties = new HashSet();
					types.put(handleId, properties);
				}
				properties.add(contextHandle.getJavaID(method));
			}
		}
		// Each type's annotation is cleared before property recognition and again when the handle
		// reports a recognized property, so later readers build an annotation reflecting the
		// change.
		for (Iterator i = types.keySet().iterator(); i.hasNext();) {
			handleId = (String) i.next();
			properties = (HashSet) types.get(handleId);
			parent = (IType) JavaCore.create(handleId);

			if (!parent.exists())
				continue;
			markTypeDirty(parent);
			if (contextHandle.recognizeProperty(parent, properties, getOrCreateClassifierAnnotation(parent), pm)) {
				markTypeDirty(parent);
			}
		}
	}

	/**
	 * isReverseDetectionActive
	 * 
	 * @return boolean
	 */
	public boolean isReverseDetectionActive() {
		// Active only with the option on, in the runtime state, and with something queued.
		if (contextHandle.isReversePropertyDetection() && getState() == UMLModelManagerState.RUNTIME_LITERAL && !pendingJavaElements.isEmpty())
			return true;
		return false;
	}

	/**
	 * syncClassifier
	 * 
	 * @param classifier Classifier
	 * @param type IType
	 * @param ignore boolean
	 * @throws CoreException
	 */
	public synchronized void syncClassifier(Classifier classifier, IType type, boolean ignore) throws CoreException {
		if (!type.exists())
			return;

		// Queued methods are processed first, even when the type then turns out not to need
		// reloading; ignore lets the sync run past needsReload.
		if (isReverseDetectionActive()) {
			IProgressMonitor pm = ObjectConstants.NullProgressMonitor;
			refreshRepositoryPending(pm);
		}
		if (!ignore && !needsReload(type))
			return;

		if (!type.exists())
			return;

		// The finder is bound to this classifier as its templateable element; pop runs in finally
		// so it happens even when member sync throws.
		ClassifierTypeFinder ctfinder = new ClassifierTypeFinder(this, type, classifier);
		try {
			syncClassifierMembers(classifier, type, ctfinder);

		}
		catch (RuntimeException rte) {
			throw rte;
		}
		finally {
			ctfinder.pop();
		}
	}

	/**
	 * Synchronize the generalizations, features and nested classifiers of the
	 * given Classifier with the given Java type.
	 * 
	 * @param classifier Classifier
	 * @param type IType
	 * @param finder AbstractTypeFinder
	 * @throws CoreException
	 */
	public synchronized void syncClassifierMembers(Classifier classifier, IType type, AbstractTypeFinder finder) throws CoreException {
		// Order: generalizations, then features through the synchronizer, then nested classifiers,
		// then the cache stamp, annotations and dependencies.
		updateGeneralizations(classifier, type);
		classifierSynchronizer.synchronize(classifier, type);
		Collection classifiers = HelperFactory.type.getNestedClassifiers(classifier);

		Vector oldTypes = new Vector();
		Object object;
		Classifier nestedClassifier;
		String name;
		Hashtable mappedClarifiers = new Hashtable();
		// Nested classifiers are indexed by name; a second one with a name already seen goes
		// straight to oldTypes as surplus.
		for (Iterator i = classifiers.iterator(); i.hasNext();) {
			object = i.next();
			if (!(object instanceof Classifier))
				continue;
			nestedClassifier = (org.eclipse.uml2.uml.Classifier) object;
			name = nestedClassifier.getName();
			if (mappedClarifiers.containsKey(name)) {
				oldTypes.add(nestedClassifier);
			}
			else {
				mappedClarifiers.put(name, nestedClassifier);
			}
		}

		IType[] types = type.getTypes();

		if (types != null) {
			Vector newTypes = new Vector();
			IType nestedType;
			for (int i = 0; i < types.length; i++) {
				nestedType = types[i];
				name = JavaModelHelper.getElementName(nestedType);

				// A Java nested type with a classifier of the same name gets its properties
				// updated and leaves the map; one without waits in newTypes.
				nestedClassifier = (org.eclipse.uml2.uml.Classifier) mappedClarifiers.get(name);
				// Create a new Classifier as needed.
				if (nestedClassifier == null) {
					newTypes.add(nestedType);
					continue;
				} else {
					mappedClarifiers.remove(name);
				}
				contextHandle.setClassifierProperties(finder, nestedType, nestedClassifier);
			}
			// Collect the inner classifiers that no longer have IType references.
			for (Iterator i = mappedClarifiers.values().iterator(); i.hasNext();) {
				nestedClassifier = (Classifier) i.next();
				oldTypes.add(nestedClassifier);
			}
			// Create classifiers for the new types not covered by a surplus classifier.
			Iterator i = oldTypes.iterator();
			for (int j = 0; j < newTypes.size(); j++) {
				nestedType = (IType) newTypes.elementAt(j);
				// Ensure that anonymous types are ignored.
				if (!JavaModelHelper.isNamedJavaType(nestedType))
					continue;
				nestedClassifier = null;
				if (i.hasNext())
					nestedClassifier = (org.eclipse.uml2.uml.Classifier) i.next();
				if (nestedClassifier == null)
					createClassifier(nestedType);
				else {
					removeCacheEntriesFor(nestedClassifier);
					nestedClassifier.setName(JavaModelHelper.getElementName(nestedType));
					setCacheEntry(nestedType, nestedClassifier);
					contextHandle.setClassifierProperties(finder, nestedType, nestedClassifier);
				}
			}
			// Remove orphans.
			for (; i.hasNext();) {
				NamedElement element = (NamedElement) i.next();
				// check whether the element is used to generate a template
				// implementation
				if (contextHandle.getTemplateHelper().isUsedElement(element))
					continue;

				repository.deleteObject(element);
			}
		}

		// update the cache
		IResource resource = type.getResource();
		// The entry takes the resource's stamp, or -1 when the type has no resource, and its flag
		// is set.
		long stamp = resource == null ? -1 : resource.getModificationStamp();
		updateCacheEntry(classifier, stamp, true);

		// The annotation reader and cache manager run only for source types; dependencies are
		// captured for binary types too.
		if (!type.isBinary()) {
			contextHandle.createJavaTypeAnnotation2UML(mapper, type, classifier).run();
			cacheManager.update(getOrCreateClassifierAnnotation(type));
		}

		getDependencyCapture().updateDependencies(type, classifier, getOrCreateClassifierAnnotation(type), ObjectConstants.NullProgressMonitor);
	}

	/**
	 * @param owner Classifier
	 * @param element IField
	 * @param property org.eclipse.uml2.uml.Property
	 */
	private void syncField(Classifier owner, IField element, Property property) {
		// Returns early when the property has no name or type, or when either qualified type name
		// is unknown.
		String jpname = element.getElementName();
		String upname = property.getName();
		Type uptype = property.getType();

		if (uptype == null || upname == null)
			return;
		String jptype = contextHandle.getJavaFullTypeName(element);
		if (jptype == null)
			return;
		String uname = UMLModelHelper.getUMLFullQualifiedName(uptype);
		if (uname == null)
			return;
		/* synchronize property name */
		Property bind[];
		// Names differ but the types agree: association ends of that type with the old name are
		// renamed to the field's name and take the property's static flag. Names agree but the
		// types differ: the target ends are deleted.
		if (!jpname.equals(upname) && jptype.equals(uname)) {
			bind = repository.findAssociationEnds(uptype, upname);
			for (int i = 0; i < bind.length; i++) {
				bind[i].setName(jpname);
				bind[i].setIsStatic(property.isStatic());
			}
		}
		if (jpname.equals(upname) && !jptype.equals(uname)) {
			repository.deleteTargetAssociationEnds(owner, uptype, upname);
		}
	}

	/**
	 * @param host Classifier
	 * @param element IMethod
	 * @param mname a String
	 * @param property org.eclipse.uml2.uml.Property
	 */
	private void syncMethod(Classifier host, IMethod element, String mname, Property property) {
		// Same rename rule as syncField, comparing the method's return type with the property's
		// type and renaming ends to mname; it never deletes ends.
		String upname = property.getName();
		Type uptype = property.getType();
		if (uptype == null || upname == null)
			return;
		String jptype = contextHandle.getJavaFullReturnSimpleTypeName(element);
		if (jptype == null)
			return;
		String uname = UMLModelHelper.getUMLFullQualifiedName(uptype);
		if (uname == null)
			return;
		/* synchronize property name */
		Property bind[];
		if (!mname.equals(upname) && jptype.equals(uname)) {
			bind = repository.findAssociationEnds(uptype, upname);
			for (int i = 0; i < bind.length; i++) {
				bind[i].setName(mname);
			}
		}
	}

	/**
	 * updateNamespace
	 * 
	 * @param element NamedElement
	 * @param jElement IJavaElement
	 */
	public synchronized void updateNamespace(NamedElement element, IJavaElement jElement) {
		IJavaElement parent = null;
		NamedElement model = null;
		// Each package or type parent is mapped in turn and the last mapped one wins, creating
		// packages or classifiers as needed; with none, the element goes to the root model.
		IJavaElement pfs[] = contextHandle.getAllJavaParentPackages(jElement);

		for (int i = 0; i < pfs.length; i++) {
			parent = pfs[i];

			switch (parent.getElementType()) {

				case IJavaElement.PACKAGE_FRAGMENT:
					model = (Namespace) getOrCreatePackage((IPackageFragment) parent);

					break;
				case IJavaElement.TYPE:

					model = getClassifier((IType) parent);

			}
		}
		if (model == null)
			model = repository.getRootModel();
		HelperFactory.namespace.setNamespace(element, (org.eclipse.uml2.uml.Namespace) model);
	}

	/**
	 * refreshElement
	 * 
	 * @param element IJavaElement
	 */
	public synchronized void refreshElement(IJavaElement element) {
		// After the package-info check the whole cache is swept: ids that no longer resolve are
		// removed, packages whose qualified name no longer exists in the project are deleted, and
		// classifiers with no existing Java type are deleted with their relationships.
		updatePackageAnnotation(element, true);
		NamedElement ownedMember;
		String entryId;
		for (java.util.Enumeration e = cacheEntries.keys(); e.hasMoreElements();) {
			entryId = (String) e.nextElement();
			ownedMember = getModelElement(entryId);
			if (ownedMember == null) {

				// remove from cache
				removeCacheEntry(entryId);
				continue;
			}
			String qualifiedName = UMLModelHelper.getUMLFullQualifiedName(ownedMember);

			if (ownedMember instanceof org.eclipse.uml2.uml.Package) {
				if (UMLModelHelper.findPackage(getProject(), qualifiedName) == null) {
					removeCacheEntry(entryId);
					repository.deleteObject(ownedMember);
				}
				continue;
			}

			if (ownedMember instanceof Classifier) {
				IType jclass = contextHandle.findJavaType(qualifiedName);
				if (jclass == null || !jclass.exists()) {
					removeCacheEntry(entryId);
					deleteClassifier((Classifier) ownedMember);
				}
			}
		}
	}

	/**
	 * deleteClassifier
	 * 
	 * @param classifier Classifier
	 */
	public synchronized void deleteClassifier(Classifier classifier) {
		/* Remove any association ends */
		Element member;
		// Association ends are looked up only when the classifier has a namespace. Deleting an end
		// that leaves the association with fewer than two member ends also deletes the remaining
		// ends and the association.
		if (classifier.getNamespace() != null) {
			Property[] aends = repository.findAssociationEnds(classifier);
			for (int i = 0; i < aends.length; i++) {
				Property property = aends[i];
				Association assoc = property.getAssociation();
				repository.deleteObject(property);
				if (assoc.getMemberEnds().size() < 2) {
					/* Remove orphan associations */
					Object[] ends = assoc.getMemberEnds().toArray();
					for (int j = 0; j < ends.length; j++) {
						member = (org.eclipse.uml2.uml.Element) ends[j];
						repository.deleteObject(member);
					}
					repository.deleteObject(assoc);
				}
			}
		}
		/* Remove any generalizations */
		org.eclipse.uml2.uml.Generalization generalization;
		// Generalizations and specializations are detached on both sides before each is deleted.
		Object[] generalizations = classifier.getGeneralizations().toArray();
		for (int i = 0; i < generalizations.length; i++) {
			generalization = (org.eclipse.uml2.uml.Generalization) generalizations[i];
			generalization.setGeneral(null);
			generalization.setSpecific(null);
			repository.deleteObject(generalization);
		}
		/* Remove any specializations */
		generalizations = repository.findSpecializations(classifier).toArray();
		for (int i = 0; i < generalizations.length; i++) {
			generalization = (org.eclipse.uml2.uml.Generalization) generalizations[i];
			generalization.setGeneral(null);
			generalization.setSpecific(null);
			repository.deleteObject(generalization);
		}
		/* Remove the classifier */
		repository.deleteObject(classifier);
	}

	/**
	 * Return the UML Element corresponding to the given IJavaElement. Return null
	 * if there is no current cache entry to be found.
	 * 
	 * @param element IJavaElement
	 * @return Element
	 */
	public NamedElement getModelElementFor(IJavaElement element) {
		// Goes through getModelElement, so rename following and removal of unresolvable entries
		// apply here too.
		return getModelElement(getJavaID(element));
	}

	/**
	 * Make a record of a new id tuple.
	 * 
	 * @param element IJavaElement
	 * @param returnValue NamedElement
	 */
	private void setCacheEntry(IJavaElement element, NamedElement returnValue) {
		// An entry already under the Java id is reused and only its model id replaced.
		getOrCreateEntryFor(getJavaID(element), returnValue);
	}

	/**
	 * Move the cache entry of oldId to newId, recording the rename while
	 * refactoring.
	 * 
	 * @param oldId String
	 * @param newId String
	 */
	public synchronized void renameCacheEntry(String oldId, String newId) {
		// The entry object moves to the new key; the rename is recorded only in the refactoring
		// state.
		Object entry = cacheEntries.get(oldId);
		if (entry != null) {
			cacheEntries.remove(oldId);
			cacheEntries.put(newId, entry);
		}

		if (getState() == UMLModelManagerState.REFACTORING_LITERAL) {
			renamedIds.put(oldId, newId);
			reverseRenamedIds.put(newId, oldId);
		}
	}

	/**
	 * getOrCreateEntryFor
	 * 
	 * @param umlid a String
	 * @param element NamedElement
	 * @return CacheEntry
	 */
	private CacheEntry getOrCreateEntryFor(String umlid, NamedElement element) {
		// Keys the entry by the given id and stores the repository's model id for the element.
		return getOrCreateCacheEntry(umlid, repository.getModelID(element));
	}

	/**
	 * getOrCreateCacheEntry
	 * 
	 * @param id String
	 * @param newModelId String
	 * @return CacheEntry
	 */
	public final CacheEntry getOrCreateCacheEntry(String id, final String newModelId) {
		// An existing entry keeps its flag, stamp and annotation and only takes the new model id;
		// a new one starts with stamp -1 and the flag clear.
		CacheEntry entry = (CacheEntry) cacheEntries.get(id);

		if (entry == null) {

			entry = new CacheEntry() {

				public static final int DIRTY_FLAG = 0x00000001;

				public String modelId;

				public long stamp = -1;

				public int flags = 0;

				// Held weakly, so an annotation can be collected; getAnnotation then returns null
				// and callers build a new one.
				public WeakReference annotationRef;

				{
					this.modelId = newModelId;
				}

				public void setDirty(boolean dirty) {
					if (dirty) {
						flags |= DIRTY_FLAG;
					}
					else
						flags &= ~DIRTY_FLAG;
				}

				public boolean isDirty() {
					if ((flags & DIRTY_FLAG) == DIRTY_FLAG) {
						return true;
					}
					else {
						return false;
					}
				}

				public boolean matchesModelId(String anId) {
					return modelId.equals(anId);
				}

				// A stamp of -1 defers to the flag; otherwise any difference counts as stale, so a
				// stored 350 against 351 is stale and against 350 is not.
				public boolean isStale(long timestamp) {
					if (timestamp == -1) {
						return isDirty();
					}
					if (stamp != timestamp)
						return true;
					return false;
				}

				public void clearDirty() {
					setDirty(false);

				}

				public IModelAnnotation getAnnotation() {
					if (annotationRef == null)
						return null;
					return (IModelAnnotation) annotationRef.get();
				}

				public void setAnnotation(IModelAnnotation annotation) {
					annotationRef = new WeakReference(annotation);
				}

				public void clearAnnotation() {
					annotationRef = null;
				}

				public long getStamp() {
					return stamp;
				}

				public void setStamp(long stamp) {
					this.stamp = stamp;
				}

				public String getModelId() {
					return modelId;
				}

				public void setModelId(String modelId) {
					this.modelId = modelId;
				}
			};
		}

		// Put back even when it already existed, keeping the same object under this key with the
		// new model id.
		cacheEntries.put(id, entry);
		entry.setModelId(newModelId);
		return entry;
	}

	/**
	 * getDimension
	 * 
	 * @param element to retrieve dimension from
	 * @return dimension
	 */
	public int getDimension(NamedElement element) {
		return stereotypeHelper.getDimension(element);
	}

	/**
	 * setDimension
	 * 
	 * @param element to set dimension on
	 * @param dimension the dimension to set
	 */
	public void setDimension(NamedElement element, int dimension) {
		stereotypeHelper.setDimension(element, dimension);
	}

	/**
	 * Find the cache entry for the given id.
	 * 
	 * @param id
	 * @return the cache entry or null
	 */
	public final CacheEntry getCacheEntry(String id) {
		return (CacheEntry) cacheEntries.get(id);
	}

	/**
	 * Find the cache entry for the given Java element.
	 * 
	 * @param element
	 * @return the cache entry or null
	 */
	public final CacheEntry getCacheEntryFor(IJavaElement element) {
		return getCacheEntry(getJavaID(element));
	}

	/**
	 * markDirty
	 * 
	 * @param element IJavaElement
	 */
	public void markDirty(IJavaElement element) {
		// Clears the flag on the element's entry, which makes isStaleEntry report that entry stale
		// on the next needsReload.
		CacheEntry entry = getCacheEntryFor(element);
		if (entry != null)
			entry.clearDirty();
	}

	/**
	 * needsReload
	 * 
	 * @param element IJavaElement
	 * @return boolean
	 */
	public boolean needsReload(IJavaElement element) {

		// Nothing reloads while the repository reports hasRepository. Types are stale with no
		// entry or per isStaleEntry; fields and methods follow their declaring type; packages are
		// stale with no entry, never stale without an existing package declaration, and otherwise
		// per isStaleEntry on the declaration. Other kinds are never stale.
		if (repository.hasRepository())
			return false;

		switch (element.getElementType()) {
			case IJavaElement.TYPE:
				CacheEntry entry = getCacheEntryFor(element);
				if (entry == null)
					return true;
				return isStaleEntry(entry, element);
			case IJavaElement.FIELD:
			case IJavaElement.METHOD:
				return needsReload(element.getParent());

			case IJavaElement.PACKAGE_FRAGMENT:
				IPackageFragment fragment = (IPackageFragment) element;
				entry = getCacheEntryFor(fragment);
				if (entry == null)
					return true;
				IPackageDeclaration declaration = JavaModelHelper.getPackageDeclarations(fragment);
				if (declaration == null || !declaration.exists()) {
					return false;
				} else {
					return isStaleEntry(entry, declaration);
				}
		}
		return false;
	}

	/**
	 * isStaleEntry
	 * 
	 * @param entry CacheEntry
	 * @param element IJavaElement
	 * @return boolean
	 */
	private boolean isStaleEntry(CacheEntry entry, IJavaElement element) {
		// Without a resource, a working copy is always stale and other elements are stale when the
		// flag is clear. With a resource, a clear flag or a changed stamp is stale; with the flag
		// set and stored stamp 350, a resource at 351 is stale and one at 350 is not. Stale
		// answers drop the annotation except for the resourceless non-working-copy case.
		IResource resource = element.getResource();
		if (resource == null) {
			ICompilationUnit compilationUnit = ((IType) element).getCompilationUnit();
			if (compilationUnit != null && compilationUnit.isWorkingCopy()) {
				entry.clearAnnotation();
				return true;
			}

			return !entry.isDirty();
		}
		if (!entry.isDirty()) {
			entry.clearAnnotation();
			return true;
		}
		if (entry.isStale(resource.getModificationStamp())) {
			entry.clearAnnotation();
			return true;
		}
		return false;
	}

	/**
	 * Load the id counter and the cache entries from the given file.
	 * 
	 * @param file IFile
	 * @param pm IProgressMonitor
	 * @throws CoreException
	 */
	public void loadRenames(IFile file, IProgressMonitor pm) throws CoreException {
		// Layout: the repository counter, then pairs of id and model id as serialized strings,
		// ended by a null object.
		try {
			if (!file.exists())
				return;
			if (!file.isLocal(IResource.DEPTH_ONE) || !file.isSynchronized(IResource.DEPTH_ONE)) {
				file.refreshLocal(IResource.DEPTH_ONE, pm);
			}
			InputStream stream = file.getContents();
			try {
				ObjectInputStream inStream = new ObjectInputStream(stream);
				repository.loadCounter(inStream);
				String entry;
				while (true) {
					entry = (String) inStream.readObject();
					if (entry == null)
						break;
					// Pairs go through getOrCreateCacheEntry, so an id already cached keeps its
					// entry and takes the loaded model id.
					getOrCreateCacheEntry(entry, (String) inStream.readObject());
				}
			}
			finally {
				stream.close();
			}
		}
		catch (java.io.IOException exc) {
		}
		catch (ClassNotFoundException exc) {
			// I/O errors, including an early end of stream, are ignored and keep the entries read
			// so far; an unknown class is reported.
			contextHandle.getBridge().error(exc);
		}
	}

	/**
	 * Return the classifier annotation of the given type, synchronizing the
	 * type first if needed.
	 * 
	 * @param javaHost a IType
	 * @return IClassifierAnnotation
	 */
	public synchronized IClassifierAnnotation getClassifierAnnotation(IType javaHost) {
		// A stale type is synced first so the annotation matches current members; the sync runs
		// without force and so checks needsReload again.
		if (needsReload(javaHost)) {
			syncElement(getClassifier(javaHost), javaHost, false);
		}
		return getOrCreateClassifierAnnotation(javaHost);
	}

	public void markTypeDirty(IType parent) {
		// Only the annotation is dropped; flag and stamp stay, so needsReload is unaffected.
		CacheEntry cache = getCacheEntryFor(parent);
		if (cache != null)
			cache.clearAnnotation();
	}

	/**
	 * refreshRepository
	 * 
	 * @param monitor IProgressMonitor
	 */
	public synchronized void refreshRepository(IProgressMonitor monitor) {
		// Above the limit the cache table, repository and stereotype helper are replaced; rename
		// maps, resolvers and the cache manager are kept.
		if (cacheEntries.size() > MAX_CACHE_SIZE) {
			cacheEntries = new Hashtable();
			repository = contextHandle.createModelRepository(monitor);
			stereotypeHelper = contextHandle.createStereotypeHelper(mapper);
		}
	}

	/**
	 * getOrCreateClassifierAnnotation
	 * 
	 * @param javaHost a IType
	 * @return a IClassifierAnnotation
	 */
	public synchronized IClassifierAnnotation getOrCreateClassifierAnnotation(IType javaHost) {
		// getClassifier runs first so the type has an entry to hold the annotation; without an
		// entry a new annotation is built on every call.
		getClassifier(javaHost);
		CacheEntry cache = getCacheEntryFor(javaHost);
		IClassifierAnnotation an = null;
		if (cache != null) {
			an = (IClassifierAnnotation) cache.getAnnotation();
		}
		if (an == null) {
			an = contextHandle.createClassifierAnnotation(javaHost);
			if (cache != null) {
				cache.setAnnotation(an);
			}
		}
		return an;
	}

	/**
	 * @return boolean
	 */
	public boolean isDiagramLoading() {
		if (getState() == UMLModelManagerState.DIAGRAM_LOADING_LITERAL)
			return true;
		return false;
	}

	/**
	 * getPackageAnnotation
	 * 
	 * @param fragment IPackageFragment
	 * @return IPackageAnnotation
	 */
	public IPackageAnnotation getPackageAnnotation(IPackageFragment fragment) {
		// Shares the cache of getOrCreatePackageAnnotation and passes no declarations when an
		// annotation must be built.
		return getOrCreatePackageAnnotation(fragment, (org.eclipse.jdt.core.IPackageDeclaration[]) null);
	}

	/**
	 * getOrCreatePackageAnnotation
	 * 
	 * @param fragment IPackageFragment
	 * @param pfs IPackageDeclaration[]
	 * @return IPackageAnnotation
	 */
	public synchronized IPackageAnnotation getOrCreatePackageAnnotation(IPackageFragment fragment, IPackageDeclaration[] pfs) {
		// No entry is created here, so an uncached fragment gets a new annotation on each call.
		CacheEntry cache = getCacheEntryFor(fragment);
		IPackageAnnotation annotation = null;
		if (cache != null) {
			annotation = (IPackageAnnotation) cache.getAnnotation();
		}
		if (annotation == null) {
			annotation = contextHandle.createPackageAnnotation(fragment, pfs);
			if (cache != null) {
				cache.setAnnotation(annotation);
			}
		}
		return annotation;
	}

	/**
	 * @param owner
	 * @return the classifier annotation or null
	 */
	public synchronized IClassifierAnnotation getClassifierAnnotationFor(Classifier owner) {
		// Looks up by the classifier's UML id. When nothing is cached, the Java type is mapped and
		// an annotation is built, stored if an entry now exists under that id, and returned either
		// way; with no Java type the result is null.
		String umlid = contextHandle.getUMLID(owner);
		CacheEntry cache = getCacheEntry(umlid);
		IClassifierAnnotation annotation = null;
		if (cache == null || cache.getAnnotation() == null) {
			IType type = contextHandle.findJavaType(owner);
			if (type != null && type.exists()) {
				getClassifier(type);
				annotation = contextHandle.createClassifierAnnotation(type);
				cache = getCacheEntry(umlid);
				if (cache != null)
					cache.setAnnotation(annotation);
			}
		}
		if (cache != null)
			annotation = (IClassifierAnnotation) cache.getAnnotation();
		return annotation;
	}

	/**
	 * collectModel
	 * 
	 * @param toExport ICompilationUnit[]
	 * @param pm IProgressMonitor
	 */
	public void collectModel(ICompilationUnit[] toExport, IProgressMonitor pm) {
		// Units are collected in the exporting state, which makes the synchronizer treat accessors
		// of existing properties as visibility hints; the work uses 60 ticks of the parent
		// monitor, one step per unit.
		pushState(UMLModelManagerState.MODEL_EXPORTING_LITERAL);
		pm.setTaskName("Collect model:");
		IProgressMonitor monitor = new SubProgressMonitor(pm, 60);
		monitor.beginTask("", toExport.length);
		for (int i = 0; i < toExport.length; i++) {
			collectUnit(toExport[i], monitor);
			monitor.worked(1);
		}
		monitor.done();
		popState();
	}

	/**
	 * collectUnit
	 * 
	 * @param cu ICompilationUnit
	 * @param monitor IProgressMonitor
	 */
	public void collectUnit(ICompilationUnit cu, IProgressMonitor monitor) {
		try {
			// The unit's package is mapped first, then every named type including nested ones is
			// resolved and synced if stale; a Java model error stops the unit and keeps the types
			// already mapped.
			IPackageFragment fragment = JavaModelHelper.getPackage(cu);
			if (fragment != null && fragment.exists())
				getOrCreatePackage(fragment);
			IType[] types = cu.getAllTypes();
			for (int j = 0; j < types.length; j++) {
				IType type = types[j];
				if (JavaModelHelper.isNamedJavaType(type)) {
					if (monitor != null)
						monitor.subTask(contextHandle.getJavaFullQualifiedName(type));
					resolveClassifier(type);
				}
			}
		}
		catch (JavaModelException exc) {
			exc.printStackTrace();
			return;
		}
	}

	/**
	 * @param toExport
	 * @param fileName
	 * @param writer
	 * @param pm
	 * @throws IOException
	 */
	public void exportModel(ICompilationUnit[] toExport, String fileName, IExporter writer, IProgressMonitor pm) throws IOException {
		// The repository is filled from the units before the handle writes it.
		collectModel(toExport, pm);
		contextHandle.exportModel(fileName, writer, repository, pm);
	}

	public IProject getProject() {
		return contextHandle.getProject();
	}

	/**
	 * @return IStereotypeHelper
	 */
	public IStereotypeHelper getStereotypeHelper() {
		return stereotypeHelper;
	}

	/**
	 * getState
	 * 
	 * @return UMLModelManagerState
	 */
	public UMLModelManagerState getState() {
		if (stateStack.isEmpty())
			return UMLModelManagerState.RUNTIME_LITERAL;
		return (UMLModelManagerState) stateStack.peek();
	}

	/**
	 * popState
	 * 
	 * @return UMLModelManagerState
	 */
	public UMLModelManagerState popState() {
		if (stateStack.isEmpty())
			return UMLModelManagerState.RUNTIME_LITERAL;
		return (UMLModelManagerState) stateStack.pop();
	}

	/**
	 * popMatchingState
	 * 
	 * @param state UMLModelManagerState
	 * @return UMLModelManagerState
	 */
	public UMLModelManagerState popMatchingState(UMLModelManagerState state) {
		UMLModelManagerState oldState = null;
		// Pops only when the top is this exact state object; otherwise returns null and leaves the
		// stack unchanged.
		if (!stateStack.isEmpty() && stateStack.peek() == state)
			oldState = (UMLModelManagerState) stateStack.pop();
		return oldState;
	}

	/**
	 * pushState
	 * 
	 * @param state UMLModelManagerState
	 */
	public void pushState(UMLModelManagerState state) {
		stateStack.push(state);
	}

	public IUMLModelRepository getRepository() {
		return repository;
	}

	public HashMap getRenamedIdsMap() {
		return renamedIds;
	}

	public HashMap getRenamedIdsReverseMap() {
		return reverseRenamedIds;
	}

	/**
	 * @return the handle
	 */
	public IMapperContextHandle getContextHandle() {
		return contextHandle;
	}

	/**
	 * syncFieldProperty
	 * 
	 * @param ws
	 * @param owner
	 * @param element
	 * @param property
	 */
	public static void syncFieldProperty(UMLModelManager ws, Classifier owner, IField element, Property property) {
		// Static entry point that lets the inner synchronizer reach the private field sync;
		// syncMethodProperty does the same for methods.
		ws.syncField(owner, element, property);
	}

	/**
	 * syncMethodProperty
	 * 
	 * @param ws
	 * @param owner
	 * @param element
	 * @param mname
	 * @param property
	 */
	public static void syncMethodProperty(UMLModelManager ws, Classifier owner, IMethod element, String mname, Property property) {
		ws.syncMethod(owner, element, mname, property);
	}

	/**
	 * Cache entry mapping an id to a model id, with a modification stamp, a
	 * dirty flag and a weakly held annotation.
	 */
	public interface CacheEntry {

		void setDirty(boolean dirty);

		boolean isDirty();

		boolean matchesModelId(String anId);

		/**
		 * In the implementation above, -1 defers to the flag and any other value is compared with
		 * the stored stamp.
		 */
		boolean isStale(long timestamp);

		void clearDirty();

		IModelAnnotation getAnnotation();

		void setAnnotation(IModelAnnotation annotation);

		void clearAnnotation();

		long getStamp();

		void setStamp(long stamp);

		String getModelId();

		void setModelId(String modelId);
	}

	/**
	 * Matches the existing Operations of a Classifier with Java methods, by
	 * name and parameter type names or by complete name.
	 */
	public class OperationMatcher {

		/**
		 * Operations keyed by name(typeName,...) built from simple type names; a null value marks
		 * a signature shared by several operations, which then cannot be matched by signature.
		 */
		public HashMap	operationsBySignature	= new HashMap();
		/**
		 * Operations keyed by the handle's complete name; what is left here after matching is
		 * returned by remaining().
		 */
		public HashMap	operationsByName		= new HashMap();

		public boolean add(Operation operation) {
			String completeName = contextHandle.getCompleteName(operation);
			// A complete name already seen returns false, so the caller treats that operation as
			// surplus.
			if (operationsByName.containsKey(completeName))
				return false;
			String signature = signatureOf(operation);
			// a signature shared by several operations is dropped
			if (operationsBySignature.containsKey(signature))
				operationsBySignature.put(signature, null);
			else
				operationsBySignature.put(signature, operation);
			operationsByName.put(completeName, operation);
			return true;
		}

		public Operation match(IMethod method) {
			// The signature is tried first, then the complete name; a match leaves the maps so no
			// operation is matched twice. An operation foo with a parameter typed String matches a
			// method foo with parameter QString;, both giving foo(String).
			if (operationsByName.isEmpty())
				return null;
			String signature = signatureOf(method);
			Operation operation = (Operation) operationsBySignature.get(signature);
			if (operation != null) {
				String completeName = contextHandle.getCompleteName(operation);
				operationsByName.remove(completeName);
				operationsBySignature.remove(signature);
				return operation;
			}
			String completeName = contextHandle.getCompleteName(method);
			Operation namedOperation = (Operation) operationsByName.get(completeName);
			if (namedOperation != null)
				operationsByName.remove(completeName);
			return namedOperation;
		}

		private String signatureOf(Operation operation) {
			StringBuffer buffer = new StringBuffer(operation.getName());
			Collection parameters = HelperFactory.operation.getParameters(operation);
			boolean first = true;
			buffer.append("(");
			for (Iterator i = parameters.iterator(); i.hasNext();) {
				Parameter parameter = (Parameter) i.next();
				if (first)
					first = false;
				else
					buffer.append(",");
				Type type = parameter.getType();
				// An untyped parameter is written as unknown.
				if (type != null)
					buffer.append(type.getName());
				else
					buffer.append("unknown");
			}
			buffer.append(")");
			return buffer.toString();
		}

		private String signatureOf(IMethod method) {
			StringBuffer buffer = new StringBuffer(method.getElementName());
			String[] parameterTypes = method.getParameterTypes();
			buffer.append("(");
			for (int i = 0; i < parameterTypes.length; i++) {
				// Only the simple name is kept, so Qjava.util.Date; and QDate; both give Date.
				String simpleName = Signature.getSimpleName(Signature.toString(parameterTypes[i]));
				if (i > 0)
					buffer.append(",");
				buffer.append(simpleName);
			}
			buffer.append(")");
			return buffer.toString();
		}

		/**
		 * @return the operations not matched so far
		 */
		public Iterator remaining() {
			return operationsByName.values().iterator();
		}

		public void clear() {
			operationsBySignature.clear();
			operationsByName.clear();
		}
	}

	/**
	 * Synchronizes the properties, operations and enumeration literals of a
	 * Classifier with the members of its Java type.
	 */
	public class ClassifierSynchronizer {

		/**
		 * Working state for one synchronize call, cleared at its start and end.
		 */
		public HashMap			propertiesByName	= new HashMap();
		public OperationMatcher	operationMatcher;
		public HashMap			enumFields;
		public Vector			unmatchedLiterals;
		public Vector			extraProperties;
		public Vector			extraOperations;
		public IType			javaType;
		public IEnumMapper		enumMapper;

		{
			operationMatcher = new OperationMatcher();
			enumFields = new HashMap();
			unmatchedLiterals = new Stack();
			extraProperties = new Stack();
			extraOperations = new Vector();
		}

		/**
		 * @param classifier Classifier
		 * @param type IType
		 * @throws CoreException
		 */
		public void synchronize(Classifier classifier, IType type) throws CoreException {
			// Properties of the classifier are set first; existing properties and operations are
			// then indexed, the UML kind is checked against the Java kind, and properties,
			// operations and enum literals are matched to the type's annotations, with unmatched
			// UML elements reused before anything is created or deleted.
			this.javaType = type;
			enumMapper = contextHandle.createEnumMapper(type);
			ClassifierTypeFinder finder = new ClassifierTypeFinder(UMLModelManager.this, type);
			contextHandle.setClassifierProperties(finder, type, classifier);
			propertiesByName.clear();
			operationMatcher.clear();
			enumFields.clear();
			unmatchedLiterals.clear();
			extraProperties.clear();
			extraOperations.clear();
			for (Iterator i = classifier.getFeatures().iterator(); i.hasNext();) {
				Object feature = i.next();
				if (feature instanceof Property) {
					Property property = (Property) feature;
					String name = property.getName();
					// The first property of each name can be matched; later ones with the same
					// name are surplus.
					if (propertiesByName.containsKey(name))
						extraProperties.add(property);
					else
						propertiesByName.put(name, property);
				}
				else if (feature instanceof Operation) {
					Operation operation = (Operation) feature;
					if (!operationMatcher.add(operation))
						extraOperations.add(operation);
				}
			}
			// A Java kind that no longer fits the classifier is reported by throwing
			// MetadataTypeChanged with the type name.
			if (type.isClass() && !(classifier instanceof org.eclipse.uml2.uml.Class))
				throw new MetadataTypeChanged(type.getElementName());
			boolean isEnum = type.isEnum();
			if (isEnum && !(classifier instanceof Enumeration))
				throw new MetadataTypeChanged(type.getElementName());
			if (type.isInterface() && !(classifier instanceof Interface))
				throw new MetadataTypeChanged(type.getElementName());

			IClassifierAnnotation annotation = getOrCreateClassifierAnnotation(type);
			Collection attributeAnnotations = annotation.getAttributeAnnotations();
			Collection methodAnnotations = annotation.getMethodAnnotations();

			/* Properties */
			if (attributeAnnotations.isEmpty()) {
				// With no attribute annotations every existing property is deleted, duplicates
				// included.
				for (Iterator i = propertiesByName.values().iterator(); i.hasNext();)
					repository.deleteProperty((Property) i.next());
				for (Iterator i = extraProperties.iterator(); i.hasNext();)
					repository.deleteProperty((Property) i.next());
			}
			else {
				HashSet mappedNames = new HashSet();
				HashMap unmappedElements = new HashMap();
				HashMap annotationsByName = new HashMap();
				// Enum constants are set aside for the literal pass. Other fields match a property
				// by the annotated name when the annotation marks an existing property, otherwise
				// by the handle's member property name; unmatched fields wait in unmappedElements.
				for (Iterator i = attributeAnnotations.iterator(); i.hasNext();) {
					IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation) i.next();
					annotationsByName.put(propertyAnnotation.getPropertyName(), propertyAnnotation);
					IField field = (IField) propertyAnnotation.getJavaBinding().getElement();
					if (!field.exists())
						continue;
					if (Flags.isEnum(field.getFlags())) {
						enumFields.put(field.getElementName(), field);
						continue;
					}
					String propertyName;
					if (propertyAnnotation != null && propertyAnnotation.isExistingProperty())
						propertyName = propertyAnnotation.getPropertyName();
					else
						propertyName = contextHandle.getMemberPropertyName(field);
					Property property = (Property) propertiesByName.get(propertyName);
					if (property == null) {
						unmappedElements.put(propertyName, field);
						continue;
					}
					propertiesByName.remove(propertyName);
					mappedNames.add(propertyName);
					contextHandle.setPropertyProperties(finder, property, propertyAnnotation, propertyName);
				}

				HashMap propertiesByMethod = new HashMap();
				// A method with an association end annotation claims the property named by that
				// end. Other methods with an existing annotation and a getter found by the handle
				// claim a property of that name, or queue the getter when no property exists yet.
				for (Iterator i = methodAnnotations.iterator(); i.hasNext();) {
					IMethodAnnotation methodAnnotation = (IMethodAnnotation) i.next();
					IMethod method = (IMethod) methodAnnotation.getJavaBinding().getElement();
					if (!method.exists())
						continue;
					IAssociationEndAnnotation endAnnotation = methodAnnotation.getAssociationEndAnnotation();
					if (endAnnotation != null) {
						String propertyName = endAnnotation.getPropertyName();
						if (propertyName != null) {
							Property property = (Property) propertiesByName.get(propertyName);
							if (property == null) {
								unmappedElements.put(propertyName, method);
							}
							else {
								propertiesByName.remove(propertyName);
								propertiesByMethod.put(method, property);
							}
							mappedNames.add(propertyName);
						}
						continue;
					}
					String propertyName = methodAnnotation.getPropertyName();
					if (propertyName != null && !mappedNames.contains(propertyName) && !unmappedElements.containsKey(propertyName) && methodAnnotation.isExistingAnnotation()) {
						Property property = (Property) propertiesByName.get(propertyName);
						IMethod getter = contextHandle.getPropertyGetter(type, propertyName, annotation);
						if (getter != null) {
							if (property == null) {
								if (!unmappedElements.containsKey(propertyName)) {
									unmappedElements.put(propertyName, getter);
									mappedNames.add(propertyName);
								}
								continue;
							}
							if (method != null) {
								propertiesByName.remove(propertyName);
								propertiesByMethod.put(getter, property);
								mappedNames.add(propertyName);
							}
						}
					}
				}

				// Property details from methods are set only after all claims, using the attribute
				// annotation of the same name when there is one.
				for (Iterator i = propertiesByMethod.keySet().iterator(); i.hasNext();) {
					IMethod method = (IMethod) i.next();
					Property property = (Property) propertiesByMethod.get(method);
					IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation) annotationsByName.get(property.getName());
					contextHandle.setPropertyProperties(finder, property, method, propertyAnnotation);
				}

				// Unmatched properties are reused for the unmapped members.
				for (Iterator i = propertiesByName.values().iterator(); i.hasNext();)
					extraProperties.add(i.next());
				// Spare properties, duplicates first, then unmatched ones, are handed out to
				// unmapped fields and getters, new properties are created when they run out, and
				// leftovers are deleted. With one spare p and unmapped a and b, p is reused for
				// one and a new property made for the other, in HashMap order.
				Iterator spareProperties = extraProperties.iterator();
				for (Iterator i = unmappedElements.keySet().iterator(); i.hasNext();) {
					String name = (String) i.next();
					IJavaElement element = (IJavaElement) unmappedElements.get(name);
					switch (element.getElementType()) {
						case IJavaElement.FIELD: {
							IField field = (IField) element;
							Property property = null;
							if (spareProperties.hasNext())
								property = (Property) spareProperties.next();
							if (property == null)
								property = repository.createProperty(classifier);
							syncFieldProperty(UMLModelManager.this, classifier, field, property);
							if (field.exists()) {
								IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation) annotationsByName.get(name);
								contextHandle.setPropertyProperties(finder, property, propertyAnnotation, name);
							}
							break;
						}
						case IJavaElement.METHOD: {
							IMethod method = (IMethod) element;
							Property property = null;
							if (spareProperties.hasNext())
								property = (Property) spareProperties.next();
							if (property == null)
								property = repository.createProperty(classifier);
							property.setName(name);
							IPropertyAnnotation propertyAnnotation = annotation.findAttributeAnnotation(name);
							contextHandle.setPropertyProperties(finder, property, method, propertyAnnotation);
							syncMethodProperty(UMLModelManager.this, classifier, method, name, property);
							break;
						}
					}
				}
				while (spareProperties.hasNext())
					repository.deleteProperty((Property) spareProperties.next());
			}

			/* Operations */
			if (methodAnnotations.isEmpty()) {
				// With no method annotations every existing operation is deleted.
				for (Iterator i = operationMatcher.remaining(); i.hasNext();)
					repository.deleteOperation((Operation) i.next());
				for (Iterator i = extraOperations.iterator(); i.hasNext();)
					repository.deleteOperation((Operation) i.next());
			}
			else {
				Collection pendingAnnotations = new HashSet(methodAnnotations);
				// In the exporting state, accessors of existing properties are not mapped to
				// operations; they only adjust the property's visibility and are dropped from the
				// pending set.
				if (getState() == UMLModelManagerState.MODEL_EXPORTING_LITERAL) {
					for (Iterator i = HelperFactory.type.getOwnedAttributes(classifier).iterator(); i.hasNext();) {
						Property property = (Property) i.next();
						propertiesByName.put(property.getName(), property);
					}
					// Accessors of existing properties only adjust the property visibility.
					for (Iterator i = annotation.getMethodAnnotations().iterator(); i.hasNext();) {
						IMethodAnnotation methodAnnotation = (IMethodAnnotation) i.next();
						if (!methodAnnotation.isExistingProperty())
							continue;
						IMethod method = (IMethod) methodAnnotation.getJavaBinding().getElement();
						if (method.exists()) {
							String propertyName = methodAnnotation.getPropertyName();
							Property property = (Property) propertiesByName.get(propertyName);
							if (property != null) {
								VisibilityKind methodVisibility = UMLModelHelper.getVisibilityKind(method.getFlags());
								VisibilityKind visibility = property.getVisibility();
								// The method's visibility replaces the property's when the
								// property has none, the method's kind has value 0, or its value
								// is higher than the property's.
								if (visibility == null || methodVisibility.getValue() == 0 || methodVisibility.getValue() > visibility.getValue())
									property.setVisibility(methodVisibility);
								pendingAnnotations.remove(methodAnnotation);
							}
						}
					}
				}
				Vector unmatchedAnnotations = new Vector();
				// Each pending method is matched to an existing operation by signature or complete
				// name; a match is updated in place and, for non-constructors marked as existing
				// property accessors, tagged with the property name.
				for (Iterator i = pendingAnnotations.iterator(); i.hasNext();) {
					IMethodAnnotation methodAnnotation = (IMethodAnnotation) i.next();
					IMethod method = (IMethod) methodAnnotation.getJavaBinding().getElement();
					Operation operation = operationMatcher.match(method);
					if (operation == null) {
						unmatchedAnnotations.add(methodAnnotation);
						continue;
					}
					contextHandle.setOperationProperties(finder, operation, type, method);
					if (!method.isConstructor()) {
						String propertyName = methodAnnotation.getPropertyName();
						if (propertyName != null && methodAnnotation.isExistingProperty())
							stereotypeHelper.setPropertyName(operation, propertyName);
					}
				}
				// Unmatched operations are reused for the unmatched methods.
				for (Iterator i = operationMatcher.remaining(); i.hasNext();)
					extraOperations.add(i.next());
				// Spare operations, duplicates first, then unmatched ones, are reused in order for
				// unmatched methods; new operations are created when they run out and any left
				// over are deleted.
				Iterator spareOperations = extraOperations.iterator();
				for (int i = 0; i < unmatchedAnnotations.size(); i++) {
					IMethodAnnotation methodAnnotation = (IMethodAnnotation) unmatchedAnnotations.elementAt(i);
					IMethod method = (IMethod) methodAnnotation.getJavaBinding().getElement();
					Operation operation = null;
					if (spareOperations.hasNext())
						operation = (Operation) spareOperations.next();
					if (operation == null)
						operation = repository.createOperation(classifier);
					contextHandle.setOperationProperties(finder, operation, type, method);
					if (!method.isConstructor()) {
						String propertyName = methodAnnotation.getPropertyName();
						if (propertyName != null && methodAnnotation.isExistingProperty())
							stereotypeHelper.setPropertyName(operation, propertyName);
					}
				}
				while (spareOperations.hasNext())
					repository.deleteOperation((Operation) spareOperations.next());
			}

			// Literals come last because the property pass fills enumFields with the enum
			// constants.
			if (isEnum)
				synchronizeLiterals((Enumeration) classifier, type);
			this.javaType = null;
			propertiesByName.clear();
			operationMatcher.clear();
			enumFields.clear();
			unmatchedLiterals.clear();
			extraProperties.clear();
			extraOperations.clear();
		}

		/**
		 * @param enumeration Enumeration
		 * @param type IType
		 * @throws CoreException
		 */
		public void synchronizeLiterals(Enumeration enumeration, IType type) throws CoreException {
			// The enum mapper receives the constants gathered by the property pass. Literals match
			// constants by name, unmatched literals are reused for the remaining constants, and
			// any still left are deleted: literals A, B, X and constants A, B, C map A and B
			// directly and reuse X for C.
			enumMapper.initialize(type, getOrCreateClassifierAnnotation(type), enumFields);
			for (Iterator i = enumeration.getOwnedLiterals().iterator(); i.hasNext();) {
				EnumerationLiteral literal = (EnumerationLiteral) i.next();
				String name = literal.getName();
				IField field = (IField) enumFields.get(name);
				if (field == null) {
					unmatchedLiterals.add(literal);
					continue;
				}
				enumMapper.mapLiteral(enumeration, literal, field);
				enumFields.remove(name);
			}
			// Unmatched literals are reused for the remaining enum constants.
			Iterator spareLiterals = unmatchedLiterals.iterator();
			for (Iterator i = enumFields.values().iterator(); i.hasNext();) {
				IField field = (IField) i.next();
				EnumerationLiteral literal = spareLiterals.hasNext() ? (EnumerationLiteral) spareLiterals.next() : repository.createEnumerationLiteral(enumeration);
				enumMapper.mapLiteral(enumeration, literal, field);
			}
			while (spareLiterals.hasNext()) {
				Element element = (Element) spareLiterals.next();
				repository.deleteObject(element);
			}
		}
	}
}
