package com.obvelin.uml.diagram;

/**
 * A model marker that supplies a string value
 */
public interface NameProvider extends ModelMarker2 {

	public String addAdapter();
}
