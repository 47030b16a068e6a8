package com.obvelin.uml.diagram;

/**
 * Common interface for all elements having label property.
 */
public interface Labeled extends DiagramPreferenceMarker {

	/**
	 * Text shown for the element; each implementation decides how it is built.
	 */
	String getLabel();

}
