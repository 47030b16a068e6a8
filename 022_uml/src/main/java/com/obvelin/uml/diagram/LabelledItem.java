package com.obvelin.uml.diagram;

/**
 * Item that exposes its content, a name, and a description as one string.
 */
public interface LabelledItem {

	ContentModel getContent();
	String getName();
	
	/**
	 * Returns the description as a 
	 * single String
	 * @return String
	 */
	String getDescription();
}
