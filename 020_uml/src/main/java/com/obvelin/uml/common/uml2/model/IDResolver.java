package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.ObjectConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * A resolver for IDs
 */
public class IDResolver {

	protected IUMLModelMapper fMapper;

	public IDResolver(IUMLModelMapper mapper) {
		this.fMapper = mapper;
	}

	/**
	 * Resolve an element from a java identifier
	 * 
	 * @param id
	 *            The java identifier
	 * @return the element if any
	 */
	public Element resolve(String id) {
		// The order of these tests matters. An association end id embeds an association id, so "|"
		// must be tested before "+". A merged dependency id embeds "->" ids, so "*" must be tested
		// before "->".
		if (id.indexOf("|") != -1) { //$NON-NLS-1$
			return resolveAssociationEndID(id);
		} else if (id.indexOf("+") != -1) { //$NON-NLS-1$
			return resolveAssociationID(id);
		} else if (id.indexOf("*") != -1) { //$NON-NLS-1$
			return resolveMergedDependencyID(id);
		} else if (id.indexOf("->") != -1) { //$NON-NLS-1$
			return resolveDependencyID(id);
		} else if (id.indexOf("<-") != -1) { //$NON-NLS-1$
			return resolveGenealizationID(id);
		}

		// Ids with none of these markers are member, merged-package, package or classifier ids.
		return resolveSimpleID(id, false);

	}

	// Public/Protected extensions =================================================================

	/**
	 * Resolve an association from an id
	 * 
	 * @param id
	 *            a java id as an association
	 * @return the association if any
	 */
	Association resolveAssociationID(String id) {
		// do it also for the first time
		return resolveAssociationID(id, true);
	}

	/**
	 * Resolve an association from an id
	 * 
	 * @param id
	 *            a java id as an association
	 * @param trial
	 *            to resolve using wrong ways
	 * @return the association if any
	 */
	protected Association resolveAssociationID(String id, boolean trial) {

		Collection associations = null;
		HashSet allAssociations = new HashSet();
		HashMap endsNames = new HashMap();

		// The id has the form typeID@endName+typeID@endName. The result is the set of associations
		// common to all terms that resolve.
		StringTokenizer tok = new StringTokenizer(id, "+"); //$NON-NLS-1$
		while (tok.hasMoreTokens()) {

			// The typeID @ endName
			String endTerm = tok.nextToken();
			// Every term must contain "@". Without it indexOf returns -1 and substring throws.
			int atPos = endTerm.indexOf("@"); //$NON-NLS-1$
			endsNames.put(endTerm.substring(0, atPos), endTerm.substring(atPos
					+ "@".length())); //$NON-NLS-1$

			Collection ends = resolveAssociationIDFromEndTerm(endTerm);
			// A term with an empty end name, or an unknown type, is skipped and does not narrow
			// the result.
			if (ends == null)
				continue;
			allAssociations.addAll(ends);

			// filter
			if (associations == null) {
				associations = ends;
				continue;
			}

			// Intersects with the earlier terms. For example, {A,B} from the first term and {B,C}
			// from the second leave {B}.
			Collection intersect = new ArrayList();
			for (Object a : ends) {
				if (associations.contains(a)) {
					intersect.add(a);
				}
			}
			associations = intersect;
		}

		if (associations == null || associations.isEmpty()) {

			// we have something that match all
			if (allAssociations.size() == 1) {
				// If the terms share no association but only one was found in total, that one is
				// taken.
				return (Association) allAssociations.iterator().next();
			}

			// let's make a hook
			if (trial) {
				// Retries once with trial false. The second pass reaches the end-name matching
				// below, so recursion is at most one level deep.
				return resolveAssociationID(id, false);
			}

			// consider another filter ways if we have many
			if (allAssociations.size() > 0) {
				Object[] vals = allAssociations.toArray();
				allAssociations.clear();
				for (int i = 0; i < vals.length; i++) {
					Association a = (Association) vals[i];
					if (asociationMatches(a, endsNames)) {
						return a;
					}
				}
			}

			// we tried som ! don't resolve it
			return null;
		}

		if (associations.size() > 1)
			fMapper
					.getContextHandle()
					.getBridge()
					.info(
							id
									+ " has more than one association :" + associations + " " + fMapper.getProject().getName());//$NON-NLS-1$ //$NON-NLS-2$
		// When several associations remain, the first one the collection yields is returned.
		return (Association) associations.iterator().next();
	}

