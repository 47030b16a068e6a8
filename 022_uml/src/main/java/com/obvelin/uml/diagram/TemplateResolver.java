/*
 * Maps UML elements to template files ending in .vm under a root directory, preferring the most
 * specific candidate in the deepest folder that mirrors the element's namespace. The constructor
 * scans the root once into templatePaths, and later lookups only test membership in that set. A
 * UMLSwitch dispatches each element to resolveProperty or resolveElement. Those methods build an
 * ordered candidate list, cache it per element for a short window, and pass it to
 * resolvePathAmong, which walks from the namespace folder up to the root.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * Resolves template paths for UML elements.
 */
public class TemplateResolver {

	/**
	 * Keeps the resolved template names for a short time.
	 */
	static class TemplateCache {

		public HashMap entries = new HashMap();
		/**
		 * -1 marks a cache that has never been refreshed, so the first lookup always misses.
		 */
		public long lastRefresh = -1;

		/**
		 * All entries expire together: once CACHE_TTL_MS has passed since the last refresh, the
		 * next lookup clears the whole map, restarts the window and reports a miss. Example: a
		 * refresh at t=1000 serves cached arrays through t=6000, and a lookup at t=6001 clears
		 * everything. Null also means the element was not stored in this window.
		 */
		public String[] lookup(Element element) {
			long time = System.currentTimeMillis();
			if (lastRefresh != -1 && lastRefresh + CACHE_TTL_MS >= time)
				return (String[]) entries.get(element);

			lastRefresh = time;
			entries.clear();

			return null;
		}

		public void store(Element element, String[] paths) {
			entries.put(element, paths);
		}

	}

	public final static long CACHE_TTL_MS = 5000;

	public final static String UNIT_TEMPLATE = "{Unit}.vm";

	public final static String VM_EXTENSION = ".vm";

	public TemplateCache cache = new TemplateCache();

	public String rootPath;
	public IProjectService projectService;
	public HashSet templatePaths;

