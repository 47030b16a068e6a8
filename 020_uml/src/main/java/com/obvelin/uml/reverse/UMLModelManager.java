package com.obvelin.uml.reverse;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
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
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.common.utils.ObjectConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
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
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Manages the UML model instance associated with a Java project. It creates
 * and caches the UML elements corresponding to Java elements and keeps them
 * synchronized with the Java model.
 */
public class UMLModelManager implements Serializable
{

	static final long			serialVersionUID	= 1L;

	/**
	 * Upper bound on the number of cache entries checked by clearIfTooLarge.
	 */
	private static int			maxCacheSize		= 10000;

	static boolean				debugMode			= false;

	static boolean				traceMode			= false;

	protected String			projectName;

	/* ID mapping tables to handle resource file swapping _during_ refactoring. */

	protected HashMap			oldToNewIds			= new HashMap();

	/**
	 * Inverse of oldToNewIds; both are written and cleared together.
	 */
	protected HashMap			newToOldIds			= new HashMap();

	protected IDResolver		idResolver;

	protected IModelCacheManager	cacheManager;

	/**
	 * An empty stack stands for the runtime state.
	 */
	protected Stack				stateStack			= new Stack();

	IDependencyCapture			dependencyCapture;

	protected IStereotypeHelper	stereotypeHelper;

	protected ITypeCacheResolver	typeCacheResolver;

	/**
	 * Created with this during construction, before initialize has set up the repository.
	 */
	protected ClassifierSynchronizer	propertyRecognizer	= new ClassifierSynchronizer(this);

	/**
	 * Bound template types, keyed by their template signature.
	 */

	protected HashMap	templateCache	= new HashMap();

	/**
	 * Keys are Java element IDs and, after updateEntry, UML IDs as well; values are
	 * AnnotationCacheEntry objects.
	 */
	protected Hashtable	cacheEntries	= new Hashtable();

	/**
	 * The UML2 model repository associated with this manager.
	 */
	protected IUMLModelRepository modelRepository;

	// Elements received through notification that have not yet been processed.
	protected HashMap pendingJavaElements	= new HashMap();

	protected IMapperContextHandle mapperContext;

	protected IUMLModelMapper modelMapper;

	public UMLModelManager(IUMLModelMapper modelMapper, IMapperContextHandle mapperContext)
	{
		// Only stores the collaborators; initialize must run before anything that needs the
		// repository, caches or helpers.
		this.modelMapper = modelMapper;
		this.mapperContext = mapperContext;
	}

	public void initialize(IProgressMonitor monitor)
	{
		this.projectName = mapperContext.getProject().getName();

		modelRepository = mapperContext.createModelRepository(monitor);

		idResolver = new IDResolver(modelMapper);

		cacheManager = mapperContext.createModelCacheManager(modelMapper);

		this.stereotypeHelper = mapperContext.createStereotypeHelper(modelMapper);

		typeCacheResolver = mapperContext.createTypeCacheResolver(modelMapper);
	}

	public IDependencyCapture getDependencyCapture()
	{
		// Created lazily; beginDiagramLoading replaces it and reset drops it.
		if (dependencyCapture == null)
		{
			dependencyCapture = mapperContext.createDependencyCapture();
		}
		return dependencyCapture;
	}

	public boolean isRefactoring()
	{
		if (getCurrentState() == UMLModelManagerState.REFACTORING_LITERAL)
		{
			return true;
		}
		return false;
	}

	public void beginDiagramLoading()
	{
		dependencyCapture = mapperContext.createDependencyCapture();

		pushState(UMLModelManagerState.DIAGRAM_LOADING_LITERAL);
	}

	public synchronized void updateChangeModelIDs(HashMap changedIds, IProgressMonitor monitor)
	{
		cacheManager.updateChangeModelID(changedIds, monitor);
	}

	public Element resolveElement(String id)
	{
		return idResolver.resolve(id);
	}

	public synchronized void reset()
	{
		// Pops one state whatever it is; an empty stack stays empty.
		dependencyCapture = null;
		popState();
		clearTypeCaches();
	}

	protected void clearTypeCaches()
	{
		// Entries survive; only their annotations are dropped.
		typeCacheResolver.clear();
		for (Iterator i = cacheEntries.values().iterator(); i.hasNext();)
		{
			AnnotationCacheEntry entry = (AnnotationCacheEntry) i.next();
			entry.clearAnnotation();
		}
	}

	public synchronized void queueJavaElement(IJavaElement javaElement)
	{
		// A package-info unit is applied at once, forced, and is still queued.
		handlePackageInfo(javaElement, true);
		// Keyed by handle identifier, so queuing the same element again keeps a single entry.
		pendingJavaElements.put(javaElement.getHandleIdentifier(), javaElement);
	}

	public synchronized boolean handlePackageInfo(IJavaElement javaElement, boolean force)
	{
		if (javaElement.getElementType() == IJavaElement.COMPILATION_UNIT && "package-info.java".equals(javaElement.getElementName()) && javaElement.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT)
		{
			IPackageFragment fragment = (IPackageFragment) javaElement.getParent();
			if (force || isStale(fragment))
			{
				mapperContext.createPackageAnnotation2UML(modelMapper, fragment).run();
			}
			// Returns true for any package-info unit in a package fragment, whether or not it was
			// regenerated.
			return true;
		}
		return false;
	}

	public synchronized void beginRefactoring()
	{

		// Mappings from a previous refactoring are discarded before the state is pushed.
		oldToNewIds.clear();
		newToOldIds.clear();

		pushState(UMLModelManagerState.REFACTORING_LITERAL);
	}

	public synchronized void resetIdMappings()
	{
		oldToNewIds.clear();
		newToOldIds.clear();
		// Pops the top state whatever it is, not only the refactoring state.
		popState();
	}

	public synchronized void recordIdMapping(String oldID, String newID)
	{
		// Both directions are always written together so an ID can be translated either way.
		oldToNewIds.put(oldID, newID);
		newToOldIds.put(newID, oldID);
	}

	public synchronized boolean isIdMappingEmpty()
	{
		return oldToNewIds.isEmpty();
	}

	/**
	 * The live map is returned, so changes made by callers affect lookups here.
	 */
	public HashMap getIdMappings()
	{
		return oldToNewIds;
	}

	/**
	 * Resolve the fully qualified name of a named type in a context.
	 */

	public final String resolveQualifiedName(IType curType, String name)
	{
		return typeCacheResolver.resolveJavaFullQualifiedName(curType, name);
	}

	/**
	 * Given a type signature return the type or bound template matching that
	 * signature. May create other bound classifiers.
	 */
	public synchronized Type resolveType(IType context, TemplateableElement templateContext, String typeSignature) throws CoreException
	{
		// Array dimensions and type arguments are stripped to find the base type:
		// "[Ljava.util.List<Ljava.lang.String;>;" gives "Ljava.util.List;" with the display name
		// "java.util.List".
		String name = Signature.getElementType(Signature.getTypeErasure(typeSignature));
		String displayName = Signature.toString(name);

		// Signature.toString does not qualify everything based on the current
		// context: resolve it using imports if possible
		name = resolveQualifiedName(context, name);

		// When the name cannot be resolved through the context, the display name, possibly
		// unqualified, is used for lookup.
		if (name == null)
		{
			name = displayName;
		}

		Type model = findExistingType(context, templateContext, name, displayName);

		// Type arguments come from the original signature, so only a classifier found for a
		// parameterized reference is bound.
		String[] typeArguments = Signature.getTypeArguments(typeSignature);

		// Classifier templates.

		if (typeArguments.length != 0 && model instanceof Classifier)
		{
			return createBoundClassifier(context, templateContext, new SynchronizerTypeNameResolver(this, context), (Classifier) model, typeArguments);
		}
		else
		{
			return model;
		}
	}

	public synchronized Type createBoundClassifier(IType context, TemplateableElement templateContext, AbstractTypeNameResolver resolver, Classifier model, String[] typeArguments) throws CoreException
	{
		String typeSignature = buildTypeSignature(UMLModelHelper.getUMLFullQualifiedName(model), typeArguments);

		String templateSignature = mapperContext.getTemplateSignature(resolver, typeSignature);
		// Bound classifiers are shared per template signature; a cache hit returns the earlier
		// instance without looking at the template again.
		Type boundModel = (Type) templateCache.get(templateSignature);
		if (boundModel != null)
		{
			return boundModel;
		}

		TemplateSignature formalSignature = model.getOwnedTemplateSignature();

		// If this isn't a template, we're done here.

		if (formalSignature == null)
		{
			return model;
		}

		if (formalSignature.getOwnedParameters().toArray().length == 0)
		{
			return model;
		}

		boundModel = (Type) UMLFactory.eINSTANCE.create(model.eClass());

		boundModel.setName(model.getName());

		HelperFactory.namespace.setNamespace(boundModel, model.getNamespace());

		boundModel.setVisibility(model.getVisibility());

		if (boundModel instanceof TemplateableElement)
		{
			TemplateableElement boundElement = (TemplateableElement) boundModel;

			mapperContext.getTemplateHelper().updateTemplateBindings(boundElement, model, new SynchronizerTypeFinder(this, context, templateContext), context, typeArguments);
		}

		// The bound classifier is cached before its supertypes are bound, so a recursive call that
		// reaches the same template signature again returns this instance instead of recursing
		// without end.
		templateCache.put(templateSignature, boundModel);

		// Every general of the template is bound with the same type arguments as the subtype, and
		// a generalization is added only when that binding yields a classifier.
		for (Iterator i = model.getGenerals().iterator(); i.hasNext();)
		{
			Classifier superClass = (Classifier) i.next();
			Type boundSuper = createBoundClassifier(context, templateContext, resolver, superClass, typeArguments);
			if (boundSuper instanceof Classifier)
			{
				modelRepository.createGeneralization((Classifier) boundModel, (Classifier) boundSuper);
			}
		}
		return boundModel;
	}