	/**
	 * Matches only if the type id of every connected end appears in endsNames and at least one end
	 * has the expected name.
	 */
	protected boolean asociationMatches(Association a, HashMap endsNames) {
		Collection connections = HelperFactory.association.getConnections(a);
		int namesMatched = 0;
		int typesMatched = 0;

		IMapperContextHandle handle = fMapper.getContextHandle();
		for (Iterator i = connections.iterator(); i.hasNext();) {
			Property end = (Property) i.next();
			Type type = end.getType();
			String name = end.getName();
			String nameExpected = (String) endsNames
					.get(handle.getTypeId(type));
			if (nameExpected == null) {
				return false;
			}
			if (nameExpected != null) {
				typesMatched++;
			}
			if (nameExpected.equals(name)) {
				namesMatched++;
			}
		}

		if (typesMatched == connections.size() && namesMatched > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each "*"-separated part is resolved as a dependency. Parts that do not resolve are dropped,
	 * and null is returned if none resolve.
	 */
	NamedElement resolveMergedDependencyID(String id) {
		StringTokenizer st = new StringTokenizer(id, "*"); //$NON-NLS-1$
		MergedDependency mergedDependency = new MergedDependency();
		while (st.hasMoreTokens()) {
			String dependencyID = st.nextToken();
			Dependency dependency = (Dependency) resolveDependencyID(dependencyID);
			if (dependency != null)
				mergedDependency.addDependency(dependency);
		}
		if (mergedDependency.getDependencies().isEmpty())
			return null;
		return mergedDependency;
	}

	/**
	 * Extract java ids
	 * 
	 * @param id
	 *            the merged dependecy java id
	 * @return an array with java id from within a merged id
	 */
	public static String[] splitMergedDependencyID(String id) {
		// For example, "a->b*c->d" splits into ["a->b", "c->d"].
		List parts = new ArrayList();
		StringTokenizer st = new StringTokenizer(id, "*"); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String dependencyID = st.nextToken();
			parts.add(dependencyID);
		}
		// An id with no tokens, such as "" or "**", comes back as a one-element array holding the
		// id itself.
		if (parts.isEmpty())
			return new String[] { id };
		return (String[]) parts.toArray(new String[parts.size()]);
	}

	/**
	 * Parts are package qualified names separated by "?". Unresolved parts are dropped, and null
	 * is returned if none resolve.
	 */
	NamedElement resolveMergedPackageID(String id) {
		StringTokenizer st = new StringTokenizer(id, "?"); //$NON-NLS-1$
		MergedPackage mergedPackage = new MergedPackage();
		while (st.hasMoreTokens()) {
			String qualifiedName = st.nextToken();
			org.eclipse.uml2.uml.Package package_ = resolvePackageID(qualifiedName);
			if (package_ != null)
				mergedPackage.addPackage(package_);
		}
		if (mergedPackage.getPackages().isEmpty())
			return null;
		return mergedPackage;
	}

	/**
	 * check if is a merged package)
	 * 
	 * @param packagesQualifiedName
	 *            the names separated by question mark
	 * @return if is merged false otherwise
	 */
	public static boolean isMergedPackage(String packagesQualifiedName) {
		return packagesQualifiedName.contains("?");//$NON-NLS-1$
	}

	/**
	 * Extract java ids
	 * 
	 * @param id
	 *            the merged package java id
	 * @return an array with java id from within a merged id
	 */
	public static String[] splitMergedPackageID(String id) {
		List parts = new ArrayList();
		StringTokenizer st = new StringTokenizer(id, "?"); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String dependencyID = st.nextToken();
			parts.add(dependencyID);
		}
		if (parts.isEmpty())
			return new String[] { id };
		return (String[]) parts.toArray(new String[parts.size()]);
	}

