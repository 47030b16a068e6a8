/*
 * Turns a string ID back into an element of the mapped UML model, using the IDConstants separators
 * to tell associations, association ends, dependencies, generalizations, members, packages and
 * classifiers apart. resolve picks a path by the separators present. Compound IDs are split and
 * their parts resolved down to resolveSimpleID, resolveClassifierID and resolvePackageID. Those
 * look in the mapper's model first; otherwise they find the Java type or package fragment in the
 * mapper's project and have the mapper bind it into UML, so resolving can grow the model. A failed
 * lookup mostly ends in null, some after an info message through the context handle's bridge.
 */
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
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Resolves the ID by given ID of an UML element.
 */
public class IDResolver {

	/**
	 * Supplies the model cache, project, context handle, dependency capture and binding calls that
	 * the instance lookups go through; set once in the constructor.
	 */
	public IUMLModelMapper fMapper;

	/**
	 * 
	 * Creates a new resolver with given mapper.
	 * 
	 * @param mapper -
	 * 
	 * 		The mapper providing the necessary information for the resolution.
	 * 
	 */

	public IDResolver(IUMLModelMapper mapper) {

		fMapper = mapper;
	}

	/**
	 * @param id -
	 *            the identifier of the element that can be resolved.
	 * @return the corresponding model element or null if the element can't be
	 *         retrieved out of the current mapper.
	 */
	public Element resolve(String id) {

		// Checked first because the part before '|' is an association ID, which may itself contain
		// '+'; testing '+' first would send end IDs down the association path.
		if (id.indexOf(IDConstants.ASSOCIATION_END_DELIMITER) != -1) {
			return resolveAssociationEndID(id);

		}
		if (id.indexOf(IDConstants.ASSOCIATION_DELIMITER) != -1) {
			return resolveAssociationID(id); // look exact match independant of the ends.

		}
		// A merged dependency ID joins several dependency IDs, each holding '->', so '*' has to be
		// tested before the plain dependency case.
		if (id.indexOf(IDConstants.MERGED_DEPENDENCY_DELIMITER) != -1) {
			return resolveMergedDependencyID(id);
		}
		if (id.indexOf(IDConstants.DEPENDENCY_DELIMITER) != -1) {
			return resolveDependencyID(id);
		}
		if (id.indexOf(IDConstants.GENERALIZATION_DELIMITER) != -1) {
			return resolveGenealizationID(id);
		}
		// No compound separator was found, so the ID names a member, a package (possibly merged)
		// or a classifier; false means a cached classifier is returned without a content scan.
		return resolveSimpleID(id, false);
	}

	/**
	 * Returns the association with the given id.
	 * 
	 * @param id
	 * @return Association
	 */

	public Association resolveAssociationID(String id) {

		return resolveAssociationID(id, true);
	}

	public Association resolveAssociationID(String id, boolean bContinueOnEmpty) {

		Collection alreadyResolved = null;

		HashSet resolvedResult = new HashSet();

		HashMap endsOfNode = new HashMap();

		// StringTokenizer treats each character of the delimiter string as a separator and skips
		// empty tokens, so an ID such as 'a/A@x+b/B@y' yields one end term per association end:
		// 'a/A@x' and 'b/B@y'.
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.ASSOCIATION_DELIMITER);

