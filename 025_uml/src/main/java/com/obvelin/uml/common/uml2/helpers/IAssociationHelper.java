/*
 * Declares queries and edits on UML associations between types: collecting owned ends, ends or
 * whole associations, optionally restricted to one EMF Resource or to a role, finding a single
 * end, testing which types an association connects, and creating a two-ended association. The
 * collect methods return nothing and add their results to a Collection the caller supplies and
 * owns.
 */
package com.obvelin.uml.common.uml2.helpers;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public interface IAssociationHelper
{
	void collectOwnedAssociationEnds(Type context, Collection result);
	
	void collectAssociations(Type end1, Type end2, boolean isEnd1 ,Collection result);
	
	void collectAssociations(Resource resource, Type end1, Type end2, String role, boolean isEnd1 ,Collection result);

	void collectAssociationEnds(Type context, Type end, String role, Collection result);

	void collectAssociationEnds(Resource resource, Type context, Type end, String role, Collection result);

	void setNavigable(Property assocEnd, boolean isNavigable);

	Property findAssociationEnd(Type context, Type end, String roleName, String role);

	Property findFirstAssociationEnd(Type context, Type end, String roleName, boolean isSrc);

	boolean containsEndType(Association assoc, Type end, Type removalEnd, boolean isCheckProtected);

	boolean containsEndType(Association assoc, Type end, boolean isCheckProtected);

	List getConnections(Association assoc);

	/**
	 * The two ends are described by parallel arguments, origin first and then end, each with
	 * navigability, aggregation kind, name and lower and upper bounds.
	 */
	Association createAssociation(Type origin, boolean isOriginNavigable, AggregationKind originKind, String originName, int originLower, int originUpper, Type end, boolean isEndNavigable, AggregationKind endKind, String endName, int endLower, int endUpper);
}