	NamedElement resolveDependencyID(String id) {
		HashSet stereotypes = new HashSet();
		HashSet clients = new HashSet();
		HashSet suppliers = new HashSet();

		// StringTokenizer treats "->" as two separate delimiter characters, '-' and '>', and skips
		// empty tokens. So "c->s" yields two tokens, and "c->st->s" yields three, whose middle
		// token holds the stereotypes.
		StringTokenizer tok = new StringTokenizer(id, "->"); //$NON-NLS-1$
		String stereotypesOption = null;
		String clientsIDs = tok.nextToken(), suppliersIds;// ->
		if (tok.countTokens() == 2) {
			stereotypesOption = tok.nextToken();
		}
		suppliersIds = tok.nextToken();

		// resolve clients
		tok = new StringTokenizer(clientsIDs, ","); //$NON-NLS-1$
		while (tok.hasMoreTokens()) {
			String clientId = tok.nextToken();
			// Every resolved client is also added to the supplier set. The containsAll test below
			// therefore accepts suppliers drawn from either list.
			findClientPackage(clients, suppliers, clientId);
		}
		if (clients.isEmpty())
			return null;

		// resolve stereotypes
		if (stereotypesOption != null) {
			tok = new StringTokenizer(stereotypesOption, ","); //$NON-NLS-1$
			while (tok.hasMoreTokens()) {
				String stereotypesId = tok.nextToken();
				stereotypes.add(stereotypesId);
			}
		}

		// resolve suppliers
		tok = new StringTokenizer(suppliersIds, ","); //$NON-NLS-1$
		while (tok.hasMoreTokens()) {
			String supplierId = tok.nextToken();
			findSuplierPackage(suppliers, supplierId);
		}
		if (suppliers.isEmpty())
			return null;
		Iterator iter;
		// Looks for a matching dependency among the client dependencies of each resolved client,
		// and returns the first one found.
		for (iter = clients.iterator(); iter.hasNext();) {
			NamedElement candidate = (NamedElement) iter.next();
			Dependency d = containsAllDependencyClients(candidate, clients,
					suppliers, stereotypes);
			if (d != null)
				return d;
		}
		return null;
	}