	/**
	 * For clazz "a.B" and arguments {"QString;"} the result is "La.B<QString;>;"; null or empty
	 * arguments give "La.B;". Arguments are appended without separators since each is a complete
	 * signature.
	 */
	private String buildTypeSignature(String clazz, String[] typeArguments)
	{
		StringBuffer typeSignature = new StringBuffer();
		typeSignature.append('L');
		typeSignature.append(clazz);
		if (typeArguments != null && typeArguments.length > 0)
		{
			typeSignature.append('<');
			for (int i = 0; i < typeArguments.length; i++)
			{
				typeSignature.append(typeArguments[i]);
			}
			typeSignature.append('>');
		}
		typeSignature.append(';');
		return typeSignature.toString();
	}

	/**
	 * Lookup order: a Java type of that name, whose classifier is created if needed, then a
	 * repository type of that name, then a template parameter visible from the template context,
	 * matched by display name.
	 */
	private Type findExistingType(IType context, TemplateableElement templateContext, String name, String displayName)
	{

		// Look up a Java element that might correspond to this name and
		// force its creation if necessary.

		IType t = mapperContext.findJavaType(name);

		Type existingType = null;

		if (t != null)
		{
			existingType = resolveClassifier(t);
		}

		if (existingType == null)
		{

			existingType = modelRepository.getType(name);
		}
		if (existingType == null)
		{

			// try to find a template parameter type, i.e., "A", "B"...
			// use display name to locate

			if (templateContext == null)
			{
				// Without an explicit template context, the classifier of the context type is
				// used, creating it if needed.
				templateContext = resolveClassifier(context);
			}

			existingType = mapperContext.getTemplateHelper().hierarchyFindTemplateArgumentType(templateContext, displayName);

		}

		return existingType;
	}

	/**
	 * Collect the classifiers of the types declared in a compilation unit.
	 */

	private void collectTypes(ICompilationUnit source, Collection collected)
	{
		// Only named top-level classes, interfaces and enums are collected; if the Java model
		// fails, the error is reported and nothing is added.
		Vector temp = new Vector();
		try
		{
			IType[] types = source.getTypes();

			for (int i = 0; i < types.length; i++)
			{
				IType t = types[i];
				if (JavaModelHelper.isNamedJavaType(t))
				{
					if (t.isClass() || t.isInterface() || t.isEnum())
					{
						temp.addElement(t);
					}
				}
			}
		}
		catch (JavaModelException ex)
		{
			mapperContext.handleDialogError(null, ex);
			return;
		}

		// Classifiers are created only after the scan succeeded, so a failure never leaves a
		// partial result.
		for (int i = 0; i < temp.size(); i++)
		{
			collected.add(getClassifier((IType) temp.elementAt(i)));
		}
	}

	public synchronized Package getOrCreatePackage(String projectName, IPackageFragment packageFragment)
	{
		Package result = null;

		if (packageFragment != null)
		{
			result = loadPackage(packageFragment);
		}
		else
		{
			// A null fragment maps to the root package.
			result = getRootPackage();
		}

		return result;
	}

	/**
	 * Return an existing default base package, or create and return one if
	 * necessary.
	 */
	public synchronized Package getRootPackage()
	{
		Package result = null;

		String packageRootUmlID = mapperContext.getPackageRootID();

		// The root package is registered under the package root ID; it is created when that ID
		// resolves to nothing or to something other than a package.
		NamedElement elem = getElement(packageRootUmlID);
		if (elem != null && elem instanceof Package)
		{
			result = (Package) elem;
		}
		else
		{
			result = modelRepository.createPackage(packageRootUmlID);
			createEntry(packageRootUmlID, result);
		}

		return result;
	}

	/**
	 * Given a type, return its associated Classifier, creating and registering
	 * it if necessary.
	 */

	public synchronized Classifier getClassifier(IType curType)
	{
		// A registered classifier is reused; otherwise it is created and registered.
		Classifier model = (Classifier) getElementFor(curType);
		if (model != null)
		{
			return model;
		}
		if (model == null)
		{
			model = createClassifier(curType);
			if (model != null)
			{
				registerElement(curType, model);
			}
		}
		return model;
	}

