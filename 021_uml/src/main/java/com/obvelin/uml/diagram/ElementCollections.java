/*
 * Named view of a model's classes, interfaces, packages and types, with a name filter and lookup
 * maps for classes, attributes and operations.
 */
package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

public interface ElementCollections
extends Named {
    public List getClasses();

    public List getInterfaces();

    public List getPackages();

    public void setFilter(String[] filters);

    public Map getClassMap();

    public Map getAttributeMap();

    public Map getOperationMap();

    public List getTypes();
}