	public UMLSwitch switcher = new UMLSwitch() {

		public Object caseProperty(Property object) {
			// When the feature check or the class-element preference fails, these cases return a
			// fixed template name without testing it against templatePaths.
			if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
					20, false)
					|| !UMLPreferences.isClassElementOption22()) {
				return "uml.Property.vm";
			}
			return resolveProperty(object);
		}

		public Object caseOperation(Operation object) {
			if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
					20, false)
					|| !UMLPreferences.isClassElementOption22()) {
				return "uml.Operation.vm";
			}
			return resolveElement(object);
		}

		public Object caseEnumerationLiteral(EnumerationLiteral object) {
			if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
					20, false)
					|| !UMLPreferences.isClassElementOption22()) {
				return "uml.EnumerationLiteral.vm";
			}
			return resolveElement(object);
		}

		// Any other named element goes through resolveElement; elements that are not a
		// NamedElement resolve to null.
		public Object defaultCase(EObject object) {
			if (object instanceof NamedElement) {
				return resolveElement((NamedElement) object);
			}
			return null;
		}

	};

	/**
	 * Construct a resolver with the given connection to the underlying project.
	 */
	public TemplateResolver(IProjectService project, String rootPath) {
		this.projectService = project;
		this.rootPath = rootPath;
		// Templates are scanned only here; a later setRootPath does not rescan.
		this.loadTemplates();
	}

	public String resolveNamed(NamedElement namedElement) {
		return (String) switcher.doSwitch(namedElement);
	}

	/**
	 * Resolve the given property.
	 */
	public String resolveProperty(Property property) {
		String namespacePath;
		{
			Namespace namespace = property.getNamespace();
			String qualName;
			qualName = namespace.getQualifiedName();
			// Qualified names become folder paths, so Pkg::Sub::Cls becomes Pkg/Sub/Cls; a null
			// name means the root folder.
			namespacePath = (qualName == null) ? "" : qualName.replaceAll(
					"::", "/");
		}

		String templates[] = cache.lookup(property);
		if (templates == null) {
			// Look up the related metaclasses
			Collection locations = MetaclassHelper.getSuperTypes(property
					.eClass(), UMLPackage.eINSTANCE.getProperty(),
					UMLPackage.eINSTANCE.getElement());

			// Setup type information
			Type type = property.getType();
			Collection types = new ArrayList();
			Collection supertypes;
			{
				supertypes = HelperFactory.type.getAllSupertypes(type);
			}

			// Setup container type information
			String container = DescriptionUtil.getJavaTypeValue(property, null);
			// With no explicit Java type and no dimension, a multi-valued property (upper above 1,
			// or -1 for unbounded) gets List when ordered and Collection otherwise, and any
			// qualifier switches it to Map. Example: upper -1, unordered, with no qualifiers gives
			// java.util.Collection, while upper 1 leaves it null.
			if (container == null && DescriptionUtil.getDimensionValue(property, null) == 0) {
				if (property.getUpper() > 1 || property.getUpper() == -1) {
					if (property.isOrdered())
						container = List.class.getName();
					else
						container = Collection.class.getName();
				}

				if (!property.getQualifiers().isEmpty())
					container = Map.class.getName();
			}

			// A positive dimension overrides all of the above and clears the container.
			if (DescriptionUtil.getDimensionValue(property, null) > 0)
				container = null;

			// The project service expands the chosen container, which may be null, into the
			// container names used in candidate file names.
			Collection containers = projectService
					.containerResolutionTypes(container);

			// Iterate and build the template arrangement
			collectTemplateNames(property.eClass(), containers, type,
					supertypes, types);
			// Related metaclasses append their names after the property's own metaclass, so the
			// property's own candidates are tried first.
			for (Iterator i = locations.iterator(); i.hasNext();) {
				collectTemplateNames((EClass) i.next(), containers, type,
						supertypes, types);
			}

			templates = new String[types.size()];
			types.toArray(templates);
			cache.store(property, templates);
		}

		return resolvePathAmong(namespacePath, templates);
	}

	/**
	 * Appends candidates for one metaclass from most to least specific: one per container, then
	 * the property type, then each supertype, then the bare metaclass name. Example: metaclass
	 * name N, container java.util.List and type P::T give N-java.util.List.vm, then N-P.T.vm, then
	 * the supertype names, then N.vm. A type with a null qualified name falls back to N.vm.
	 */
	public void collectTemplateNames(EClass aClass, Collection containers,
			Type type, Collection supertypes, Collection types) {
		String clsTmpl = MetaclassHelper.getTypeName(aClass);
		for (Iterator i = containers.iterator(); i.hasNext();) {
			String container = (String) i.next();
			types.add(clsTmpl + "-" + container + VM_EXTENSION);
		}

		if (type != null) {
			String qualName = type.getQualifiedName();

			if (qualName == null) {
				types.add(clsTmpl + VM_EXTENSION);
			} else {
				types
						.add(clsTmpl + "-" + qualName.replaceAll("::", ".")
								+ VM_EXTENSION);
			}
		}

		for (Iterator j = supertypes.iterator(); j.hasNext();) {
			Type supertype = (Type) j.next();
			String qualName = supertype.getQualifiedName();

			if (qualName == null)
				types.add(clsTmpl + VM_EXTENSION);
			else
				types.add(clsTmpl + "-" + qualName.replaceAll("::", ".")
						+ VM_EXTENSION);
		}

		types.add(clsTmpl + VM_EXTENSION);
	}

	/**
	 * Resolve the given element's unit template.
	 */
	public String resolveUnitTemplate(NamedElement namedElement) {
		Namespace namespace = namedElement instanceof Namespace ? (Namespace) namedElement
				: namedElement.getNamespace();
		String qualName = namespace.getQualifiedName();
		String namespacePath = (qualName == null) ? "" : qualName.replaceAll(
				"::", "/");
		return resolvePath(namespacePath, UNIT_TEMPLATE);
	}

	/**
	 * Resolve the given element.
	 */
	public String resolveElement(NamedElement namedElement) {
		// Features search from their owning namespace, so an operation of Pkg::Cls starts in
		// Pkg/Cls.
		String qualName = namedElement instanceof Feature ? namedElement
				.getNamespace().getQualifiedName()
				: namedElement.getQualifiedName();
		String namespacePath;
		{
			namespacePath = (qualName == null) ? "" : qualName.replaceAll(
					"::", "/");
		}

		String templates[] = cache.lookup(namedElement);
		if (templates == null) {
			String clsTmpl = MetaclassHelper.getTypeName(namedElement.eClass())
					+ VM_EXTENSION;

			// Look up the related metaclasses
			Collection locations = MetaclassHelper.getSuperTypes(namedElement
					.eClass(), UMLPackage.eINSTANCE.getNamedElement(),
					UMLPackage.eINSTANCE.getElement());

			// Iterate and build the template arrangement
			templates = new String[1 + locations.size()];
			// The array holds the element's own metaclass template, followed by one template per
			// related metaclass in the order getSuperTypes returns them.
			int counter = 0;
			templates[counter++] = clsTmpl;

			for (Iterator i = locations.iterator(); i.hasNext();) {
				EClass superClass = (EClass) i.next();
				templates[counter++] = MetaclassHelper.getTypeName(superClass)
						+ VM_EXTENSION;
			}
			cache.store(namedElement, templates);
		}
		return resolvePathAmong(namespacePath, templates);
	}

	/**
	 * Resolve the given path
	 */
	public String resolvePath(String path, String file) {
		// Each recursion moves up one folder, and the last step tries the bare file at the root.
		// Example: path a/b with file X.vm tests a/b/X.vm, then a/X.vm, then X.vm, and returns
		// null if none exists.
		String resolved = (path != null && !path.equals("")) ? path + "/"
				+ file : file;

		// Already resolved
		if (templatePaths.contains(resolved))
			return resolved;

		// If a path specified attempt to look up the parent folders
		if (path != null) {
			int index = path.lastIndexOf("/");
			if (index != -1) {
				return resolvePath(path.substring(0, index), file);
			}

			// Fall back to the root
			return resolvePath((String) null, file);
		}

		// Couldn't get one
		return null;
	}

	/**
	 * Resolve the first template from a range among the given path
	 */
	public String resolvePathAmong(String path, String[] templates) {
		// Every candidate is tried in a folder before moving up, so a generic template in a deeper
		// folder beats a specific one nearer the root.
		for (int i = 0; i < templates.length; i++) {
			String file = templates[i];
			String resolved = (path != null && !path.equals("")) ? path + "/"
					+ file : file;
			if (templatePaths.contains(resolved))
				return resolved;
		}

		if (path != null) {
			int index = path.lastIndexOf("/");
			if (index != -1) {
				return resolvePathAmong(path.substring(0, index), templates);
			}

			return resolvePathAmong((String) null, templates);
		}

		return null;
	}

	/**
	 * Load up the given templates in the root directory.
	 */
	public void loadTemplates() {
		// The set is replaced rather than cleared, and a missing root leaves it empty, so the
		// resolve methods return null.
		templatePaths = new HashSet();
		File dir = new File(rootPath);
		if (dir.exists()) {
			try {
				// The root's URL is the prefix stripped from each file URL, so entries are
				// relative paths such as pkg/X.vm.
				scanTemplates(dir, dir.toURL().toString());
			} catch (MalformedURLException e) {
			}
		}
	}

	/**
	 * Collects the template files below the directory, relative to the root URL.
	 */
	public void scanTemplates(File directory, String urlRoot) {
		// listFiles returns null for paths it cannot list, which quietly ends that branch;
		// anything that is not a plain file is scanned as a directory.
		File subs[] = directory.listFiles();
		if (subs == null)
			return;
		for (int i = 0; i < subs.length; i++) {
			File file = subs[i];
			if (!file.isFile()) {
				scanTemplates(file, urlRoot);
			} else
				try {
					String name = file.toURL().toString().substring(
							urlRoot.length());
					if (name.endsWith(VM_EXTENSION))
						templatePaths.add(name);
				} catch (MalformedURLException e) {
				}
		}
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public HashSet getTemplatePaths() {
		return templatePaths;
	}

}