	private Classifier createClassifier(IType curType)
	{
		if (!JavaModelHelper.isNamedJavaType(curType))
		{
			return null;
		}

		boolean isClass;
		boolean isEnum = false;

		try
		{
			isClass = curType.isClass();
			if (!isClass)
			{
				isEnum = curType.isEnum();
			}
		}
		catch (JavaModelException ex)
		{
			mapperContext.handleDialogError(null, ex);
			return null;
		}

		IJavaElement parent = mapperContext.getLogicalParent(curType);

		Namespace container = findNamespace(parent);

		Classifier model = null;

		// Anything that is neither a class nor an enum, annotation types included, becomes an
		// interface.
		if (isClass)
		{
			model = modelRepository.createClass(container);
		}
		else if (isEnum)
		{
			model = modelRepository.createEnumeration(container);
		}
		else
		{
			model = modelRepository.createInterface(container);
		}

		// Registered before its properties are set, so lookups made while setting them find this
		// classifier instead of creating another.
		registerElement(curType, model);

		try
		{
			mapperContext.setClassifierProperties(new SynchronizerTypeFinder(this, curType), curType, model);
		}
		catch (CoreException e)
		{
			// A failure while setting properties is only printed; the classifier is still
			// registered and returned.
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * Returns true if the cache entry of the given classifier is marked as
	 * synchronized.
	 */
	public synchronized boolean isClassifierSynchronized(Classifier classifier)
	{
		// The dirty flag is set to true by updateEntry after each synchronization and cleared by
		// invalidateEntry, so true here means in sync; a classifier without an entry counts as not
		// synchronized.
		AnnotationCacheEntry cacheEntry = findCacheEntry((NamedElement) classifier);
		if (cacheEntry == null)
		{
			return false;
		}
		return cacheEntry.isDirty();
	}

	private AnnotationCacheEntry findCacheEntry(NamedElement element)
	{

		// Linear scan over all entries comparing their stored model key; cost grows with the cache
		// size.
		String key = modelRepository.getModelID(element);

		for (Iterator entries = cacheEntries.values().iterator(); entries.hasNext();)
		{
			AnnotationCacheEntry cacheEntry = (AnnotationCacheEntry) entries.next();
			if (cacheEntry.matchesKey(key))
			{
				return cacheEntry;
			}
		}
		return null;
	}

	protected void updateEntry(NamedElement element, long stamp, boolean dirty)
	{
		AnnotationCacheEntry cacheEntry = findCacheEntry(element);
		String id = mapperContext.getUMLID(element);
		if (cacheEntry == null)
		{
			cacheEntry = createEntry(id, element);
		}
		// The entry is stored under the UML ID of the element as well, so the same entry is
		// reachable by its Java key and by the UML ID used in getClassifierAnnotationFor.
		cacheEntries.put(id, cacheEntry);

		cacheEntry.setDirty(dirty);
		cacheEntry.setVersion(stamp);
	}

	/**
	 * Find the Java type behind the given classifier and bind both.
	 *
	 * Return the given Classifier if successful, otherwise return null.
	 */
	public synchronized Classifier linkClassifier(Classifier classifier)
	{

		IType curType = mapperContext.findJavaType(classifier);

		if (curType == null)
		{
			return null;
		}

		bindElement(classifier, curType);
		return classifier;
	}

	public synchronized Classifier getOrCreateClassifier(IType type)
	{
		// Binding always follows, but it is skipped for types that no longer exist and does
		// nothing unless the type is stale.
		Classifier model = (Classifier) getElementFor(type);
		if (model == null)
		{
			model = getClassifier(type);
		}

		bindElement(model, type);
		return model;
	}

	public synchronized Classifier lookupClassifier(String name)
	{
		return null;
	}

	private Package createPackageFor(IPackageFragment packageFragment)
	{
		String name = JavaModelHelper.getElementName(packageFragment);
		Package result = modelRepository.createPackage(name);

		return result;
	}

	public synchronized Property[] findAssociationEnds(Type type)
	{

		// The classifier is linked to its Java type first so the search runs on an up-to-date
		// model.
		if (type instanceof Classifier)
		{
			linkClassifier((Classifier) type);
		}

		return modelRepository.findAssociationEnds(type);
	}

	public synchronized Property findFirstAssociationEnd(Type type, Type oppositeType, String associationName)
	{
		if (type instanceof Classifier)
		{
			linkClassifier((Classifier) type);
		}
		if (oppositeType instanceof Classifier)
		{
			linkClassifier((Classifier) oppositeType);
		}

		return modelRepository.findFirstAssociationEnd(type, oppositeType, associationName);
	}

	public synchronized Property findNamedAssociationEnd(Type classifier, Type oppositeClassifier, String assocName, String endName)
	{

		// Always link the UML2 classifier to this one.
		if (classifier instanceof Classifier)
		{
			linkClassifier((Classifier) classifier);
		}

		if (oppositeClassifier instanceof Classifier)
		{
			// The opposite classifier is linked only when an end name is given.
			if (endName != null && endName.length() > 0)
			{
				linkClassifier((Classifier) oppositeClassifier);
			}
		}
		return modelRepository.findAssociationEnd(classifier, oppositeClassifier, assocName, endName);
	}

	/**
	 * A cached package is returned as is unless stale; a stale one keeps its identity and only its
	 * stamp and annotation are refreshed.
	 */
	public synchronized Package loadPackage(IPackageFragment packageFragment)
	{
		Package result = (Package) getElementFor(packageFragment);
		if (result != null && !isStale(packageFragment))
		{
			return result;
		}
		if (result == null)
		{
			result = createPackageFor(packageFragment);
			registerElement(packageFragment, result);
			bindElementOptionally(result, packageFragment, true);
		}

		IPackageDeclaration[] packageDclarations = JavaModelHelper.getAllPackageDeclarations(packageFragment, true);

		if (packageDclarations.length > 0)
		{

			// Record the modification stamp of the resource underlying the package
			// declaration.
			//
			// We combine resource stamps to deal with split packages.

			long resourceStamp = -1;

			// The stamps of all declarations are summed to cover split packages: stamps 5 and 7
			// give 12. A package without declarations is stamped -1.
			for (int ii = 0; ii < packageDclarations.length; ii++)
			{
				if (ii == 0)
				{
					resourceStamp = packageDclarations[ii].getResource().getModificationStamp();
				}
				else
				{
					resourceStamp += packageDclarations[ii].getResource().getModificationStamp();
				}
			}

			updateEntry(result, resourceStamp, true);

			// Now let's update the model with the package annotation at hand.

			mapperContext.createPackageAnnotation2UML(modelMapper, packageFragment, packageDclarations).run();
		}
		else
		{

			// Have not found any package declaration.
			updateEntry(result, -1, true);
		}
		return result;
	}

	/**
	 * Given a java package fragment, retrieve the corresponding UML2 package
	 * without creating it.
	 */

	public synchronized Package getPackage(IPackageFragment packageFragment)
	{
		Package result = (Package) getElementFor(packageFragment);
		return result;
	}

	/**
	 * Synchronize the association ends for the properties of the given
	 * Classifier. If a list of opposite types is given, only properties of
	 * those types are considered.
	 */

	public synchronized void syncAssociations(final Classifier classifier, final List faultyAssociations)
	{

		// Properties are copied first so creating associations below does not alter the feature
		// list being iterated.
		Collection properties = new ArrayList();

		for (Object attr : classifier.getFeatures())
		{
			if (attr instanceof Property)
			{
				properties.add(attr);
			}
		}

		for (Iterator attrs = properties.iterator(); attrs.hasNext();)
		{
			Property property = (Property) attrs.next();
			Type opposite = property.getType();

			// A null list means every property is synchronized; otherwise only properties typed by
			// a listed type.
			if (faultyAssociations != null && !faultyAssociations.contains(opposite))
			{
				continue;
			}

			Property[] ends = modelRepository.findAssociationEnds(opposite);

			Property removeEnd = null;
			String syncName = property.getName();

			for (int ii = 0; ii < ends.length; ii++)
			{
				String end2Name = ends[ii].getName();
				if (end2Name != null && end2Name.equals(syncName))
				{
					removeEnd = ends[ii];
					break;
				}
			}

			// The first end of the opposite type named like the property is updated; without a
			// match, a new association is created with 0..1 on both ends, navigable only from the
			// classifier side.
			if (removeEnd == null)
			{

				// No match - we need to create a new association from what we find.

				modelRepository.createAssociationWithEnds(classifier, true, AggregationKind.NONE_LITERAL, syncName, 0, 1, null,
				opposite, false, AggregationKind.NONE_LITERAL, null, 0, 1);
			}
			else
			{
				removeEnd.setName(syncName);
				if (!removeEnd.isNavigable())
				{
					HelperFactory.association.setNavigable(removeEnd, true);
				}

				removeEnd.setIsStatic(property.isStatic());
			}
		}
	}

	/**
	 * Collect model elements associated with a given Java element.
	 */
	public synchronized void collectElements(IJavaElement curType, Collection collected)
	{
		if (curType.getElementType() == IJavaElement.TYPE)
		{
			Classifier classifier = resolveClassifier((IType) curType);
			if (classifier != null)
			{
				collected.add(classifier);
			}
		}
		else if (curType.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
		{
			collected.add(loadPackage((IPackageFragment) curType));
		}
		else if (curType.getElementType() == IJavaElement.COMPILATION_UNIT)
		{
			collectTypes((ICompilationUnit) curType, collected);
		}
	}

	private Namespace findNamespace(IJavaElement curType)
	{

		// Elements located within compilation units and class files
		// are resolved through their parent.
		switch (curType.getElementType())
		{
			case IJavaElement.COMPILATION_UNIT:
			case IJavaElement.CLASS_FILE:
				curType = curType.getParent();
		}

		// Compilation units and class files have already been replaced by their parent here.
		Namespace container = (Namespace) getElementFor(curType);
		if (container != null)
		{
			return container;
		}

		int elementType = curType.getElementType();
		if (elementType == IJavaElement.TYPE)
		{
			Classifier superElem = resolveClassifier((IType) curType);
			return superElem;
		}

		if (elementType == IJavaElement.COMPILATION_UNIT)
		{
			return findNamespace(curType.getParent());
		}

		if (elementType == IJavaElement.CLASS_FILE)
		{

			// This is supposed to be a nested type inside
			// some other type.
			IType binaryIType = ((IClassFile) curType).getType();

			if (!JavaModelHelper.isNamedJavaType(binaryIType))
			{
				return null;
			}

			String superName = binaryIType.getFullyQualifiedName();

			// Start with the innermost class name, looking for an enclosing
			// type that can be found.
			IType superType = null;

			while (superType == null)
			{
				// For "a.Outer$Inner$Deep" the candidates tried are "a.Outer$Inner" and then
				// "a.Outer"; once no '$' is left, the namespace of the parent is used.
				int lastDollar = superName.lastIndexOf('$');

				if (lastDollar == -1)
				{
					return (findNamespace(curType.getParent()));
				}

				superName = superName.substring(0, lastDollar);

				superType = mapperContext.findJavaType(superName);
			}

			Classifier superElem = getClassifier(superType);
			return superElem;
		}

		if (elementType == IJavaElement.PACKAGE_FRAGMENT)
		{
			return loadPackage((IPackageFragment) curType);
		}

		return null;
	}

	/**
	 * Return the classifier registered for the given type, or create it inside
	 * the namespace of the type's logical parent.
	 */

	private Classifier resolveClassifier(IType type)
	{

		// Unnamed types never get a classifier.
		if (!JavaModelHelper.isNamedJavaType(type))
		{
			return null;
		}

		Classifier element = (Classifier) getElementFor(type);
		if (element != null)
		{
			return element;
		}

		IJavaElement logicalParent = mapperContext.getLogicalParent(type);

		Namespace container = findNamespace(logicalParent);

		element = createClassifier(type);

		// The classifier is moved into the namespace of the logical parent when one is found.
		if (container != null)
		{
			HelperFactory.namespace.setNamespace(element, container);
		}

		registerElement(type, element);
		return element;
	}

	public String getJavaId(IJavaElement javaElement)
	{
		return mapperContext.getJavaID(javaElement);
	}

	/**
	 * Return the model element registered under the given id, or null. Stale
	 * entries are removed.
	 */
	public synchronized NamedElement getElement(String umlid)
	{
		if (umlid == null)
		{
			return null;
		}

		// A missing element means the entry is stale and it is removed. During refactoring the
		// lookup is retried under the ID recorded as the previous one; a null previous ID makes
		// the retry return null.
		NamedElement element = findElement(umlid);
		if (element == null)
		{

			// The element didn't exist - it is stale (deleted).
			removeEntry(umlid);

			if (isRefactoring())
			{

				// Look up the element under its previous ID.
				element = getElement((String) newToOldIds.get(umlid));
				if (element == null)
				{
					element = getElement((String) newToOldIds.get(umlid));
				}
			}
		}
		return element;
	}

	private NamedElement findElement(String key)
	{
		if (key == null)
		{
			return null;
		}

		Element element = null;
		AnnotationCacheEntry cacheEntry;
		// Lookup order: the model key stored in the entry for this key, then the key itself as a
		// model ID, then the entry of the refactoring counterpart of the key in either direction.
		if (cacheEntries.containsKey(key))
		{
			cacheEntry = (AnnotationCacheEntry) cacheEntries.get(key);

			element = modelRepository.getModel(cacheEntry.getKey());
		}

		if (element == null)
		{
			element = modelRepository.getModel(key);
			String newID = (String) oldToNewIds.get(key);
			if (newID != null)
			{
				if (cacheEntries.containsKey(newID))
				{
					cacheEntry = (AnnotationCacheEntry) cacheEntries.get(newID);

					element = modelRepository.getModel(cacheEntry.getKey());
				}
			}
			else
			{
				String oldID = (String) newToOldIds.get(key);
				if (oldID != null)
				{
					if (cacheEntries.containsKey(oldID))
					{
						cacheEntry = (AnnotationCacheEntry) cacheEntries.get(oldID);
						element = modelRepository.getModel(cacheEntry.getKey());
					}
				}
			}
		}
		// Anything that is not a named element, including nothing found, is reported as null.
		if (!(element instanceof NamedElement))
		{
			element = null;
		}

		return (NamedElement) element;
	}

	public void removeEntry(String key)
	{
		if (key == null)
		{
			return;
		}

		if (cacheEntries.containsKey(key))
		{
			cacheEntries.remove(key);
		}
	}

	/**
	 * Remove all cache entries for this model element
	 */
	public synchronized void removeEntriesFor(Element modelElement)
	{
		if (modelElement == null)
		{
			return;
		}
		// Hashtable key enumerations are not fail-fast, so entries can be removed here, and inside
		// getElement, without aborting the loop.
		for (Enumeration keys = cacheEntries.keys(); keys.hasMoreElements();)
		{
			String key = (String) keys.nextElement();
			if (getElement(key) == modelElement)
			{
				cacheEntries.remove(key);
			}
		}
	}

	/**
	 * Bind the given Classifier to the given Java element.
	 *
	 * @param classifier
	 *            should be an existing Class, Interface, Package
	 * @param javaElement
	 */
	public void bindElement(NamedElement classifier, IJavaElement javaElement)
	{
		// Assertion.
		if (javaElement == null || !javaElement.exists())
		{
			return;
		}

		// This path never forces, so binding only happens for stale elements.
		bindElementOptionally(classifier, javaElement, false);
	}

	/**
	 * Bind the given model element to the given Java element when forced or
	 * when the Java element is stale.
	 */

	public synchronized void bindElementOptionally(NamedElement classifier, IJavaElement javaElement, boolean force)
	{

		// Assertion.
		if (javaElement == null || !javaElement.exists())
		{
			return;
		}

		if (!force && !isStale(javaElement))
		{
			return;
		}

		// Ensure that the model element acquires the same
		// parent as the Java element.

		setNamespaceFrom(classifier, javaElement);

		// Only types bound to classifiers are resynchronized; force is passed as immediate, so a
		// forced bind also skips the staleness check in updateClassifier.
		if (classifier instanceof Classifier)
		{
			if (javaElement.getElementType() == IJavaElement.TYPE)
			{

				IType type = (IType) javaElement;
				try
				{
					updateClassifier((Classifier) classifier, type, force);
				}
				catch (CoreException e)
				{

					e.printStackTrace();
				}

			}
		}
		else if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
		{
			// Package dependencies are captured only when complete package dependency capture is
			// enabled.
			if (mapperContext.isReverseCaptureCompletePackageDependency())
			{
				// Update dependencies on all classifiers of this package.
				getDependencyCapture().updateDependencies((IPackageFragment) javaElement, (Package) classifier, ObjectConstants.NullProgressMonitor);
			}
		}
	}

	/**
	 * The result maps each classifier to its key, not key to element, and holds only classifiers
	 * owned directly by a package.
	 */
	public synchronized Hashtable getElementsWithPrefix(String prefix)
	{
		Hashtable result = new Hashtable();

		for (Enumeration prefixes = cacheEntries.keys(); prefixes.hasMoreElements();)
		{
			String key = (String) prefixes.nextElement();
			if (key.startsWith(prefix))
			{
				NamedElement element = getElement(key);
				Namespace parent = element == null ? null : element.getNamespace();

				if (element instanceof Classifier)
				{
					if (parent instanceof Package)
						result.put(element, key);
				}
			}
		}
		return result;
	}

	/**
	 * Compare the given type with the classifier. When the classifier is marked
	 * as synchronized, its fields, methods and nested types must match those of
	 * the type; the superclass and superinterfaces must always match.
	 *
	 * @return true if the type matches the classifier
	 */
	public synchronized boolean matchesType(IType type, Classifier classifier, boolean immediate)
	{

		// Only a non-immediate check compares the simple name of the type with the classifier
		// name.
		if (!immediate)
		{
			if (!JavaModelHelper.getElementName(type).equals(classifier.getName()))
			{
				return false;
			}
		}

		// Check fields and methods when necessary

		if (isClassifierSynchronized(classifier))
		{

			// Features are keyed by name, operations by complete name; members sharing a key
			// collapse into one, which affects the counts compared below.
			Hashtable attrs = new Hashtable();
			Hashtable opns = new Hashtable();
			Hashtable assoc = new Hashtable();

			for (Iterator features = classifier.getFeatures().iterator(); features.hasNext();)
			{
				Object feature = features.next();
				if (feature instanceof Property)
				{
					Property property = (Property) feature;
					attrs.put(property.getName(), property);
				}
				else if (feature instanceof Operation)
				{
					Operation operation = (Operation) feature;
					opns.put(mapperContext.getCompleteName(operation), operation);
				}
				else if (feature instanceof Classifier)
				{
					Classifier automatedClassifier = (Classifier) feature;
					assoc.put(automatedClassifier.getName(), automatedClassifier);
				}
			}

			IField[] fields = null;
			IMethod[] methods = null;
			IType[] types = null;

			try
			{
				fields = type.getFields();
				methods = type.getMethods();
				types = type.getTypes();
			}
			catch (JavaModelException ex)
			{
				mapperContext.getBridge().error(ex);
				return false;
			}

			// Check if count match, and if each feature has a corresponding
			// model element.

			if (fields.length != attrs.size())
			{
				return false;
			}

			if (methods.length != opns.size())
			{
				return false;
			}

			if (types.length != assoc.size())
			{
				return false;
			}

			for (int ii = 0; ii < fields.length; ii++)
			{
				Property attr = (Property) attrs.get(fields[ii].getElementName());
				if (attr == null)
				{
					return false;
				}
			}

			for (int ii = 0; ii < methods.length; ii++)
			{
				IMethod method = methods[ii];
				Operation op = (Operation) opns.get(mapperContext.getCompleteName(method));
				if (op == null)
				{
					return false;
				}
			}

			for (int ii = 0; ii < types.length; ii++)
			{
				Classifier refer = (Classifier) assoc.get(JavaModelHelper.getElementName(types[ii]));
				if (refer == null)
				{
					return false;
				}
			}
		}

		// Get basic generalizations

		Collection generalizations = classifier.getGeneralizations();

		Vector superClass = new Vector();
		Hashtable superInterfaces = new Hashtable();

		for (Iterator superElems = generalizations.iterator(); superElems.hasNext();)
		{
			Generalization generalization = (Generalization) superElems.next();
			Classifier superElem = generalization.getGeneral();
			if (superElem instanceof org.eclipse.uml2.uml.Class)
			{
				superClass.add(UMLModelHelper.getUMLFullQualifiedName(superElem));
			}
			else if (superElem instanceof Interface)
			{
				superInterfaces.put(UMLModelHelper.getUMLFullQualifiedName(superElem), generalization);
			}
		}

		try
		{

			String typeSuperName = type.getSuperclassTypeSignature();
			// A superclass present on exactly one side is a mismatch.
			if (typeSuperName == null && superClass.size() != 0)
			{
				return false;
			}

			if (typeSuperName != null && superClass.size() == 0)
			{
				return false;
			}

			// Check superclass

			if (typeSuperName != null && superClass.size() == 1)
			{
				// When the name cannot be qualified through the type's context, the plain
				// signature string is compared instead.
				String superName = resolveQualifiedName(type, typeSuperName);
				if (superName == null)
				{
					superName = Signature.toString(typeSuperName);
				}

				if (!superName.equals(superClass.elementAt(0)))
				{
					return false;
				}
			}

			// Check superInterfaces

			String[] typeSuperInterfaces = type.getSuperInterfaceNames();
			if (typeSuperInterfaces.length != superInterfaces.size())
			{
				return false;
			}

			for (int ii = 0; ii < typeSuperInterfaces.length; ii++)
			{
				if (superInterfaces.get(resolveQualifiedName(type, typeSuperInterfaces[ii])) == null)
				{
					return false;
				}
			}
			return true;
		}
		catch (JavaModelException ex2)
		{
			mapperContext.handleDialogError(null, ex2);
			return false;
		}
	}

	/**
	 * Synchronize the generalizations of the classifier with the superclass and
	 * superinterfaces of the type, removing redundant ones.
	 */
	public synchronized void syncGeneralizations(Classifier classifier, IType type)
	{

		Collection generalizations = classifier.getGeneralizations();

		Iterator superElems = generalizations.iterator();

		Vector redundant = new Vector();
		Hashtable interfaces = new Hashtable();

		Generalization superClass = null;
		IType superType = null;
		Classifier superComponent = null;
		String superqname = null;

		if (!type.exists())
		{
			return;
		}

		String superSignature;

		try
		{
			superSignature = type.getSuperclassTypeSignature();
			if (superSignature != null)
			{
				superqname = resolveQualifiedName(type, superSignature);
				if (superqname == null)
				{
					superqname = Signature.toString(superSignature);
				}

				superType = mapperContext.findJavaType(superqname);
				if (superType != null)
				{
					superComponent = resolveClassifier(superType);
				}
			}
		}
		catch (JavaModelException e)
		{
			mapperContext.getBridge().error(e);
			return;
		}

		while (superElems.hasNext())
		{
			Generalization curAssoc = (Generalization) superElems.next();

			Classifier curComponentA = curAssoc.getGeneral();

			if (curComponentA instanceof org.eclipse.uml2.uml.Class)
			{
				// The first class generalization is kept; a later one replaces it only if it
				// points to the resolved superclass, and all others are collected as redundant.
				if (superClass == null)
				{
					superClass = curAssoc;
				}
				else
				{

					// If there is no superType, then every further superclass is
					// redundant.

					if (superComponent != null && curComponentA.equals(superComponent))
					{
						redundant.addElement(superClass);
						superClass = curAssoc;
					}
					else
					{
						redundant.addElement(curAssoc);
					}
				}
			}
			else if (curComponentA instanceof Interface)
			{
				interfaces.put(UMLModelHelper.getUMLFullQualifiedName(curComponentA), curAssoc);
			}
			else if (curComponentA instanceof org.eclipse.uml2.uml.Enumeration)
			{
				interfaces.put(UMLModelHelper.getUMLFullQualifiedName(curComponentA), curAssoc);
			}
		}

		try
		{
			// A null superclass signature, as for interfaces and java.lang.Object, removes the
			// kept class generalization.
			if (superSignature == null)
			{
				if (superClass != null)
				{
					redundant.addElement(superClass);
				}
			}
			else
			{
				if (superClass != null)
				{
					if (superComponent == null)
					{
						// The superclass could not be found: rename the
						// existing general classifier after the signature.

						Classifier superClassifier = superClass.getGeneral();
						removeEntriesFor(superClassifier);

						superClassifier.setName(Signature.getSimpleName(Signature.toString(superSignature)));

						if (superType != null)
						{
							// Re-establish the link between the type and its supertype.
							registerElement(superType, superClassifier);
						}
					}
					else if (!UMLModelHelper.getUMLFullQualifiedName(superClass.getGeneral()).equals(superqname))
					{
						// An existing generalization is repointed instead of recreated when its
						// target's qualified name differs from the resolved superclass name.
						superClass.setGeneral(superComponent);
					}
				}
				else if (superComponent != null)
				{
					modelRepository.createGeneralization(classifier, superComponent);
				}
			}

			// Patch up the existing model itself.

			for (int ii = 0; ii < redundant.size(); ii++)
			{
				Element elelet = (Element) redundant.elementAt(ii);

				modelRepository.deleteObject(elelet);
			}

			// Filter out those superinterfaces that exist in
			// the class definition.

			String[] typeSuperInterfaces = type.getSuperInterfaceTypeSignatures();

			for (int ii = 0; ii < typeSuperInterfaces.length; ii++)
			{
				String superInterface = resolveQualifiedName(type, typeSuperInterfaces[ii]);

				// An unresolvable superinterface is skipped, so a generalization still recorded
				// for it is deleted below.
				if (superInterface == null)
				{
					continue;
				}

				// The superinterface may have been renamed during refactoring.

				if (!oldToNewIds.isEmpty())
				{
					// While refactoring, a superinterface may still be known under its old or new
					// ID; it is translated to the class name of the counterpart so it matches the
					// generalization recorded in the model.
					String classname = mapperContext.classNameToID(superInterface);
					String mapped = (String) oldToNewIds.get(classname);
					if ((mapped == null))
					{
						mapped = (String) newToOldIds.get(classname);
					}
					if (mapped != null)
					{
						superInterface = mapperContext.idToClassName(mapped);
					}
				}

				// Declared superinterfaces are removed from the map; whatever remains afterwards
				// is deleted as a generalization to a superinterface no longer declared.
				if (interfaces.get(superInterface) != null)
				{
					interfaces.remove(superInterface);
				}
				else
				{
					IType superIType = mapperContext.findJavaType(superInterface);

					if (superIType != null)
					{
						Classifier superInterfaceComp = getClassifier(superIType);

						modelRepository.createGeneralization(classifier, superInterfaceComp);
					}
				}
			}

			// Now remove the generalizations to the non-existing
			// superinterfaces.

			for (Iterator norarrs = interfaces.values().iterator(); norarrs.hasNext();)
			{
				modelRepository.deleteObject((Element) norarrs.next());
			}
		}
		catch (JavaModelException e2)
		{
			mapperContext.handleDialogError(null, e2);
		}
	}

	/**
	 * Take the pending properties into account and recognize them.
	 */
	protected void processPendingElements(IProgressMonitor monitor)
	{

		// The pending map is swapped for a fresh one before processing, so elements queued while
		// recognition changes the Java source land in the new map and are neither lost nor
		// iterated twice.
		HashMap temp = pendingJavaElements;

		// Prepare for the reentrancy that might occur when we change the
		// Java source.

		pendingJavaElements = new HashMap();

		// Map from type handle identifier to the Java IDs of its pending methods
		HashMap requests = new HashMap();

		for (Iterator elems = temp.values().iterator(); elems.hasNext();)
		{
			IJavaElement element = (IJavaElement) elems.next();

			if (!element.exists())
			{
				continue;
			}

			if (element.isReadOnly())
			{
				continue;
			}

			// Only existing, writable methods are processed. They are grouped by declaring type
			// handle into a set of Java IDs, so each type is recognized once however many of its
			// methods were queued.
			if (element.getElementType() == IJavaElement.METHOD)
			{
				IMethod pendingMethod = (IMethod) element;
				IType typeRequestor = (IType) pendingMethod.getParent();

				String id = typeRequestor.getHandleIdentifier();

				if (typeRequestor.exists())
				{
					Collection placeHolder = (Collection) requests.get(id);
					if (placeHolder == null)
					{
						placeHolder = new HashSet();
						requests.put(id, placeHolder);
					}

					placeHolder.add(mapperContext.getJavaID(pendingMethod));
				}
			}
		}

		// Now for each classifier that is requesting properties.

		for (Iterator typedecl = requests.keySet().iterator(); typedecl.hasNext();)
		{
			String typeDeclID = (String) typedecl.next();
			Collection contexts = (Collection) requests.get(typeDeclID);

			IType requestor = (IType) JavaCore.create(typeDeclID);
			if (!requestor.exists())
			{
				continue;
			}

			// Invalidate the entry for this type, and then ask for its
			// updated annotation.

			invalidateType(requestor);

			// The annotation was dropped just before this so recognition sees the current source;
			// it is dropped again when recognition reports a change.
			IClassifierAnnotation placeHolder = getOrCreateClassifierAnnotation(requestor);
			if (mapperContext.recognizeProperty(requestor, contexts, placeHolder, monitor))
			{
				invalidateType(requestor);
			}
		}
	}

	/*
	 * Whether property detection is enabled, the manager is in runtime state
	 * and Java elements are waiting to be processed.
	 */
	protected boolean isPropertyDetectionPending()
	{
		if (mapperContext.isReversePropertyDetection() && getCurrentState() == UMLModelManagerState.RUNTIME_LITERAL && !pendingJavaElements.isEmpty())
		{
			return true;
		}
		return false;
	}

	/**
	 * Synchronize the given classifier with the latest version of the given
	 * type when forced or when the type is stale. Pending property detection
	 * is processed first.
	 */

	public synchronized void updateClassifier(Classifier classifier, IType type, boolean immediate) throws CoreException
	{

		if (!type.exists())
		{
			return;
		}

		// Pending property detection runs before the staleness check because it can rewrite the
		// source and invalidate the cached annotation of this very type.
		boolean pending = isPropertyDetectionPending();

		if (pending)
		{
			processPendingElements(ObjectConstants.NullProgressMonitor);
		}

		if (!immediate && !isStale(type))
		{
			return;
		}

		// The Java element might be gone by now, in which case we get out.

		if (!type.exists())
		{
			return;
		}

		SynchronizerTypeFinder typeFinder = new SynchronizerTypeFinder(this, type, classifier);
		try
		{
			updateClassifierFromType(classifier, type, typeFinder);
		}
		finally
		{

			// The finder is popped even when synchronization throws, so its context never carries
			// over into a later update.
			typeFinder.pop();
		}
	}

	/**
	 * Synchronize generalizations, properties, nested classifiers, annotation
	 * and dependencies of the classifier with the given type.
	 */
	public synchronized void updateClassifierFromType(Classifier classifier, IType type, AbstractTypeFinder typeFinder) throws CoreException
	{
		syncGeneralizations(classifier, type);
		propertyRecognizer.synchronize(classifier, type);

		// Check included classes.

		Collection cd = HelperFactory.type.getNestedClassifiers(classifier);

		Vector difference = new Vector();
		Hashtable elements = new Hashtable();

		for (Iterator nested = cd.iterator(); nested.hasNext();)
		{
			Object e3 = nested.next();
			if (e3 instanceof Classifier)
			{
				Classifier nestedClassifier = (Classifier) e3;
				String key2 = nestedClassifier.getName();

				// Nested classifiers with a repeated name go straight to the removal candidates;
				// only the first one per name can match a Java type.
				if (elements.containsKey(key2))
				{
					// Duplicate name.
					difference.add(nestedClassifier);
				}
				else
				{
					elements.put(key2, nestedClassifier);
				}
			}
		}

		// Match against the actual Java type elements.

		IType subTypes[] = type.getTypes();

		if (subTypes != null)
		{

			Vector undetected = new Vector();

			for (int ii = 0; ii < subTypes.length; ii++)
			{

				IType nested = subTypes[ii];

				String simpleName = JavaModelHelper.getElementName(nested);
				Classifier found = (Classifier) elements.get(simpleName);

				if (found == null)
				{
					undetected.add(nested);
				}
				else
				{
					elements.remove(simpleName);
					mapperContext.setClassifierProperties(typeFinder, nested, found);
				}
			}

			for (Object stale : elements.values())
			{
				difference.add(stale);
			}

			Iterator nestedSubTypes = difference.iterator();

			// Each unmatched named Java type consumes one leftover classifier from the removal
			// candidates, in order, and renames it after the type; a new classifier is created
			// only when none are left.
			for (int ii = 0; ii < undetected.size(); ii++)
			{

				IType nested = (IType) undetected.elementAt(ii);

				// No classifiers for anonymous inner types.

				if (JavaModelHelper.isNamedJavaType(nested))
				{

					Classifier inner = null;
					if (nestedSubTypes.hasNext())
					{
						inner = (Classifier) nestedSubTypes.next();
					}

					if (inner == null)
					{
						createClassifier(nested);
					}
					else
					{
						removeEntriesFor(inner);
						inner.setName(JavaModelHelper.getElementName(nested));
						registerElement(nested, inner);
						mapperContext.setClassifierProperties(typeFinder, nested, inner);
					}

				}
			}

			// Now we must remove the nested classifiers that have no
			// corresponding nested type.

			while (nestedSubTypes.hasNext())
			{
				// Leftovers not paired with a Java type are deleted unless the template helper
				// still reports them as used.
				NamedElement remainder = (NamedElement) nestedSubTypes.next();

				if (!mapperContext.getTemplateHelper().isUsedElement(remainder))
				{
					modelRepository.deleteObject(remainder);
				}
			}
		}

		IResource resource = type.getResource();

		// Types without a resource, such as binary ones, are stamped -1; the entry is marked as
		// synchronized either way.
		updateEntry(classifier, resource == null ? -1 : resource.getModificationStamp(), true);

		// Annotations are generated and cached only for source types.
		if (!type.isBinary())
		{
			mapperContext.createJavaTypeAnnotation2UML(modelMapper, type, classifier).run();

			// Upon creation of such annotation, update it in the annotation cache.
			IClassifierAnnotation annotation = getOrCreateClassifierAnnotation(type);
			cacheManager.update(annotation);
		}

		// Now update all relevant dependencies

		getDependencyCapture().updateDependencies(type, classifier, getOrCreateClassifierAnnotation(type),
				ObjectConstants.NullProgressMonitor);
	}

	/**
	 * Ends are renamed only when the property has the field's type but another name; the same name
	 * with another type deletes the stale ends. A null name, type or type name leaves the model
	 * untouched.
	 */
	void syncFieldProperty(final Classifier classifier, IField field, Property fieldProperty)
	{
		final String fieldName = field.getElementName();
		String fieldPropertyName = fieldProperty.getName();
		Type fieldPropertyType = fieldProperty.getType();

		if (fieldPropertyType == null || fieldPropertyName == null)
		{
			return;
		}

		String properTypeName = mapperContext.getJavaFullTypeName(field);

		if (properTypeName == null)
		{
			return;
		}

		String typeName = UMLModelHelper.getUMLFullQualifiedName(fieldPropertyType);
		if (typeName == null)
		{
			return;
		}

		if (fieldName.equals(fieldPropertyName) || !properTypeName.equals(typeName))
		{

			if (fieldName.equals(fieldPropertyName) && !properTypeName.equals(typeName))
			{

				// Same name but another type: remove the stale ends.

				modelRepository.deleteTargetAssociationEnds(classifier, fieldPropertyType, fieldPropertyName);
			}

			return;
		}

		// Same type but another name:
		// find all property ends with associated classifier,

		Property[] classifierEnds = modelRepository.findAssociationEnds(fieldPropertyType, fieldPropertyName);

		for (int ii = 0; ii < classifierEnds.length; ii++)
		{

			// We've potentially mislabeled this end, so relabel it
			// with the right name.
			classifierEnds[ii].setName(fieldName);
			classifierEnds[ii].setIsStatic(fieldProperty.isStatic());
		}
	}

	/**
	 * Works like syncFieldProperty for a method's return type, except that a changed type under
	 * the same name is left alone.
	 */
	void syncMethodProperty(Classifier classifier, IMethod method, String methodName, Property methodProperty)
	{
		String fieldPropertyName = methodProperty.getName();
		Type fieldPropertyType = methodProperty.getType();

		if (fieldPropertyType == null || fieldPropertyName == null)
		{
			return;
		}

		String properTypeName = mapperContext.getJavaFullReturnSimpleTypeName(method);

		if (properTypeName == null)
		{
			return;
		}

		String typeName = UMLModelHelper.getUMLFullQualifiedName(fieldPropertyType);
		if (typeName == null)
		{
			return;
		}

		if (methodName.equals(fieldPropertyName) || !properTypeName.equals(typeName))
		{
			return;
		}

		// Same type but another name:
		// find all property ends with associated classifier,
		Property[] classifierEnds = modelRepository.findAssociationEnds(fieldPropertyType, fieldPropertyName);

		for (int ii = 0; ii < classifierEnds.length; ii++)
		{

			// We've potentially mislabeled this end, so relabel it
			// with the right name.
			classifierEnds[ii].setName(methodName);
		}
	}

	public synchronized void setNamespaceFrom(NamedElement node, IJavaElement oppositeElement)
	{

		IJavaElement affiliations[] = mapperContext.getAllJavaParentPackages(oppositeElement);

		Namespace whichRoot = null;

		// The last package or type in the returned array decides the namespace; the root model is
		// used when none is found.
		for (int ii = 0; ii < affiliations.length; ii++)
		{
			switch (affiliations[ii].getElementType())
			{
				case (IJavaElement.PACKAGE_FRAGMENT):
				{
					IPackageFragment parent = (IPackageFragment) affiliations[ii];
					whichRoot = loadPackage(parent);

					break;
				}
				case (IJavaElement.TYPE):
				{
					whichRoot = getClassifier((IType) affiliations[ii]);
					break;
				}
			}
		}

		if (whichRoot == null)
		{
			whichRoot = modelRepository.getRootModel();
		}

		HelperFactory.namespace.setNamespace(node, whichRoot);
	}

	public synchronized void refreshElementAndRemoveStale(IJavaElement root)
	{

		// Clean up stale packages, classifiers and cache entries.

		handlePackageInfo(root, true);

		String umlKey = null;

		// Entries may be removed while enumerating; the Hashtable key enumeration tolerates this.
		for (Enumeration packages = cacheEntries.keys(); packages.hasMoreElements();)
		{
			umlKey = (String) packages.nextElement();

			NamedElement element = getElement(umlKey);

			// getElement has already dropped the entry of an element that is gone; the removal
			// here repeats it.
			if (element == null)
			{
				removeEntry(umlKey);
				continue;
			}

			String fullyQualifiedName = UMLModelHelper.getUMLFullQualifiedName(element);

			if (element instanceof Package)
			{
				// Packages are deleted when the project has no package of that name, classifiers
				// when no existing Java type has that name.
				if (UMLModelHelper.findPackage(getProject(), fullyQualifiedName) == null)
				{
					removeEntry(umlKey);
					modelRepository.deleteObject(element);
				}
			}
			else if (element instanceof Classifier)
			{
				IJavaElement javaElement = null;
				javaElement = mapperContext.findJavaType(fullyQualifiedName);

				if (javaElement == null || !javaElement.exists())
				{
					removeEntry(umlKey);
					deleteClassifier((Classifier) element);
				}
			}
		}
	}

	public synchronized void deleteClassifier(Classifier oldClassifier)
	{

		// Associations are searched only for classifiers still owned by a namespace.
		if (oldClassifier.getNamespace() != null)
		{

			// Delete all associations from classifiers.

			Property[] inverses = modelRepository.findAssociationEnds(oldClassifier);
			for (int ii = 0; ii < inverses.length; ii++)
			{
				Property inverse = inverses[ii];

				// Delete the association if it is not already removed
				Association inverseAssoc = inverse.getAssociation();

				modelRepository.deleteObject((Element) inverse);
				// An association left with fewer than two ends after this end is deleted is
				// removed together with its remaining ends.
				if (inverseAssoc.getMemberEnds().size() < 2)
				{

					Object array[] = inverseAssoc.getMemberEnds().toArray();
					for (int jj = 0; jj < array.length; jj++)
					{
						Element delendus = (Element) array[jj];
						modelRepository.deleteObject(delendus);
					}

					modelRepository.deleteObject(inverseAssoc);
				}
			}
		}

		// Arrays are copied because deleting generalizations changes the lists being read; both
		// sides are detached before deletion.
		Object[] superinterfaceAssociate2 = oldClassifier.getGeneralizations().toArray();
		for (int ii = 0; ii < superinterfaceAssociate2.length; ii++)
		{
			Generalization superClass = (Generalization) superinterfaceAssociate2[ii];

			superClass.setGeneral(null);
			superClass.setSpecific(null);
			modelRepository.deleteObject(superClass);
		}

		// Remove subclasses.

		Object[] removalList = modelRepository.findSpecializations(oldClassifier).toArray();
		for (int ii = 0; ii < removalList.length; ii++)
		{
			Generalization removal = (Generalization) removalList[ii];
			removal.setGeneral(null);
			removal.setSpecific(null);
			modelRepository.deleteObject(removal);
		}

		// Remove classifier itself.

		modelRepository.deleteObject(oldClassifier);
	}

	/**
	 * Return the model element registered for the given Java element.
	 */
	public NamedElement getElementFor(IJavaElement type)
	{
		return getElement(getJavaId(type));
	}

	/**
	 * Register the given model element for the given Java element.
	 */
	private void registerElement(IJavaElement javaElement, NamedElement umlElement)
	{
		createEntry(getJavaId(javaElement), umlElement);
	}

	/**
	 * Move the cache entry from the old key to the new key. While refactoring,
	 * the ID mapping is recorded as well.
	 */
	public synchronized void renameEntry(String oldKey, String newKey)
	{
		Object entry = cacheEntries.get(oldKey);

		if (entry != null)
		{
			cacheEntries.remove(oldKey);
			cacheEntries.put(newKey, entry);
		}

		// The entry is moved in any state, but the rename is recorded as an ID mapping only while
		// refactoring, even when no entry existed for the old key.
		if (getCurrentState() == UMLModelManagerState.REFACTORING_LITERAL)
		{
			oldToNewIds.put(oldKey, newKey);
			newToOldIds.put(newKey, oldKey);
		}
	}

	private AnnotationCacheEntry createEntry(String javaKey, NamedElement modelElement)
	{
		// The entry is keyed by the Java ID and holds the model ID of the element.
		String key = modelRepository.getModelID(modelElement);
		return getOrCreateEntry(javaKey, key);
	}

	protected final AnnotationCacheEntry getOrCreateEntry(String javaKey, String umlKey)
	{
		// An existing entry for the Java key is reused and pointed at the new model key, so its
		// annotation and flags survive re-registration.
		AnnotationCacheEntry cacheEntry = (AnnotationCacheEntry) cacheEntries.get(javaKey);
		if (cacheEntry == null)
		{
			cacheEntry = new AnnotationCacheEntry(this, umlKey);
		}
		cacheEntries.put(javaKey, cacheEntry);
		cacheEntry.setKey(umlKey);
		return cacheEntry;
	}

	public int getDimension(NamedElement element)
	{
		return stereotypeHelper.getDimension(element);
	}

	public void setDimension(NamedElement element, int dimension)
	{
		stereotypeHelper.setDimension(element, dimension);
	}

	protected final AnnotationCacheEntry findEntry(String javaKey)
	{
		return (AnnotationCacheEntry) cacheEntries.get(javaKey);
	}

	protected final AnnotationCacheEntry findEntryFor(IJavaElement javaElement)
	{
		return findEntry(getJavaId(javaElement));
	}

	public void invalidateEntry(IJavaElement javaElement)
	{
		AnnotationCacheEntry cacheEntry = findEntryFor(javaElement);
		if (cacheEntry != null)
		{
			// Clearing the flag makes isStale report the element as stale on its next check; the
			// cached annotation stays until then.
			cacheEntry.clearDirty();
		}
	}

	/**
	 * Returns whether the cached state of the given Java element is out of
	 * date. Types and packages without a cache entry are stale; fields and
	 * methods follow their declaring type.
	 *
	 * @param javaElement
	 * @return True or False depending on whether the element is stale or not.
	 */
	public boolean isStale(IJavaElement javaElement)
	{
		// While the repository reports hasRepository, no element is ever stale.
		if (modelRepository.hasRepository())
		{
			return false;
		}

		switch (javaElement.getElementType())
		{
			case IJavaElement.TYPE:
			{
				// Always check time stamp of cached annotation.
				AnnotationCacheEntry cacheEntry = findEntryFor(javaElement);
				// A type without a cache entry has never been synchronized and is therefore stale.
				if (cacheEntry == null)
				{
					return true;
				}

				return isEntryStale(cacheEntry, javaElement);
			}
			case IJavaElement.FIELD:
			case IJavaElement.METHOD:
			{
				// Fields and methods share the staleness of their declaring type.
				IJavaElement declaringType = javaElement.getParent();
				return isStale(declaringType);
			}
			case IJavaElement.PACKAGE_FRAGMENT:
			{
				IPackageFragment packageFragment = (IPackageFragment) javaElement;
				AnnotationCacheEntry cacheEntry = findEntryFor(packageFragment);

				if (cacheEntry == null)
				{
					return true;
				}

				IPackageDeclaration packageDcl = JavaModelHelper.getPackageDeclarations(packageFragment);

				// A package without an existing declaration falls through and is treated as up to
				// date.
				if (packageDcl != null && packageDcl.exists())
				{
					return isEntryStale(cacheEntry, packageDcl);
				}
			}
		}

		// We don't verify non-types/packages, so these are never stale.
		return false;
	}

	private boolean isEntryStale(AnnotationCacheEntry cacheEntry, IJavaElement javaElement)
	{
		IResource resource = javaElement.getResource();

		// Without a resource, a working copy is always stale, while any other element, such as a
		// binary type, is stale only while its entry is not marked as synchronized.
		if (resource == null)
		{
			ICompilationUnit compilationUnit = ((IType) javaElement).getCompilationUnit();
			if (compilationUnit != null && compilationUnit.isWorkingCopy())
			{
				// The source is a working copy without a resource: the cached
				// annotation is stale and must be regenerated.
				cacheEntry.clearAnnotation();
				return true;
			}
			else
			{
				return !cacheEntry.isDirty();
			}
		}

		// A cleared flag means the entry was invalidated; the cached annotation is dropped so it
		// is rebuilt on next use.
		if (!cacheEntry.isDirty())
		{
			cacheEntry.clearAnnotation();
			return true;
		}

		// The resource stamp is compared with the stamp recorded by updateEntry; on a mismatch the
		// annotation is dropped as well.
		if (cacheEntry.isStale(resource.getModificationStamp()))
		{
			cacheEntry.clearAnnotation();
			return true;
		}

		return false;
	}

	/**
	 * Read the saved ID counter and the cached Java element to model ID entries
	 * from the given file.
	 */
	public void loadState(IFile metaFile, IProgressMonitor monitor) throws CoreException
	{

		// File layout: the repository ID counter, then pairs of Java element ID and model ID,
		// ended by a null. A missing file changes nothing; an I/O failure, including a truncated
		// file, keeps the pairs read so far.
		try
		{
			if (!metaFile.exists())
			{
				return;
			}

			// The file is refreshed first because reading the contents of a resource out of sync
			// with the file system fails.
			if (!metaFile.isLocal(IResource.DEPTH_ONE) || !metaFile.isSynchronized(IResource.DEPTH_ONE))
			{
				metaFile.refreshLocal(IResource.DEPTH_ONE, monitor);
			}

			InputStream ois = metaFile.getContents();
			try
			{
				ObjectInputStream ooos = new ObjectInputStream(ois);

				// Read the saved counter, used to maintain uniqueness of assigned
				// IDs.

				modelRepository.loadCounter(ooos);

				while (true)
				{

					String javaElementId = (String) ooos.readObject();
					if (javaElementId == null)
					{
						break;
					}

					String ID = (String) ooos.readObject();

					AnnotationCacheEntry cacheEntry = getOrCreateEntry(javaElementId, ID);
				}
			}
			finally
			{
				ois.close();
			}
		}
		catch (IOException e)
		{
			// File might not exist. This should not be a problem
		}
		catch (ClassNotFoundException e2)
		{
			mapperContext.getBridge().error(e2);
		}

	}

	public synchronized IClassifierAnnotation getClassifierAnnotation(IType contextType)
	{

		// synchronize first.
		if (isStale(contextType))
		{
			bindElementOptionally(getClassifier(contextType), contextType, false);
		}

		return getOrCreateClassifierAnnotation(contextType);
	}

	/**
	 * Remove the cached annotation associated with the type.
	 *
	 * @param target
	 */
	public void invalidateType(IType target)
	{
		AnnotationCacheEntry cacheEntry = findEntryFor(target);
		if (cacheEntry != null)
		{
			cacheEntry.clearAnnotation();
		}
	}

	/**
	 * Clear the cache and recreate the model repository and stereotype helper
	 * when the cache has grown too large.
	 */
	public synchronized void clearIfTooLarge(IProgressMonitor monitor)
	{
		// Above 10000 entries, entries, template cache, repository and stereotype helper are
		// replaced; ID mappings and state stack are kept.
		if (cacheEntries.size() > maxCacheSize)
		{
			cacheEntries = new Hashtable();
			templateCache.clear();
			modelRepository = mapperContext.createModelRepository(monitor);
			stereotypeHelper = mapperContext.createStereotypeHelper(modelMapper);
		}
	}

	public synchronized IClassifierAnnotation getOrCreateClassifierAnnotation(IType type)
	{
		// The classifier is created first so its cache entry exists and the new annotation can be
		// stored; without an entry the annotation is returned uncached.
		getClassifier(type);

		AnnotationCacheEntry cacheEntry = findEntryFor(type);

		IClassifierAnnotation annotation = null;

		if (cacheEntry != null)
		{
			annotation = (IClassifierAnnotation) cacheEntry.getAnnotation();
		}

		if (annotation == null)
		{
			annotation = mapperContext.createClassifierAnnotation(type);
			if (cacheEntry != null)
			{
				cacheEntry.setAnnotation(annotation);
			}
		}

		return annotation;
	}

	/**
	 * Whether a diagram is currently being loaded.
	 */
	protected boolean isDiagramLoading()
	{
		if (getCurrentState() == UMLModelManagerState.DIAGRAM_LOADING_LITERAL)
		{
			return true;
		}
		return false;
	}

	public IPackageAnnotation getPackageAnnotation(IPackageFragment packageFragment)
	{
		return getOrCreatePackageAnnotation(packageFragment, (IPackageDeclaration[]) null);
	}

	public synchronized IPackageAnnotation getOrCreatePackageAnnotation(IPackageFragment packageFragment, IPackageDeclaration[] allPackageDeclarations)
	{

		// Get the currently cached package annotation

		AnnotationCacheEntry cacheEntry = findEntryFor(packageFragment);

		IPackageAnnotation packageAnnotation = null;

		if (cacheEntry != null)
		{
			packageAnnotation = (IPackageAnnotation) cacheEntry.getAnnotation();
		}

		if (packageAnnotation == null)
		{
			packageAnnotation = mapperContext.createPackageAnnotation(packageFragment, allPackageDeclarations);
			if (cacheEntry != null)
			{
				cacheEntry.setAnnotation(packageAnnotation);
			}
		}

		return packageAnnotation;
	}

	public synchronized IClassifierAnnotation getClassifierAnnotationFor(Classifier classifier)
	{
		String id = mapperContext.getUMLID(classifier);

		// The lookup is by UML ID, which finds an entry only after updateEntry has stored it under
		// that ID.
		AnnotationCacheEntry cacheEntry = findEntry(id);

		IClassifierAnnotation annotation = null;

		if (cacheEntry == null || cacheEntry.getAnnotation() == null)
		{
			IType javaElement = mapperContext.findJavaType(classifier);

			if (javaElement != null && javaElement.exists())
			{
				getClassifier(javaElement);
				annotation = mapperContext.createClassifierAnnotation(javaElement);
				cacheEntry = findEntry(id);
				if (cacheEntry != null)
				{
					cacheEntry.setAnnotation(annotation);
				}
			}

		}
		// Whatever is cached takes precedence over the annotation just created.
		if (cacheEntry != null)
			annotation = (IClassifierAnnotation) cacheEntry.getAnnotation();
		return annotation;
	}

	/*
	 * Collect the model: create the packages and classifiers of all given
	 * compilation units.
	 */
	protected void collectModel(ICompilationUnit[] layers, IProgressMonitor monitor)

	{
		// The export state is pushed for the duration of the collection and popped afterwards.
		pushState(UMLModelManagerState.MODEL_EXPORTING_LITERAL);

		monitor.setTaskName("Collect model:");
		// The collection takes 60 units of the caller's monitor, split into one step per unit.
		monitor = new SubProgressMonitor(monitor, 60);
		monitor.beginTask("", layers.length);

		int ii;
		for (ii = 0; ii < layers.length; ii++)
		{
			collectUnit(layers[ii], monitor);
			monitor.worked(1);
		}
		monitor.done();

		popState();
	}

	/*
	 * Collect the package and the classes belonging to a unit / source file.
	 */
	protected void collectUnit(ICompilationUnit layer, IProgressMonitor monitor)
	{
		try
		{
			IPackageFragment thisFrag = JavaModelHelper.getPackage(layer);
			if (thisFrag != null && thisFrag.exists())
			{
				loadPackage(thisFrag);
			}

			IType thisElement[] = layer.getAllTypes();

			for (int kk = 0; kk < thisElement.length; kk++)
			{
				IType curType = thisElement[kk];

				if (JavaModelHelper.isNamedJavaType(curType))
				{
					if (monitor != null)
					{
						monitor.subTask(mapperContext.getJavaFullQualifiedName(curType));
					}

					getOrCreateClassifier(curType);
				}
			}
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Collect the model from the given units and export it with the given
	 * exporter.
	 *
	 * @param units
	 *            the units to collect the model from.
	 * @param targetLoc
	 *            the target location to export the model to.
	 * @param exporter
	 *            the exporter to use
	 * @param monitor
	 *            Progress monitor.
	 */

	public void exportModel(final ICompilationUnit[] units, final String targetLoc, IExporter exporter, final IProgressMonitor monitor)
	{

		collectModel(units, monitor);

		mapperContext.exportModel(targetLoc, exporter, getModelRepository(), monitor);
	}

	public IProject getProject()
	{
		return mapperContext.getProject();
	}

	public IStereotypeHelper getStereotypeHelper()
	{
		return stereotypeHelper;
	}

	public UMLModelManagerState getCurrentState()
	{
		// An empty stack means the runtime state.
		if (stateStack.isEmpty())
		{
			return UMLModelManagerState.RUNTIME_LITERAL;
		}
		return (UMLModelManagerState) stateStack.peek();
	}

	public UMLModelManagerState popState()
	{
		if (stateStack.isEmpty())
		{
			// Popping an empty stack reports the runtime state and leaves the stack empty.
			return UMLModelManagerState.RUNTIME_LITERAL;
		}
		return (UMLModelManagerState) stateStack.pop();
	}

	public UMLModelManagerState popStateIfMatches(UMLModelManagerState matchedState)
	{
		if (!stateStack.isEmpty())
		{
			// States are compared by identity; null is returned when the top does not match or the
			// stack is empty.
			if (stateStack.peek() == matchedState)
			{
				return (UMLModelManagerState) stateStack.pop();
			}
		}
		return null;
	}

	public void pushState(UMLModelManagerState newState)
	{
		stateStack.push(newState);
	}

	public IUMLModelRepository getModelRepository()
	{
		return modelRepository;
	}

	public HashMap getIdMappingTable()
	{
		return oldToNewIds;
	}

	public HashMap getReverseIdMappings()
	{
		return newToOldIds;
	}

	public IMapperContextHandle getMapperContext()
	{
		return mapperContext;
	}

}