		while (tokenizer.hasMoreTokens()) {

			String end = tokenizer.nextToken();

			int atDelim = end.indexOf(IDConstants.ASSOCIATION_END_TERM_DELIMITER);

			// Records classifier ID to end name for the final matching step. Each term must
			// contain '@', and a repeated classifier ID keeps only its last end name.
			endsOfNode.put(end.substring(0, atDelim), end.substring(atDelim + IDConstants.ASSOCIATION_END_TERM_DELIMITER.length()));

			// Associations reached from this term's classifier through an end named as in the
			// term. This is null when the end name is empty or the classifier can't be resolved,
			// and such a term adds no constraint.
			Collection ids = resolveAssociationIDFromEndTerm(end);

			if (ids == null) {

				continue;
			}

			resolvedResult.addAll(ids);

			// Intersects with the earlier terms. For example, {As1, As2} from 'a/A@x' and {As2}
			// from 'b/B@y' leave {As2}.
			if (alreadyResolved == null) {

				alreadyResolved = ids;

			} else {

				Collection mergedIds = new ArrayList();

				Iterator iter = ids.iterator();

				while (iter.hasNext()) {

					Object current = iter.next();

					if (alreadyResolved.contains(current)) {
						mergedIds.add(current);
					}
				}
				alreadyResolved = mergedIds;
			}
		}
		// A non-empty intersection wins. With several candidates, the first in iteration order is
		// returned after an info message.
		if (alreadyResolved != null && !alreadyResolved.isEmpty()) {
			if (alreadyResolved.size() > 1) {

				fMapper.getContextHandle().getBridge().info(id + " has more than one association :" + alreadyResolved + " " + fMapper.getProject().getName());
			}

			return (Association) alreadyResolved.iterator().next();
		}
		// When the intersection is empty, an association that is the only one found across all
		// terms is taken on its own.
		if (resolvedResult.size() == 1) {

			return (Association) resolvedResult.iterator().next();
		}
		// The second pass recomputes the same sets, but with the flag false it reaches the
		// end-by-end matching below instead of recursing again.
		if (bContinueOnEmpty) {

			return resolveAssociationID(id, false);
		}
		if (resolvedResult.size() > 0) { // 0 ends always match -- conceptually still not quite good, data of all ends
			// should machingly match.
			Object[] arrayResolved = resolvedResult.toArray();
			resolvedResult.clear();
			// Returns the first candidate, in HashSet order, that asociationMatches accepts
			// against the parsed classifier-to-end-name map.
			for (int i = 0; i < arrayResolved.length; i++) {
				Association association = (Association) arrayResolved[i];
				if (asociationMatches(association, endsOfNode)) {
					return association;
				}
			}
		}
		return null;

	}

	/**
	 * Checks whether the association matches the resolved ID.
	 * 
	 * @param association -
	 *            the association.
	 * @param ends -
	 *            the ends mapped to its name.
	 * @return true if the association contains all ends with conform name. false otherwise.
	 */

	public boolean asociationMatches(Association association, HashMap ends) {

		// Each connected end's type must have its ID among the keys parsed from the association
		// ID, so getTypeId has to produce IDs in the same form as the classifier parts of the ID.
		Collection connections = HelperFactory.association.getConnections(association);

		int matchCount = 0;

		int matchCountTerm = 0;
		IMapperContextHandle contextHandle = fMapper.getContextHandle();
		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
			Property property = (Property) iterator.next();
			Type type = property.getType();
			String termName = property.getName();

			String termNameId = (String) ends.get(contextHandle.getTypeId(type));

			// An end whose type is not named in the ID rejects the association at once.
			if (termNameId == null) {

				return false;
			}
			if (termNameId != null) {
				matchCount++;
			}
			if (termNameId.equals(termName)) {
				matchCountTerm++;
			}
		}
		// Every end matched by type and at least one also by name. Example: ends A:x and B:z
		// against {A to x, B to y} give matchCount 2 and matchCountTerm 1, so the result is true.
		if (matchCount == connections.size() && matchCountTerm > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Resolve the merged dependencies by given ID.
	 * 
	 * @param id
	 * @return the resolved dependency or null.
	 */
	public NamedElement resolveMergedDependencyID(String id) {
		// Splits on '*' into dependency IDs and resolves each one. Parts that don't resolve are
		// dropped, and null is returned only if none resolved.
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.MERGED_DEPENDENCY_DELIMITER);
		MergedDependency mergedDpendency = new MergedDependency();
		while (tokenizer.hasMoreTokens()) {
			String packageId = tokenizer.nextToken();
			Dependency dependency = (Dependency) resolveDependencyID(packageId);
			if (dependency != null) {
				mergedDpendency.addDependency(dependency);
			}
		}
		if (mergedDpendency.getDependencies().isEmpty()) {
			return null;
		}
		return mergedDpendency;
	}

	/**
	 * Splits without resolving. If the tokenizer finds no part, the whole id comes back as the
	 * only element, so callers always get at least one entry.
	 */
	public static String[] splitMergedDependencyID(String id) {
		List result = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.MERGED_DEPENDENCY_DELIMITER);
		while (tokenizer.hasMoreTokens()) {
			String dependencyId = tokenizer.nextToken();
			result.add(dependencyId);
		}
		if (result.isEmpty()) {
			return new String[] { id };
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Resolve the merged packages by given ID.
	 * 
	 * @param id
	 * @return the resolved package or null.
	 */
	public NamedElement resolveMergedPackageID(String id) {
		// Same scheme as for merged dependencies, with '?' between package IDs. Each part goes
		// through resolvePackageID, so a missing package is logged and skipped.
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.MERGED_PACKAGE_DELIMITER);
		MergedPackage mergedPkg = new MergedPackage();
		while (tokenizer.hasMoreTokens()) {
			String packageId = tokenizer.nextToken();
			Package pkg = resolvePackageID(packageId);
			if (pkg != null) {
				mergedPkg.addPackage(pkg);
			}
		}
		if (mergedPkg.getPackages().isEmpty()) {
			return null;
		}
		return mergedPkg;
	}

	public static boolean isMergedPackage(String packageId) {
		return packageId.contains(IDConstants.MERGED_PACKAGE_DELIMITER);
	}

	public static String[] splitMergedPackageID(String id) {
		List result = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.MERGED_PACKAGE_DELIMITER);
		while (tokenizer.hasMoreTokens()) {
			String packageId = tokenizer.nextToken();
			result.add(packageId);
		}
		if (result.isEmpty()) {
			return new String[] { id };
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Resolve the dependency by give ID.
	 * 
	 * @param depID
	 * @return the new dependency element or null.
	 */
	public NamedElement resolveDependencyID(String depID) {
		HashSet stereoTypes = new HashSet();
		HashSet clients = new HashSet();
		HashSet suppliers = new HashSet();
		// Expected form is clients->stereotypes->suppliers or clients->suppliers, each part a
		// comma-separated list. Since the tokenizer splits on '-' and '>' separately,
		// 'p/a->s->p/b' gives three tokens; after the first is read, countTokens() == 2 shows the
		// middle one holds stereotypes. At least a client and a supplier token must be present.
		StringTokenizer tokenizer = new StringTokenizer(depID, IDConstants.DEPENDENCY_DELIMITER);

		String stereoTypesIDs = null;

		String clientsIDs = tokenizer.nextToken();
		if (tokenizer.countTokens() == 2) {
			stereoTypesIDs = tokenizer.nextToken();
		}
		String supplierIDs = tokenizer.nextToken();

		StringTokenizer clientsTokenizer = new StringTokenizer(clientsIDs, IDConstants.LIST_DELIMITER);
		while (clientsTokenizer.hasMoreTokens()) {
			String clientID = clientsTokenizer.nextToken();
			findClientPackage(clients, suppliers, clientID);
		}
		// With no resolved client there is nothing to search from, because candidate dependencies
		// are taken from the clients' own client dependencies.
		if (clients.isEmpty()) {
			return null;
		}
		if (stereoTypesIDs != null) {// there are stereo types
			StringTokenizer stereTypeTokenizer = new StringTokenizer(stereoTypesIDs, IDConstants.LIST_DELIMITER);
			while (stereTypeTokenizer.hasMoreTokens()) {
				String stereoType = stereTypeTokenizer.nextToken();
				stereoTypes.add(stereoType);
			}
		}
		StringTokenizer suppliersTokenizer = new StringTokenizer(supplierIDs, IDConstants.LIST_DELIMITER);
		while (suppliersTokenizer.hasMoreTokens()) {
			String supplierID = suppliersTokenizer.nextToken();
			findSuplierPackage(suppliers, supplierID);
		}
		if (suppliers.isEmpty()) {
			return null;
		}
		Dependency dependency = null;
		// Tries each resolved client in HashSet order and returns the first dependency that
		// containsAllDependencyClients accepts.
		Iterator clientsIterator = clients.iterator();
		while (clientsIterator.hasNext()) {
			NamedElement client = (NamedElement) clientsIterator.next();
			dependency = containsAllDependencyClients(client, clients, suppliers, stereoTypes);
			if (dependency != null) {
				return dependency;
			}
		}
		return null;
	}

	/**
	 * Converts applied stereotypes to their qualified names so they can be compared with the
	 * stereotype strings parsed from an ID.
	 */
	public static List toNameList(Collection stereoTypes) {
		ArrayList list = new ArrayList();
		Iterator iterator = stereoTypes.iterator();
		while (iterator.hasNext()) {
			Stereotype element = (Stereotype) iterator.next();
			list.add(element.getQualifiedName());
		}
		return list;
	}

	private void findSuplierPackage(HashSet suppliers, String supplierID) {
		// Suppliers are resolved without a content scan, and a supplier ID that doesn't resolve is
		// skipped rather than failing the lookup.
		NamedElement supplier = resolveSimpleID(supplierID, false);
		updateDependencies(supplierID, supplier);
		if (supplier != null) {
			suppliers.add(supplier);
		}
	}

	/**
	 * For a package supplier, or each package inside a merged one (by its name), refreshes the
	 * dependency capture of the matching Java package before dependencies are searched; other
	 * element kinds are ignored.
	 */
	private void updateDependencies(String supplierID, NamedElement supplier) {
		if (supplier instanceof MergedPackage) {
			Iterator iterator = ((MergedPackage) supplier).getPackages().iterator();
			while (iterator.hasNext()) {
				Package element = (Package) iterator.next();
				updateDependencies(element.getName());
			}
			return;
		}
		if (supplier instanceof Package) {
			updateDependencies(supplierID);
		}
	}

	private void updateDependencies(String packageID) {
		IPackageFragment supplierPackage = UMLModelHelper.findPackage(fMapper.getProject(), packageID);
		// Runs only when the project has an existing Java package with this ID; no progress is
		// reported.
		if (supplierPackage != null && supplierPackage.exists()) {
			fMapper.getDependencyCapture().updateDependencies(supplierPackage, ObjectConstants.NullProgressMonitor);

		}
	}

	private void findClientPackage(HashSet clients, HashSet suppliers, String clientQName) {
		// Clients are resolved with a content scan and are also added to the supplier set, so a
		// dependency whose supplier is one of the listed clients still passes the supplier check.
		NamedElement resolved = resolveSimpleID(clientQName, true);
		updateDependencies(clientQName, resolved);
		if (resolved != null) {
			suppliers.add(resolved);
			clients.add(resolved);
		}
	}

	/**
	 * Return the dependency contains all part of clients.
	 * 
	 * @param client
	 * @param HashSet
	 *            clients.
	 * @param HashSet
	 *            suppliers.
	 * @return Dependency
	 */
	public Dependency containsAllDependencyClients(NamedElement client, HashSet clients, HashSet suppliers, HashSet stereoTypes) {
		// A dependency qualifies when all its clients are among the requested clients, all its
		// suppliers are among the requested suppliers (which include the clients), and its
		// stereotype names include every requested stereotype; an empty stereotype set accepts
		// any. The first qualifying dependency in the client's list is returned.
		Iterator dependenyIterator = client.getClientDependencies().iterator();
		while (dependenyIterator.hasNext()) {
			Dependency dependency = (Dependency) dependenyIterator.next();
			if (clients.containsAll(dependency.getClients())) {
				if (suppliers.containsAll(dependency.getSuppliers())) {
					List dependencyStereoTypes = toNameList(dependency.getAppliedStereotypes());
					if (dependencyStereoTypes.containsAll(stereoTypes)) {
						return dependency;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the generalization with the given classifiers
	 * 
	 * @param id
	 * @return generalization
	 */

	public Generalization resolveGenealizationID(String id) {

		// The tokenizer splits on '<' and '-', so 'a/Sub<-b/Super' yields the subclass ID and then
		// the superclass ID. The subclass may come straight from the cache, while the superclass
		// is resolved with a content scan.
		StringTokenizer tokenizer = new StringTokenizer(id, IDConstants.GENERALIZATION_DELIMITER);
		String subID = tokenizer.nextToken();
		String superID = tokenizer.nextToken();

		Classifier subClassifier = resolveClassifierID(subID, false);
		Classifier superClassifier = resolveClassifierID(superID, true);
		if (subClassifier == null) {
			logInfo("Class " + subID + " not found in the porject " + fMapper.getProject().getName());
			return null;
		}

		if (superClassifier == null) {
			logInfo("Class " + superID + " not found in the porject " + fMapper.getProject().getName());
			return null;
		}

		// The argument order is superclass first, then subclass.
		return fMapper.getContextHandle().findGeneralization(superClassifier, subClassifier);
	}

	/**
	 * Returns a classifier by given ID.
	 * 
	 * @param modelID
	 *            the ID of this classifier.
	 * @param bContents
	 *            whether the contents/members of this classifier model must be updated i.e. scanned.
	 * @return the classifier.
	 */

	public Classifier resolveClassifierID(String modelID, boolean bContents) {

		// A cached classifier is returned at once unless bContents asks for a content scan.
		Classifier classifier = ((Classifier) fMapper.getModel(modelID));
		if (classifier != null && !bContents) {
			return classifier;
		}
		// Turns the ID into a dotted Java name; for example, 'com/x/Outer$Inner' becomes
		// 'com.x.Outer.Inner'.
		String fqName = modelID.replace(IDConstants.PACKAGE_DELIMITER_CHAR, '.').replace(IDConstants.CLASS_DELIMITER.charAt(0), '.');
		IType javaType = fMapper.getContextHandle().findJavaType(fqName);
		if (javaType != null) {
			// With bContents the members are bound as well; otherwise only the type itself is
			// bound into the UML model.
			if (bContents) {
				return (fMapper.bindsClassContents(javaType));

			}
			return (fMapper.bindsJavaToUMLModel(javaType));

		}
		// When the Java type is missing, this logs and falls back to whatever the cache held,
		// which may be null.
		logInfo("Class " + fqName + " not found in the porject " + fMapper.getProject().getName());
		return classifier;

	}

	/**
	 * Resolves the package with given ID.
	 * 
	 * @param id
	 * @return package
	 */
	public Package resolvePackageID(String id) {
		// Checks the model cache first; otherwise the project's Java package fragment with this ID
		// is bound into UML.
		Package umlPackage = ((Package) fMapper.getModel(id));
		if (umlPackage != null) {
			return umlPackage;
		}
		IPackageFragment pkgFragment = UMLModelHelper.findPackage(fMapper.getProject(), id);
		if (pkgFragment != null) {
			return fMapper.bindsJavaToUML(pkgFragment);

		}
		logInfo("Package " + id + " not found in the porject " + fMapper.getProject().getName());
		return null;
	}

	// format association end id: <modelID>@endnameID
	public Collection resolveAssociationIDFromEndTerm(String id) {

		// The term must contain '@'. The text before it is the classifier ID and the text after it
		// is the end name.
		int index = id.indexOf(IDConstants.ASSOCIATION_END_TERM_DELIMITER);

		String classifierID = id.substring(0, index);

		String endName = id.substring(index + IDConstants.ASSOCIATION_END_TERM_DELIMITER.length());

		if (endName == null || endName.isEmpty()) {

			return null;
		}
		Classifier classifier = resolveClassifierID(classifierID, true);

		if (classifier == null) {

			return null;
		}
		Collection result = new HashSet();

		// For each association end of the classifier, takes the opposite end; when its name equals
		// the term's end name, that end's association is collected, and the HashSet drops
		// duplicates.
		Property[] ends = fMapper.getContextHandle().findAssociationEnds(classifier);

		for (int i = 0; i < ends.length; i++) {

			Property oppositeEnd = HelperFactory.property.getOpposite(ends[i]);

			if (endName.equals(oppositeEnd.getName())) {

				result.add(oppositeEnd.getAssociation());
			}
		}
		return result;
	}

	/**
	 * Resolves the n-ary association end itentified by low bound, upper bound and role name.
	 * 
	 * @param id
	 *            ID of the association end.
	 * @see Property
	 * @return AssociationEnd
	 */
	public Property resolveAssociationEndID(String id) {
		// Form is '<associationID>|<classID>#<endName>'. The association is resolved first, and
		// the end ID is parsed only when the association exists.
		int endCut = id.indexOf(IDConstants.ASSOCIATION_END_DELIMITER);
		Association assoc = resolveAssociationID(id.substring(0, endCut));
		if (assoc == null) {
			return null;
		}

		String endID = id.substring(endCut + IDConstants.ASSOCIATION_END_DELIMITER.length());

		int classCut = endID.indexOf(IDConstants.MEMBER_DELIMITER);
		String endName = "";
		String classID = endID;
		// Without '#', the whole end ID is the class ID and the end name stays empty.
		if (classCut != -1) {

			classID = endID.substring(0, classCut);

			endName = endID.substring(classCut + IDConstants.MEMBER_DELIMITER.length());

		}
		// The literal text 'null' in the ID is treated like an empty end name.
		if ("null".equals(endName)) {

			endName = "";
		}
		Classifier classifier = resolveClassifierID(classID, true);

		if (classifier == null) {

			return null;
		}
		// Member ends are searched before owned ends. An end matches when its type is the very
		// same classifier object and its name equals endName; an end whose name is null never
		// matches.
		for (Iterator iterator = assoc.getMemberEnds().iterator(); iterator.hasNext();) {

			Property end = (Property) iterator.next();

			String memberName = end.getName();

			if (end.getType() == classifier && endName.equals(memberName)) {

				return end;
			}
		}

		for (Iterator iterator = assoc.getOwnedEnds().iterator(); iterator.hasNext();) {

			Property end = (Property) iterator.next();
			String memberName = end.getName();
			if (end.getType() == classifier && endName.equals(memberName)) {

				return end;
			}
		}
		return null;
	}

	/**
	 * Resolves the member by given ID.
	 * 
	 * @param id
	 *            the ID.
	 * @return member of the give class.
	 */
	public NamedElement resolveMemberID(String id) {

		// ID is '<classID>#<member>'. The member text decides the kind: a trailing '%' marks an
		// enum literal, a '(' an operation with its parameter signature, and anything else an
		// attribute.
		int classCut = id.indexOf(IDConstants.MEMBER_DELIMITER);

		String classID = id.substring(0, classCut);

		String memberID = id.substring(classCut + IDConstants.MEMBER_DELIMITER.length());

		Classifier classifier = resolveClassifierID(classID, true);

		if (classifier == null) {

			return null;
		}
		boolean bEnum = memberID.endsWith(IDConstants.ENUM_LITERAL_MARKER);

		boolean bNoClosingParen = memberID.indexOf('(') == -1;
		// The literal name is the member text without its final marker, so 'RED%' gives 'RED'. If
		// the classifier is not an Enumeration, the text goes on to the operation and attribute
		// checks instead.
		if (bEnum && classifier instanceof Enumeration) {
			String literalName = memberID.substring(0, memberID.length() - 1);
			for (Iterator iterator = ((Enumeration) classifier).getOwnedLiterals().iterator(); iterator.hasNext();) {
				EnumerationLiteral literal = (EnumerationLiteral) iterator.next();
				if (literal.getName().equals(literalName)) {
					return (literal);
				}
			}
			return null;

		}
		// 'foo(I)' splits into name 'foo' and parameter signature '(I)'. The signature is compared
		// as a string with the one the context handle builds for each operation of the same name.
		if (!bNoClosingParen) {

			Collection existingOperations = (fMapper.getContextHandle().getClassifierOperations(classifier));
			int index = memberID.indexOf('(');
			String operationName = memberID.substring(0, index);
			String params = memberID.substring(index);
			Iterator ops = existingOperations.iterator();
			Operation fallbackop = null;
			int arrayIndex = memberID.indexOf('[');
			while (ops.hasNext()) {
				Operation op = (Operation) ops.next();
				if (operationName.equals(op.getName())) {
					String opParams = fMapper.getContextHandle().getSignature(op, fMapper.getStereotypeHelper(), false);
					if (params.equals(opParams)) {
						return (op);
					}
					// When the ID contains an array and there is no exact match, an operation
					// whose parameter simple names agree is kept as a fallback; the last such
					// operation wins.
					if (arrayIndex != -1 && resolveSameMethodTypes(params, opParams)) {
						fallbackop = op;
					}
				}
			}
			return fallbackop;

		}
		// Looks the attribute up by member name first. If that fails, the classifier's Java
		// annotation may map the member ID to a different property name.
		Property modelAttribute = fMapper.getContextHandle().findClassifierAttribute(classifier, memberID);

		if (modelAttribute != null) {

			return modelAttribute;
		}
		IClassifierAnnotation classifierAnnotation = fMapper.directGetJavaAnnotation(classifier);

		if (classifierAnnotation != null) {

			IPropertyAnnotation attribEntry = classifierAnnotation.findAttributeAnnotation(memberID);

			if (attribEntry != null) {

				return fMapper.getContextHandle().findClassifierAttribute(classifier, attribEntry.getPropertyName());
			}
		}
		return null;
	}

	/**
	 * Checks whether both method signatures have parameter types with the same simple names.
	 * 
	 * @param params
	 * @param opParams
	 */
	public boolean resolveSameMethodTypes(String params, String opParams) {

		// The arguments are JDT method signatures. A differing parameter count, or any differing
		// simple type name at the same position, gives false.
		if (opParams == null) {

			return false;
		}

		String[] types1 = Signature.getParameterTypes(params);

		String[] types2 = Signature.getParameterTypes(opParams);

		if (types1.length != types2.length) {

			return false;
		}
		for (int i = 0; i < types2.length; i++) {

			String tp = Signature.getSimpleName(types1[i]);

			String tp2 = Signature.getSimpleName(types2[i]);

			if (!tp2.equals(tp)) {

				return false;
			}
		}
		return true;
	}

	/**
	 * Resolves the element which has the id.
	 * 
	 * @param id
	 * @param bContents
	 *            whether the scanposition information should be used.
	 * @return the element.
	 */
	public NamedElement resolveSimpleID(String id, boolean bContents) {

		// '#' (member) is tested before '?' (merged package); after that, the presence of '/'
		// separates qualified classifier IDs from bare names.
		if (id.indexOf(IDConstants.MEMBER_DELIMITER) != -1) {
			return resolveMemberID(id);
		} else if (id.indexOf(IDConstants.MERGED_PACKAGE_DELIMITER) != -1) {
			return resolveMergedPackageID(id);
		}
		if (id.indexOf(IDConstants.PACKAGE_DELIMITER_CHAR) == -1) { // no package specified..

			// A bare name is first tried as a top-level Java package of the project and only then
			// as a classifier, so a package wins when both exist.
			IPackageFragment pkgFragment = UMLModelHelper.findPackage(fMapper.getProject(), id); // find top-level package

			if (pkgFragment == null) {

				return resolveClassifierID(id, bContents);
			} else {

				return (resolvePackageID(id));
			}
		} else {

			return resolveClassifierID(id, bContents);
		}
	}

	/**
	 * Logs the string as message.
	 * 
	 * @param msg
	 */
	public void logInfo(String msg) {
		fMapper.getContextHandle().getBridge().info(msg);
	}

}
