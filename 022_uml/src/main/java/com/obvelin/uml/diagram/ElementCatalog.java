package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

/**
 * Exposes the catalog's element, relation, root and orphan lists, plus lookup maps.
 */
public interface ElementCatalog extends NamedEditable {
	public List getElements();
	public List getRelations();
	public List getRoots();

	public void setNames(String[] registered);

	public Map getNameIndex();
	
	public Map getTypeMap();
	
	public Map getAttributeMap();

	public List getOrphans();
}
