package com.obvelin.uml.common.templates;

import java.util.Collection;

/**
 * get imports data and set imports data which reference other units.
 * 
 * 
 */
public interface ITemplateImportManager extends IImportManager {

	/**
	 * Returns the collection of ImportsType.
	 */
	Collection getImports();
	
}
