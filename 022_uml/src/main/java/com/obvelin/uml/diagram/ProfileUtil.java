package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Utilities to manipulate profiles.
 * 
 */
public class ProfileUtil {

	/** Maps class name -> Class element, for all metaclasses known in UML. */
	private static Map classes;
	
	/**
	 * Sorted names of the same metaclasses held in classes. It is an empty array if static loading
	 * failed.
	 */
	private static String [] classNames;
	
	/**
	 * Maps primitive type name -> PrimitiveType
	 */
	private static HashMap primitiveTypes;
	
	/** UML description of Java primitive types. */
	private static String JAVA_PRIMITIVE_LIBRARY = "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml";

	/** UML description of UML primitive types. */
	private static String UML_PRIMITIVE_LIBRARY = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml";
	
    /**
     * Meta-model for UML.
     */
    private static String UML_METAMODEL = "pathmap://UML_METAMODELS/UML.metamodel.uml";

	/**
	 * URIs for the libraries defining UML primitives.
	 */
	private static final String LIBRARY_URIS[] = {JAVA_PRIMITIVE_LIBRARY, UML_PRIMITIVE_LIBRARY};
	
	/** The default file name for profile files. */
	public static final String PROFILE_FILE_NAME = "profile.uml";

	/**
	 * Returns the profile located at a specific path.
	 */
	public static Profile loadProfile(IPath path) {
		// Turns a workspace path into a platform resource URI, e.g. "/proj/profile.uml" becomes
		// "platform:/resource/proj/profile.uml".
		return loadProfile("platform:/resource"+path.toString());
	}

