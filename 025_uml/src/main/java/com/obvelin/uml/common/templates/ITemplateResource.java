package com.obvelin.uml.common.templates;

/**
 * Resource is the file of file system.
 * 
 * 
 */
public interface ITemplateResource extends ITemplateObject {

	/**
	 * Location of this resource in the file system.
	 */
	String getLocation();
	
	void setLocation(String location);

}
