package com.obvelin.uml.core;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.common.dependency.ISupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Basic implementation of an <code>ISupplier</code>. The access
 * point associations are stored in a <code>Map</code> and can be
 * retrieved as a whole or using the action name as the lookup key.
 */
public class AccessSupplier implements ISupplier {

    /**
     * Each action maps to an ArrayList created on the first addAccessPoint for that action.
     */
    public Map     accessPoints = new HashMap(); // access points, mapped
                                                    // by action names.
    public String  name;                         // name of the supplier.

    public Map getAccessPointMap() {
        return accessPoints;
    }

    public Collection getAccessPoints(String action) {
        // Returns null for an action with no points. Otherwise it returns the stored list itself,
        // so changes to it change this supplier.
        return (Collection) accessPoints.get(action);
    }

    public String getName() { return name; }

    public boolean addAccessPoint(String action, IAccessPoint entryPoint) {
        Collection points = (Collection) accessPoints.get(action);
        if (points == null) {
            points = new ArrayList();
            accessPoints.put(action, points);
        }
        // Duplicates are kept. ArrayList.add always returns true.
        return points.add(entryPoint);
    }

    public void setName(String value) { name = value; }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        // Entries are separated only by spaces, so the whole supplier prints on one line.
        result.append(" -> " + name);
        for (Iterator keys = accessPoints.keySet().iterator(); keys.hasNext();) {
            String action = (String) keys.next();
            result.append("    " + action);
            for (Iterator points = ((Collection) accessPoints.get(action))
                .iterator(); points.hasNext();)
                result.append("        " + points.next());
        }
        return result.toString();
    }
}