	/**
	 * return the all names of stereotypes
	 * 
	 * @param stereotypes
	 *            the stereotypes collection
	 * @return the stereotype list
	 */
	public static List toNameList(Collection stereotypes) {
		ArrayList result = new ArrayList();
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype s = (Stereotype) i.next();
			result.add(s.getQualifiedName());
		}
		return result;
	}

	/**
	 * Refreshes captured java dependencies for the named package before its element is recorded as
	 * a supplier.
	 */
	private void findSuplierPackage(HashSet madeUpPackages, String name) {
		NamedElement element = resolveSimpleID(name, false);
		updateDependencies(name, element);
		if (element != null) {
			madeUpPackages.add(element);
		}
	}

	/**
	 * @param packageID
	 *            a packages qualified name
	 * @param element
	 *            the named element found for this name
	 */
	private void updateDependencies(String packageID, NamedElement element) {

		// A merged package refreshes each of its constituent packages by name. Elements that are
		// not packages trigger no refresh.
		if (element instanceof MergedPackage) {
			MergedPackage mergedPackage = (MergedPackage) element;
			for (Iterator j = mergedPackage.getPackages().iterator(); j
					.hasNext();) {
				org.eclipse.uml2.uml.Package package_ = (org.eclipse.uml2.uml.Package) j
						.next();
				// update dependencies on packages (or on merged packages)
				updateDependencies(package_.getName());
			}
			return;
		} 
		if (element instanceof org.eclipse.uml2.uml.Package) {
			updateDependencies(packageID);
		}
	}

	private void updateDependencies(String packageID) {
		IPackageFragment frag = UMLModelHelper.findPackage(
				fMapper.getProject(), packageID);
		if (frag != null && frag.exists()) {
			fMapper.getDependencyCapture().updateDependencies(
					frag, ObjectConstants.NullProgressMonitor);
		}
	}

	private void findClientPackage(HashSet madeUpPackages,
			HashSet leafPackages, String name) {
		NamedElement element = resolveSimpleID(name, true);
		updateDependencies(name, element);
		if (element != null) {
			leafPackages.add(element);
			madeUpPackages.add(element);
		}
	}

	/**
	 * A dependency matches when all its clients and all its suppliers are in the given sets, and
	 * its applied stereotypes include every requested qualified name. An empty name set matches
	 * any stereotypes.
	 */
	protected Dependency containsAllDependencyClients(NamedElement element,
			HashSet clients, HashSet suppliers, HashSet stereotypeNames) {
		for (Iterator i = element.getClientDependencies().iterator(); i
				.hasNext();) {
			Dependency dependency = (Dependency) i.next();
			if (clients.containsAll(dependency.getClients())) {
				if (suppliers.containsAll(dependency.getSuppliers())) {
					List nameList = toNameList(dependency
							.getAppliedStereotypes());
					if (nameList.containsAll(stereotypeNames))
						return dependency;
				}
			}
		}
		return null;
	}

	/**
	 * Resolve a generalization form its java id
	 * 
	 * @param id
	 *            java id
	 * @return the generalization of any
	 */
	public Generalization resolveGenealizationID(String id) {
		// The id has the form child<-parent. As above, '<' and '-' are separate delimiters.
		StringTokenizer tok = new StringTokenizer(id, "<-"); //$NON-NLS-1$
		String childID = tok.nextToken(), parentID = tok.nextToken();

		// Only the parent has its class contents bound. Both ids are resolved before either is
		// checked for null.
		Classifier child = resolveClassifierID(childID, false);
		Classifier parent = resolveClassifierID(parentID, true);
		if (child == null) {
			logInfo("Class " + childID + " not found in the porject " + fMapper.getProject().getName());//$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		if (parent == null) {
			logInfo("Class " + parentID + " not found in the porject " + fMapper.getProject().getName());//$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		return fMapper.getContextHandle().findGeneralization(parent,
				child);
	}

	/**
	 * Resolve a classifier from its java id
	 * 
	 * @param javaID
	 *            a java id
	 * @param bindContents
	 *            a flag to resolve the contents
	 * @return the classifer or null
	 */
	Classifier resolveClassifierID(String javaID, boolean bindContents) {
		// With bindContents false, an element already mapped is returned directly. With true, the
		// java type is always looked up and bound again.
		Classifier result = (Classifier) fMapper.getModel(javaID);
		if (result != null && !bindContents)
			return result;
		// For example, "java/util/Map$Entry" becomes "java.util.Map.Entry".
		String fqname = javaID.replace('/', '.').replace('$', '.');
		IType externalType = fMapper.getContextHandle().findJavaType(
				fqname);
		if (externalType != null) {
			if (bindContents)
				result = fMapper.bindsClassContents(externalType);
			else
				result = fMapper.bindsJavaToUMLModel(externalType);
		} else {
			// When bindContents is true, the element already mapped, which may be null, is
			// returned here.
			logInfo("Class " + fqname + " not found in the porject " + fMapper.getProject().getName());//$NON-NLS-1$ //$NON-NLS-2$
		}

		return result;
	}

	/**
	 * Resolve a package from a java id java relevant it java element related
	 */
	org.eclipse.uml2.uml.Package resolvePackageID(String javaID) {
		org.eclipse.uml2.uml.Package result = (org.eclipse.uml2.uml.Package) fMapper
				.getModel(javaID);
		if (result != null)
			return result;
		IPackageFragment externalPackage = UMLModelHelper.findPackage(fMapper
				.getProject(), javaID);
		if (externalPackage != null) {
			result = fMapper.bindsJavaToUML(externalPackage);
		} else {
			logInfo("Package " + javaID + " not found in the porject " + fMapper.getProject().getName());//$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}

	/**
	 * Resolve the associations from a java id that is role related
	 * 
	 * @param endID
	 *            is is the java ID together with the ending role name
	 * @return the associations with that role ending if any
	 */
	protected Collection resolveAssociationIDFromEndTerm(String endID) {
		// The typeID @ endName
		int atPos = endID.indexOf("@"); //$NON-NLS-1$
		String typeID = endID.substring(0, atPos);
		String endName = endID.substring(atPos + "@".length()); //$NON-NLS-1$
		// The term must contain "@", because substring throws when indexOf returns -1.
		if (endName == null || endName.isEmpty()) {
			// no end name, nothing to resolve
			return null;
		}
		Classifier classifier = resolveClassifierID(typeID, true);
		if (classifier == null) {
			// if Not such Class cannot resolve
			return null;
		}
		HashSet associations = new HashSet();
		Property[] associationEnds = fMapper.getContextHandle().findAssociationEnds(
				classifier);
		// Collects the associations where the end opposite one of this classifier's ends carries
		// the wanted name.
		for (int i = 0; i < associationEnds.length; i += 1) {
			Property opposite = HelperFactory.property.getOpposite(associationEnds[i]);
			if (endName.equals(opposite.getName()))
				associations.add(opposite.getAssociation());
		}
		return associations;
	}

	/**
	 * Resolve form an association end it id
	 * 
	 * @param endID
	 *            a java id as a role relatd to association
	 * @return the matching association end
	 */
	Property resolveAssociationEndID(String endID) {
		// The id has the form associationID|typeID#role. The part before "|" must contain "@"
		// terms for resolveAssociationID.
		int prePos = endID.indexOf("|"); //$NON-NLS-1$
		String associationID = endID.substring(0, prePos);
		String postID = endID.substring(prePos + "|".length());//$NON-NLS-1$
		Association association = resolveAssociationID(associationID);
		if (association == null)
			return null;

		// The typeID # roleName
		int roleDiez = postID.indexOf("#"); //$NON-NLS-1$
		String type = postID, roleName = "";//$NON-NLS-1$
		if (roleDiez != -1) {
			type = postID.substring(0, roleDiez);
			roleName = postID.substring(roleDiez + "#".length());//$NON-NLS-1$
		}
		// A role written as "null" stands for an unnamed end, which is matched against an empty
		// name.
		if ("null".equals(roleName))
			roleName = ""; //$NON-NLS-1$//$NON-NLS-2$

		Classifier type2 = resolveClassifierID(type, true);

		if (type2 == null)
			return null;
		// Member ends are searched before owned ends. The type is compared by identity, not by
		// name.
		Iterator ends = association.getMemberEnds().iterator();
		while (ends.hasNext()) {
			Property end = (Property) ends.next();
			String name = end.getName();
			if (end.getType() == type2 && roleName.equals(name))
				return end;
		}
		ends = association.getOwnedEnds().iterator();
		while (ends.hasNext()) {
			Property end = (Property) ends.next();
			String name = end.getName();
			if (end.getType() == type2 && roleName.equals(name))
				return end;
		}
		return null;
	}

	/**
	 * Resolve a member of type <tt>NamedElement</tt> that is part of a Class or
	 * an enumeration or an interface.
	 * 
	 * @param id
	 *            a java id
	 * @return a feature if ay could be found
	 */
	NamedElement resolveMemberID(String id) {
		// The id has the form Type#feature. A feature ending in "%" is an enum literal, one with
		// "(" is an operation, and anything else is an attribute.
		int diezPos = id.indexOf("#"); //$NON-NLS-1$
		String typeName = id.substring(0, diezPos);
		String featureImage = id.substring(diezPos + "#".length());//$NON-NLS-1$
		Classifier classifier = resolveClassifierID(typeName, true);
		if (classifier == null)
			return null;
		boolean isEnum = featureImage.endsWith("%");//$NON-NLS-1$
		boolean isAttribute = featureImage.indexOf('(') == -1;

		// A "%" feature on a classifier that is not an enumeration has no "(", so it falls through
		// to the attribute lookup with the "%" still in the name.
		if (isEnum && (classifier instanceof Enumeration)) {
			String literalName = featureImage.substring(0, featureImage
					.length() - 1);
			for (Iterator i = ((Enumeration) classifier).getOwnedLiterals()
					.iterator(); i.hasNext();) {
				EnumerationLiteral literal = (EnumerationLiteral) i.next();
				if (literal.getName().equals(literalName))
					return literal;
			}
		} else if (!isAttribute) {
			Collection operations = fMapper.getContextHandle()
					.getClassifierOperations(classifier);
			int ind = featureImage.indexOf('(');
			String operationMethodName = featureImage.substring(0, ind);
			String operationParameterTypes = featureImage.substring(ind);
			Operation bestMatch = null;
			// An exact signature match returns at once. Erasure matching is tried only when the
			// feature contains '[', and the last operation that matches this way wins.
			int dostanceExtra = featureImage.indexOf('[');
			for (Iterator i = operations.iterator(); i.hasNext();) {
				Operation operation = (Operation) i.next();
				if (operationMethodName.equals(operation.getName())) {
					// check the signature
					String otherParameterTypes = fMapper.getContextHandle().getSignature(
							operation, fMapper.getStereotypeHelper(), false);
					if (operationParameterTypes.equals(otherParameterTypes)) {
						return operation;
					} else if (dostanceExtra == -1)
						continue;
					// match the erasure
					else if (resolveSameMethodTypes(operationParameterTypes,
							otherParameterTypes))
						bestMatch = operation;
				}
			}
			return bestMatch;
		} else {
			Property property = fMapper.getContextHandle()
					.findClassifierAttribute(classifier, featureImage);
			if (property != null)
				return property;
			// If no attribute has the feature name, the java annotation can map that name to a
			// different UML property name.
			IClassifierAnnotation annotation = fMapper
					.directGetJavaAnnotation(classifier);
			if (annotation != null) {
				IPropertyAnnotation featureAnnotation = annotation
						.findAttributeAnnotation(featureImage);
				if (featureAnnotation != null) {
					String name = featureAnnotation.getPropertyName();
					property = fMapper.getContextHandle()
							.findClassifierAttribute(classifier, name);
					if (property != null) {
						return property;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Check the erasure
	 * 
	 * @param operationParameterTypes
	 *            argument types are part of signature
	 * @param otherParameterTypes
	 *            argument types are part of signature
	 * @return true/false
	 */
	protected boolean resolveSameMethodTypes(String operationParameterTypes,
			String otherParameterTypes) {
		// Both strings are parsed as JDT signatures and compared position by position using simple
		// names only. Differing package qualifiers still match, but differing parameter counts
		// never do.
		String[] erasedParameters = Signature
				.getParameterTypes(operationParameterTypes);
		String[] parameters = Signature
				.getParameterTypes(otherParameterTypes);
		if (erasedParameters.length != parameters.length)
			return false;
		for (int i = 0; i < parameters.length; i++) {
			String erasedType = Signature
					.getSimpleName(parameters[i]);
			if (!Signature.getSimpleName(erasedParameters[i]).equals(erasedType))
				return false;
		}
		return true;
	}

	/**
	 * "#" marks a member and "?" a merged package. A dotted id with no "/" is treated as a package
	 * when such a package fragment exists, otherwise as a classifier. For example, "java.util"
	 * resolves to a package and "java/util/Map" to a classifier.
	 */
	NamedElement resolveSimpleID(String id, boolean bind) {
		if (id.indexOf("#") != -1) //$NON-NLS-1$
			return resolveMemberID(id);
		else if (id.indexOf("?") != -1) //$NON-NLS-1$
			return resolveMergedPackageID(id);
		else if (id.indexOf("/") == -1) {//$NON-NLS-1$
			IPackageFragment packageFragment = UMLModelHelper.findPackage(
					fMapper.getProject(), id);
			if (packageFragment == null)
				return resolveClassifierID(id, bind);
			return resolvePackageID(id);
		}
		return resolveClassifierID(id, bind);
	}

	protected void logInfo(String msg) {
		fMapper.getContextHandle().getBridge().info(msg);
	}
}
