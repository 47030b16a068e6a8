/*
 * Contract for reading and editing the properties of one wire end, mostly as getter and setter
 * pairs. Visibility, multiplicity, kind and aggregation are exchanged as strings rather than typed
 * values, and constraints can only be read as a raw list, with no setter here.
 */
package com.obvelin.uml.diagram;

import java.util.List;

public interface WireEndProperties extends NamedEditable {
	
	public boolean isNavigable();

	public void setNavigable(boolean navigable);
	
	public boolean isReadOnly();

	public void setReadOnly(boolean readOnly);
	
	public String getDisplayName();

	public void setDisplayName(String displayName);

	public String getVisibility();
	public void setVisibility(String visibility);

	public String getMultiplicity();
	public void setMultiplicity(String multiplicity);

	public String getRole();
	public void setRole(String role);

	public String getDefaultValue();
	public void setDefaultValue(String defaultValue);

	public boolean isOrdered();
	
	public void setOrdered(boolean ordered);
	
	public boolean isUnique();

	public void setUnique(boolean unique);
	
	public String getKind();

	public void setKind(String kind);

	public String getAggregation();
	public void setAggregation(String aggregation);

	public String getLabel();
	public void setLabel(String label);

	public String getComment();
	public void setComment(String comment);

	public String getNote();
	public void setNote(String note);

	/**
	 * The list is untyped, so callers must cast its elements.
	 */
	public List getConstraints();
}
