package com.obvelin.uml.common.dependency;

import java.util.Collection;
import java.util.Map;

/**
 * Define the properties of a supplier for any type of dependency access.
 */
public interface ISupplier {

	/**
	 * Return the supplier name.
	 * 
	 * @return the supplier name.
	 */
	public String getName();

	/**
	 * Return a map from access kind to the collection of the associated access
	 * points to the corresponding supplier, ex:
	 * <code>"call" =&gt; {IAccessPoint, IAccessPoint, ...}</code>.
	 * 
	 * @return a map from access kind to the collection of the associated access
	 *         points to the corresponding supplier
	 */
	@SuppressWarnings("rawtypes")
	public Map getAccessPointMap();

	/**
	 * Return the collection of the access points by the specified access kind
	 * to the supplier.
	 * 
	 * @param accessKindName
	 *            the specified access kind, ex: "call".
	 * @return the collection of the access points by the specified access kind
	 *         to the supplier.
	 */
	@SuppressWarnings("rawtypes")
	public Collection getAccessPoints(String accessKindName);

	/**
	 * Add an access point of the specified kind on the supplier.
	 * 
	 * @param instantiationKindName
	 *            the specified access kind, ex: "call".
	 * @param accessPoint
	 *            the access point.
	 * @return true if the accessPoint is added, false otherwise.
	 */
	public boolean addAccessPoint(String instantiationKindName,
			IAccessPoint accessPoint);
}