	/**
	 * Loads a stand-alone profile file and returns its root profile.
	 */
	public static Profile loadProfile(String location) {
		URI uri = URI.createURI(location);
		
		// A failed load is printed and then raised as an unchecked exception.
		Resource res = null;
		try {
			res = UMLJavaBridge.createUmlResource(uri);
			res.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// Only the first root object is examined. An empty resource makes get(0) throw, and a root
		// that is not a Profile raises IllegalStateException carrying that root's class name.
		Object rc = res.getContents().get(0);
		if (rc instanceof Profile) {
			return (Profile) rc;
		} else {
			throw new IllegalStateException(rc.getClass().getName());
		}
	}

	/**
	 * Creates a profile with a given name, and saves it to a specified file.
	 */
	public static Profile createProfile(IPath path, String name) {
		// The profile is created inside a wrapper model named after it, e.g. "Foo" gives
		// "FooModel".
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name + "Model"); //$NON-NLS-1$
		
		Profile profile = (Profile) model.createNestedPackage(name, UMLPackage.eINSTANCE.getProfile());
	
		// Defined before saving, so the file holds the profile's definition.
		profile.define();
		
		// Create the resource for the profile file
		Resource res = UMLJavaBridge.createUmlResource(URI.createURI("platform:/resource"+path.toString()));
		// Adding the profile to the new resource moves it out of the wrapper model's containment,
		// so only the profile is saved.
		res.getContents().add(profile);

		// Save failures are only printed; the profile is returned either way.
		try {
			profile.eResource().save(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * Adds a reference to a metaclass, if one doesn't already exist.
	 */
	public static void addMetaclassReference(Profile profile,
			org.eclipse.uml2.uml.Class metaclass) {
		// The contains check keeps each metaclass referenced at most once.
		List existing = profile.getReferencedMetaclasses();
		if (! existing.contains(metaclass)) {
			profile.createMetaclassReference(metaclass);
		}
	}

	/**
	 * @return the sorted names of all UML metaclasses
	 */
	public static String[] getClassNames() {
		// Returns the shared array itself, so a caller changing it changes it for every caller.
		return classNames;
	}

	/**
	 * @return a collection of (org.eclipse.uml2.uml.Class)
	 */
	public static Collection getClasses() {
		return classes.values();
	}

	/**
	 * @return the UML metaclass with the given name
	 */
	public static org.eclipse.uml2.uml.Class findClass(String name) {
		// Returns null for an unknown name, and for every name if static loading failed.
		return (org.eclipse.uml2.uml.Class) classes.get(name);
	}

	/**
	 * Collects the primitive types owned by root models of both libraries. The UML library is read
	 * second, so on a duplicate name its type replaces the Java one.
	 */
	private static void loadPrimitiveTypes() {
		ResourceSetImpl rset = new ResourceSetImpl();
		HashMap map = new HashMap();
		for (int i = 0; i < LIBRARY_URIS.length; i++) {		    
			EList objs = UMLModelHelper.getResource(rset, URI.createURI(LIBRARY_URIS[i]), true)
					.getContents();
			Iterator it = objs.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof Model) {
					Model pkg = (Model) o;
					EList lst = pkg.getOwnedTypes();
					Iterator it2 = lst.iterator();
					while (it2.hasNext()) {
						Object o2 = it2.next();
						if (o2 instanceof PrimitiveType) {
							PrimitiveType primitive = (PrimitiveType) o2;
							String name = primitive.getName();
							map.put(name, primitive);
						}
					}
				}
			}
		}
		primitiveTypes = map;
	}
	
	/**
	 * The first root of the metamodel must be a Model. Only owned Class types are kept, and on a
	 * duplicate name the last one wins.
	 */
	private static void loadClasses() {
		ResourceSetImpl rset = new ResourceSetImpl();
		EList objs = UMLModelHelper.getResource(rset,
				URI.createURI(UML_METAMODEL), true)
				.getContents();
		Model root = (Model) objs.get(0);
		EList contents = root.getOwnedTypes();		
		Map m = new HashMap(contents.size());
		Iterator it = contents.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof org.eclipse.uml2.uml.Class) {
				NamedElement clss = (NamedElement) o;
				m.put(clss.getName(), clss);
			}
		}
		classes = m;
		// Built from the finished map, so it holds exactly the map's keys, sorted.
		classNames = (String[]) m.keySet().toArray(new String[m.size()]);
		Arrays.sort(classNames);
	}
	
	static {
		// Classes load before primitive types. Any exception resets all three tables to empty,
		// including classes that had already loaded, so lookups return null or empty instead of
		// the class failing to initialise.
		try {
			loadClasses();
			loadPrimitiveTypes();
		} catch (Exception e) {
			PluginLog.logException(e);
			classes = Collections.EMPTY_MAP;
			classNames = new String[0];
			primitiveTypes = new HashMap();
		}
	}

	/**
	 * @param profile
	 * @return a list of all stereotypes defined in the given package
	 */
	public static List getStereotypes(Profile profile) {
		// Returns a copy, so changes to the list do not touch the profile.
		return new ArrayList(profile.getOwnedStereotypes());
	}

	/**
	 * @param profile
	 * @return the enumeration objects defined in the profile, sorted by name.
	 */
	public static Enumeration [] getEnumerations(Profile profile) {
		// Only direct owned members are scanned. Sorting needs every enumeration to have a
		// non-null name.
		EList members = profile.getOwnedMembers(); 
		List lst = new ArrayList(members.size());
		Iterator it = members.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof Enumeration) {
				lst.add(o);
			}
		}
		Enumeration [] enums = (Enumeration [] ) lst.toArray(new Enumeration[lst.size()]);
		Arrays.sort(enums, NAME_COMPARATOR);
		return enums;
	}
	
	/**
	 * @param profile
	 * @return the extensions defined in the profile, sorted by name.
	 */
	public static Extension [] getExtensions(Profile profile) {
		EList members = profile.getOwnedMembers(); 
		List lst = new ArrayList(members.size());
		Iterator it = members.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof Extension) {
				lst.add(o);
			}
		}
		Extension [] exts = (Extension[]) lst.toArray(new Extension[lst.size()]);
		Arrays.sort(exts, NAME_COMPARATOR);
		return exts;
	}
	
	/**
	 * Creates a new stereotype with a given name and icon reference.
	 */
	public static Stereotype createStereotype(Profile profile, String name, String iconLocation) {
		Stereotype retval = (Stereotype) profile.createOwnedType(
			name, UMLPackage.eINSTANCE.getStereotype());
		retval.setName(name);
		StereotypeIcons.setIconLocation(retval, iconLocation);
		return retval;
	}
	
	/**
	 * Returns false if one of the metaclasses extended by the stereotype
	 * inherits from the metaclass with the given name, true otherwise.
	 */
	public static boolean isExtending(Stereotype st, String metaclassName) {
		org.eclipse.uml2.uml.Class metaclass = findClass(metaclassName);
		// Also covers metaclasses extended through the stereotype's parent stereotypes.
		EList classes = st.getAllExtendedMetaclasses();
		Iterator it = classes.iterator();
		while (it.hasNext()) {
			org.eclipse.uml2.uml.Class clss = (org.eclipse.uml2.uml.Class) it.next();
			if (UMLJavaBridge.inheritsFrom(clss, metaclass)) {
				return false; // already has parent extensions
			}
		}
		return true;
	}
	
	/** 
	 * Returns the stereotype extension for the given metaclass, possibly creating it.
	 */
	public static Extension getOrCreateExtension(Stereotype st, String metaclassName,
			boolean create) {
		// The metaclass reference is added even when create is false and nothing is returned.
		org.eclipse.uml2.uml.Class metaclass = findClass(metaclassName);
		Profile profile = st.getProfile();
		addMetaclassReference(profile, metaclass);
		// Only the profile's direct contents are searched, and the match is on the metaclass
		// and the given stereotype.
		Iterator it = profile.eContents().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof Extension) {
				Extension e = (Extension) o;
				if (metaclass.equals(e.getMetaclass()) && st.equals(e.getStereotype())) {
					return e;
				}
			}
		}
		return create ? st
				.createExtension(metaclass, false) // make it not required
				: null;
	}
	
	/** Creates a generalization making the specific stereotype inherit from
	 * 	the general one.
	 */
	public static Generalization createGeneralization(Stereotype general, Stereotype specific) {
		Generalization retval = specific.createGeneralization(general);
		return retval;
	}
	
	/**
	 * Destroys the given element. For an extension, the member ends typed by
	 * its metaclass are destroyed as well.
	 */
	public static boolean destroyElement(Element element) {
		// A null element is a no-op that reports false.
		if (element == null) {
			return false;
		}
		// Marked first, since a destroyed element is no longer contained and its resource can no
		// longer be reached from it.
		element.eResource().setModified(true);
		if (element instanceof Extension) {
			Extension e = (Extension) element;
			org.eclipse.uml2.uml.Class metaclass = e.getMetaclass();
			// The ends are copied because destroying an end removes it from the live member end
			// list while it is being walked. Only ends typed by the metaclass are destroyed here;
			// the other end is left to the extension's own destroy.
			List toDelete = new ArrayList(e.getMemberEnds());
			Iterator it = toDelete.iterator();
			while (it.hasNext()) {
				TypedElement elem = (TypedElement) it.next();
				if (metaclass.equals(elem.getType())) {
					elem.destroy();
				}
			}
		}
		element.destroy();
		return true;
	}
	
	/** Created an attribute with the given name and type in the given stereotype. */
	public static Property createAttribute(Stereotype st, String name, 
		org.eclipse.uml2.uml.Type type) {
		Property retval = st.createOwnedAttribute(name, type, UMLPackage.eINSTANCE.getProperty());
		return retval;
	}

	/**
	 * @param name
	 *             the simple name of the type
	 * @return the type object corresponding to the given name.
	 * @throws IllegalArgumentException
	 *             if the given type doesn't exist.
	 */
	public static org.eclipse.uml2.uml.Type findType(Profile profile, String name) {
		// The primitive types loaded at class initialisation are searched first, then the
		// profile's enumerations, as listed by getTypeNames.
		org.eclipse.uml2.uml.Type retval = (org.eclipse.uml2.uml.Type) getPrimitiveTypes(profile).get(name);
		if (retval != null) {
			return retval;
		}
		Enumeration [] enums = getEnumerations(profile);
		for (int i = 0; i < enums.length; i++) {
			if (name.equals(enums[i].getName())) {
				return enums[i];
			}
		}
		throw new IllegalArgumentException("cannot find type "+name);
	}
	
	/**
	 * @param profile
	 * @return a copy of the map of (name -> PrimitiveType) of the known
	 *         primitive types.
	 */
	public static Map getPrimitiveTypes(Profile profile) {
		// A shallow copy: a new map holding the same PrimitiveType objects, so callers cannot
		// alter the shared table.
		return (Map) primitiveTypes.clone();
	}
	
	/**
	 * @param profile
	 * @return the simple names of all the types visible to the given profile.
	 */
	public static String[] getTypeNames(Profile profile) {
		// An enumeration sharing a primitive type's name appears twice in the result.
		List retval = new ArrayList(primitiveTypes.keySet());
		Enumeration [] enums = getEnumerations(profile);
		for (int i = 0; i < enums.length; i++) {
			retval.add(enums[i].getName());
		}
		String[] rc = new String[retval.size()];
		retval.toArray(rc);
		Arrays.sort(rc);
		return rc;
	}
	
	/**
	 * @return a list of names of attributes defined for the given stereotype.
	 */
	public static List getAttributeNames(Stereotype stereotype) {
		// Attributes that are association ends, such as those extensions create, are left out.
		List retval = new ArrayList();
		for (Iterator i = stereotype.getOwnedAttributes().iterator(); i.hasNext(); ) {
			Property prop = (Property) i.next();
			if (prop.getAssociation() == null) {
				retval.add(prop.getName());
			}
		}
		return retval;
	}
	
	/**
	 * @return a map of (name -> Property) defined to the given stereotype.
	 */
	public static Map getAttributeMap(Stereotype stereotype) {
		// Same filter as getAttributeNames. On a duplicate name the later attribute wins.
		Map retval = new HashMap();
		for (Iterator i = stereotype.getOwnedAttributes().iterator(); i.hasNext(); ) {
			Property prop = (Property) i.next();
			if (prop.getAssociation() == null) {
				retval.put(prop.getName(), prop);
			}
		}
		return retval;
	}
	
	/** Creates an enumeration with a given name and literals. */
	public static Enumeration createEnumeration(Profile profile, String name, List etymologies) {
		// Literals are created in list order, and every element must be a String. An empty list
		// gives an enumeration with no literals.
		Enumeration retval = (Enumeration) profile.createOwnedType(
			name, UMLPackage.eINSTANCE.getEnumeration());
		Iterator it = etymologies.iterator();
		while (it.hasNext()) {
			String ety = (String) it.next();
			retval.createOwnedLiteral(ety);
		}
		return retval;
	}
	
	/**
	 * Ordering on simple names.
	 */
	private static final Comparator NAME_COMPARATOR = new Comparator() {
		// Initialised after the static block above, so code run from that block must not use it.
		// Names must be non-null and are compared case-sensitively, e.g. "Zeta" sorts before
		// "alpha".
		public int compare(Object o1, Object o2) {
			NamedElement e1 = (NamedElement) o1, e2 = (NamedElement) o2;
			return e1.getName().compareTo(e2.getName());
		}
	};

}
