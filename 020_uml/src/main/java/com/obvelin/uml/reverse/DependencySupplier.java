/*
 * Holds a named dependency target and groups its access points under string keys, with one list
 * per key created on the first add. getAccessPoints returns null for a key that was never added.
 * toString walks each key and each of its points into one line of indented text.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.common.dependency.ISupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DependencySupplier implements ISupplier {
	protected Map accessPointMap = new HashMap();
	protected String name;

	public Map getAccessPointMap() {
		return accessPointMap;
	}

	public Collection getAccessPoints(String point) {
		return (Collection) accessPointMap.get(point);
	}

	public String getName() {
		return name;
	}

	public boolean addAccessPoint(String key, IAccessPoint point) {
		// A key seen for the first time gets a new ArrayList. The same point can be added twice
		// under one key, and ArrayList.add always returns true, so so does this method.
		Collection list = (Collection) accessPointMap.get(key);
		if (list == null) {
			list = new ArrayList();
			accessPointMap.put(key, list);
		}
		return list.add(point);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" -> " + name);
		Iterator it = accessPointMap.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			buffer.append("    " + key);
			Iterator it2 = ((Collection) accessPointMap.get(key)).iterator();
			while (it2.hasNext()) {
				IAccessPoint point = (IAccessPoint) it2.next();
				buffer.append("        " + point);
			}
		}
		return buffer.toString();
	}

}
