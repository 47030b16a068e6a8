/*
 * Queries and edits UML2 associations between two types: it finds associations or their ends by
 * end type and role name, changes which side owns an end, and builds new binary associations. Most
 * lookups scan the whole EMF resource the type lives in. When the type has no resource, they fall
 * back to the type's owned attributes or its nearest package. Results are appended to a
 * caller-supplied collection rather than returned, so one collection can accumulate several
 * queries. Owned attributes and opposite ends are read through HelperFactory's type and property
 * helpers.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IAssociationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class AssociationHelperImpl implements IAssociationHelper {

	/**
	 * Adds each owned attribute of type that the property helper reports as an association end;
	 * other attributes are skipped, and entries already in allSource are kept.
	 */
	public void collectOwnedAssociationEnds(Type type, Collection allSource) {
		Iterator ownedAttributes = HelperFactory.type
				.getOwnedAttributes(type).iterator();
		while (ownedAttributes.hasNext()) {
			Property ownedAttribute = (Property) ownedAttributes.next();
			if (HelperFactory.property.isAssociationEnd(ownedAttribute)) {
				allSource.add(ownedAttribute);
			}
		}
	}

	/**
	 * Finds associations touching type1, and type2 as well when it is non-null; owndedEnds also
	 * lets the types of association-owned ends count as a match. A null type1 raises
	 * IllegalArgumentException.
	 */
	public void collectAssociations(Type type1, Type type2,
			boolean owndedEnds, Collection srcColl) {
		if (type1 == null) {
			throw new IllegalArgumentException("type1");
		}

		Resource umlResource = type1.eResource();

		// A type inside a resource is searched across the whole resource with no role-name filter;
		// the attribute scans below run only for a type without a resource.
		if (umlResource != null) {
			collectAssociations(umlResource, type1, type2, null, owndedEnds,
					srcColl);

			return;
		}

		// Without a resource, look through the owned attributes instead
		Iterator ownedAttributes = HelperFactory.type
				.getOwnedAttributes(type1).iterator();
		// Only associations that one of type1's owned attributes belongs to are seen here;
		// attributes outside any association are skipped.
		while (ownedAttributes.hasNext()) {
			Property ownedAttribute = (Property) ownedAttributes.next();

			Association association = ownedAttribute.getAssociation();

			if (association == null) {
				continue;
			}

			if (containsEndType(association, type1, type2, owndedEnds)) {
				srcColl.add(association);
			}
		}

		// type2's attributes are scanned only when owned ends count. An association found from
		// both types' attributes is added twice.
		if (owndedEnds && type2 != null) {
			ownedAttributes = HelperFactory.type.getOwnedAttributes(type2)
					.iterator();
			while (ownedAttributes.hasNext()) {
				Property ownedAttribute = (Property) ownedAttributes.next();

				Association association = ownedAttribute.getAssociation();

				if (association != null
						&& containsEndType(association, type1, type2, owndedEnds)) {
					srcColl.add(association);
				}
			}
		}
	}

	/**
	 * Walks every object in the resource and keeps associations with a member end typed by type1.
	 * An end with no opposite is accepted only when includeOwndEnds is set and no role name is
	 * given. Otherwise the opposite must be typed by type2 and named type2RoleName, where null
	 * means any. Example: type2 null and role "items" keeps only associations whose far end is
	 * called items. An association with two ends typed by type1 can be added once per end. A null
	 * resource raises IllegalStateException.
	 */
	public void collectAssociations(Resource umlResource, Type type1,
			Type type2, String type2RoleName, boolean includeOwndEnds,
			Collection srcColl) {
		if (umlResource == null) {
			throw new IllegalStateException(type1.getName());
		}

		EClass aC = UMLPackage.eINSTANCE.getAssociation();

		Iterator am = umlResource.getAllContents();
		while (am.hasNext()) {
			Object eObject = am.next();

			if (!aC.isInstance(eObject)) {
				continue;
			}

			Association association = (Association) eObject;

			Iterator connections = association.getMemberEnds().iterator();
			while (connections.hasNext()) {
				Property member = (Property) connections.next();

				if (member.getType() == null) {
					continue;
				}

				if (member.getType().equals(type1)) {
					// This is UML2's own Property.getOpposite, whereas the end collectors below
					// use the HelperFactory property helper.
					Property opposite = member.getOpposite();

					if (opposite == null && includeOwndEnds
							&& type2RoleName == null) {
						srcColl.add(association);
					}

					if (opposite != null
							&& (type2 == null || opposite.getType().equals(
									type2))
							&& (type2RoleName == null || type2RoleName
									.equals(opposite.getName()))) {
						srcColl.add(association);
					}
				}
			}
		}
	}

	/**
	 * Collects the far ends, not the associations, of associations that have a member end typed by
	 * type1. Non-null type2 and type2RoleName filter those ends. A null type1 raises
	 * IllegalArgumentException.
	 */
	public void collectAssociationEnds(Type type1, Type type2,
			String type2RoleName, Collection srcColl) {
		if (type1 == null) {
			throw new IllegalArgumentException("type1");
		}

		Resource umlResource = type1.eResource();

		if (umlResource != null) {
			collectAssociationEnds(umlResource, type1, type2, type2RoleName,
					srcColl);

			return;
		}

		// Outside a resource, only associations owned directly by type1's nearest package are
		// searched. One in a nested or other package is not found, and a type with no package
		// raises IllegalStateException.
		org.eclipse.uml2.uml.Package type1Package = type1.getNearestPackage();
		if (type1Package == null) {
			throw new IllegalStateException(type1.getName());
		}

		// Without a resource, look through the nearest package instead
		EClass aC = UMLPackage.eINSTANCE.getAssociation();

		Iterator ownsIter = type1Package.getOwnedElements().iterator();
		while (ownsIter.hasNext()) {
			Object owns = ownsIter.next();

			if (!aC.isInstance(owns)) {
				continue;
			}

			// Get the Association instance
			Association assoc = (Association) owns;

			Iterator connections = assoc.getMemberEnds().iterator();
			while (connections.hasNext()) {
				Property member = (Property) connections.next();

				// Calling equals on type1 lets a member end with no type simply fail to match.
				if (type1.equals(member.getType())) {
					Property opposite = HelperFactory.property
							.getOpposite(member);

					if (opposite != null
							&& (type2 == null || opposite.getType().equals(
									type2))
							&& (type2RoleName == null || type2RoleName
									.equals(opposite.getName()))) {
						srcColl.add(opposite);
					}
				}
			}
		}
	}

	/**
	 * Resource-wide variant. All associations are gathered into a list first, then each member end
	 * typed by type1 contributes its opposite if that opposite's type and name pass the same
	 * null-means-any filters. Null or untyped member ends are skipped.
	 */
	public void collectAssociationEnds(Resource umlResource, Type type1,
			Type type2, String type2RoleName, Collection srcColl) {
		if (umlResource == null) {
			throw new IllegalStateException(type1.getName());
		}

		EClass aC = UMLPackage.eINSTANCE.getAssociation();

		Collection associations = new ArrayList();

		Iterator am = umlResource.getAllContents();
		while (am.hasNext()) {
			Object eObject = am.next();

			if (!aC.isInstance(eObject)) {
				continue;
			}

			associations.add(eObject);
		}

		Iterator associationsItr = associations.iterator();
		while (associationsItr.hasNext()) {
			Association association = (Association) associationsItr.next();

			Iterator connections = association.getMemberEnds().iterator();
			while (connections.hasNext()) {
				Property member = (Property) connections.next();

				if (member == null) {
					continue;
				}

				if (member.getType() == null) {
					continue;
				}

				if (member.getType().equals(type1)) {
					Property opposite = HelperFactory.property
							.getOpposite(member);

					if (opposite != null
							&& (type2 == null || opposite.getType().equals(
									type2))
							&& (type2RoleName == null || type2RoleName
									.equals(opposite.getName()))) {
						srcColl.add(opposite);
					}
				}
			}
		}
	}

	/**
	 * Moves endRole between owners: a navigable end becomes an owned attribute of the type at the
	 * other end, and a non-navigable one becomes an owned end of the association. Only ends of a
	 * binary association are accepted, otherwise IllegalArgumentException.
	 */
	public void setNavigable(Property endRole, boolean isNavigable) {
		Association ae = endRole.getAssociation();
		Property otherEnd = HelperFactory.property.getOpposite(endRole);

		if (ae == null) {
			throw new IllegalArgumentException(
					endRole + " Not associationEnd"); //$NON-NLS-1$
		}
		if (otherEnd == null) {
			throw new IllegalArgumentException(
					endRole + " Not binary association"); //$NON-NLS-1$
		}

		// Returns early when endRole.isNavigable() already equals the request, leaving ownership
		// untouched.
		if (endRole.isNavigable() == isNavigable) {
			// No action necessary here...
			return;
		}

		Type other = otherEnd.getType();

		if (isNavigable) {
			// Remove owned and add Opposite property side
			EList<Property> ownedAttributeEnds = HelperFactory.type.getOwnedAttributes(other);
			Property oe;
			// Every attribute of the other type that has endRole's name is removed first, so
			// endRole ends up as that type's only attribute with the name.
			while ((oe = HelperFactory.type.getOwnedAttribute(other, endRole.getName())) != null) {
				ownedAttributeEnds.remove(oe);
			}
			ownedAttributeEnds.add(endRole);
		} else {
			// In UML2 ownedEnds is a containment list, so adding moves endRole out of the
			// classifier that held it.
			ae.getOwnedEnds().add(endRole);
		}
	}

	/**
	 * Returns type1's attribute named endName1 only if it is an association end typed by type2
	 * whose opposite is named endName2 and typed by type1. Types are compared by identity, and any
	 * failed check gives null.
	 */
	public Property findAssociationEnd(Type type1, Type type2,
			String endName1, String endName2) {
		Property end1 = HelperFactory.type.getOwnedAttribute(type1, endName1);
		if (end1 != null && endName1.equals(end1.getName())
				&& HelperFactory.property.isAssociationEnd(end1)
				&& end1.getType() == type2) {
			Property end2 = HelperFactory.property.getOpposite(end1);
			if (end2 != null && endName2.equals(end2.getName())
					&& end2.getType() == type1) {
				return end1;
			}
		}
		return null;
	}

	/**
	 * First tries type1's attribute named endName1 typed by type2. With checkOpposite it then
	 * scans type2's association-end attributes for one whose opposite is named endName1 and typed
	 * by type2, which finds the end even when type1 does not own it. The first match wins,
	 * otherwise null.
	 */
	public Property findFirstAssociationEnd(Type type1,
											Type type2, String endName1, boolean checkOpposite) {
		Property end1 = HelperFactory.type.getOwnedAttribute(type1, endName1);
		if (end1 != null && endName1.equals(end1.getName())
				&& HelperFactory.property.isAssociationEnd(end1)
				&& end1.getType() == type2) {
			return end1;
		}
		if (checkOpposite) {
			Iterator<Property> ownedAttributes = HelperFactory.type
					.getOwnedAttributes(type2).iterator();
			while (ownedAttributes.hasNext()) {
				Property endRole = ownedAttributes.next();
				if (HelperFactory.property.isAssociationEnd(endRole)) {
					Property end2 = HelperFactory.property
							.getOpposite(endRole);
					if (end2 != null && endName1.equals(end2.getName())
							&& end2.getType() == type2) {
						return end2;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True when type1 is an end type and, if type2 is non-null, type2 is one too; anyOwnedEnd
	 * widens each check to the types of association-owned ends.
	 */
	public boolean containsEndType(Association a, Type type1, Type type2,
			boolean anyOwnedEnd) {
		if (containsEndType(a, type1, anyOwnedEnd)
				&& (type2 == null || containsEndType(a, type2, anyOwnedEnd))) {
			return true;
		}

		return false;
	}

	/**
	 * getEndTypes is tried first; owned ends are scanned only when anyOwnedEnd is set, and null
	 * entries are skipped.
	 */
	public boolean containsEndType(Association a, Type type, boolean anyOwnedEnd) {
		if (a.getEndTypes().contains(type)) {
			return true;
		}

		if (anyOwnedEnd) {
			Iterator owndedEndIts = a.getOwnedEnds().iterator();
			while (owndedEndIts.hasNext()) {
				Property ownedEnd = (Property) owndedEndIts.next();

				if (ownedEnd == null)
					continue;

				if (ownedEnd.getType().equals(type))
					return true;
			}
		}

		return false;
	}

	/**
	 * The connections are the association's UML2 member ends, returned as its own EList.
	 */
	public List getConnections(Association a) {
		return a.getMemberEnds();
	}

	/**
	 * Builds a binary association in type1's nearest package, and each isVisibleClass flag decides
	 * whether that end is owned by its type or by the association. Multiplicities need lower >= 0
	 * and an upper of -1 (unbounded) or at least max(lower, 1). So lower 1 with upper -1 passes,
	 * while lower 2 with upper 1, or any upper 0, throws. roleName2 is required only when end 2 is
	 * class-owned.
	 */
	public Association createAssociation(Type involvedType1,
			boolean isVisibleClass1, AggregationKind aggregation1,
			String roleName1, int lower1, int upper1, Type involvedType2,
			boolean isVisibleClass2, AggregationKind aggregation2,
			String roleName2, int lower2, int upper2) {
		// Typical parameter checks (could be more thorough)...
		if (involvedType1 == null || involvedType1.getNearestPackage() == null) {
			throw new IllegalArgumentException(String.valueOf(involvedType1));
		}
		if (isVisibleClass1
				&& HelperFactory.type
						.getOwnedAttributes(involvedType1) == null) {
			throw new IllegalArgumentException(String.valueOf(involvedType1));
		}
		if (aggregation1 == null) {
			throw new IllegalArgumentException(String.valueOf(aggregation1));
		}
		if (lower1 < 0) {
			throw new IllegalArgumentException(String.valueOf(lower1));
		}
		// -1 stands for an unlimited upper bound
		if (-1 != upper1
				&& (upper1 == 0 || lower1 > upper1)) {
			throw new IllegalArgumentException(String.valueOf(upper1));
		}
		if (involvedType2 == null) {
			throw new IllegalArgumentException(String.valueOf(involvedType2));
		}
		if (isVisibleClass2
				&& HelperFactory.type
						.getOwnedAttributes(involvedType2) == null) {
			throw new IllegalArgumentException(String.valueOf(involvedType2));
		}
		if (roleName2 == null && isVisibleClass2) {
			throw new IllegalArgumentException(
					String.valueOf("opposite end"));
		}
		if (aggregation2 == null) {
			throw new IllegalArgumentException(String.valueOf(aggregation2));
		}
		if (lower2 < 0) {
			throw new IllegalArgumentException(String.valueOf(lower2));
		}
		if (-1 != upper2
				&& (upper2 == 0 || lower2 > upper2)) {
			throw new IllegalArgumentException(String.valueOf(upper2));
		}
		// Create the association
		org.eclipse.uml2.uml.Package thePackage = involvedType1
				.getNearestPackage();
		// The association is created with an empty name; only its ends carry role names.
		Association a = (Association) thePackage.createPackagedElement("",
				UMLPackage.eINSTANCE.getAssociation());

		// Some checks done. Modify stuff...
		// Assume a role for type1...
		Property ae1 = HelperFactory.type.getOwnedAttribute(involvedType1,
				roleName1);
		// An existing attribute with the role name is reused only if this end is class-owned and
		// the attribute is not yet in an association; otherwise a fresh Property is made.
		if (ae1 == null || ae1.getAssociation() != null || !isVisibleClass1) {
			// New...
			ae1 = UMLFactory.eINSTANCE.createProperty();
		}

		// End 1 belongs on type1's side but is typed by type2, so it points from type1 to type2;
		// end 2 below mirrors this.
		ae1.setType(involvedType2);
		ae1.setAggregation(aggregation1);

		ae1.setName(roleName1);

		ae1.setUpper(upper1);
		ae1.setLower(lower1);
		if (isVisibleClass1) {
			HelperFactory.type.getOwnedAttributes(involvedType1).add(
					ae1);
		} else {
			a.getOwnedEnds().add(ae1);
		}
		a.getMemberEnds().add(ae1);
		ae1.setAssociation(a);

		// Assume a role for type2...
		Property ae2 = null;
		// A null roleName2 skips the lookup, so end 2 is always a new property, left unnamed.
		if (roleName2 != null) {
			ae2 = HelperFactory.type.getOwnedAttribute(involvedType2, roleName2);
		}
		if (ae2 == null || ae2.getAssociation() != null || !isVisibleClass2) {
			// New...
			ae2 = UMLFactory.eINSTANCE.createProperty();
		}

		ae2.setType(involvedType1);
		ae2.setAggregation(aggregation2);

		ae2.setName(roleName2);

		ae2.setUpper(upper2);
		ae2.setLower(lower2);
		if (isVisibleClass2) {
			HelperFactory.type.getOwnedAttributes(involvedType2).add(
					ae2);
		} else {
			a.getOwnedEnds().add(ae2);
		}
		a.getMemberEnds().add(ae2);
		ae2.setAssociation(a);

		return a;
	}

}
