package com.obvelin.uml.diagram;

/**
 * Creates file entries.
 */
public class ItemFactory implements EditPolicyMarker {

	/**
	 * Create an entry whose code is looked up from the symbolic code.
	 * 
	 * @param type
	 *            the type
	 * @param name
	 *            the name
	 * @param symbolicCode
	 *            the symbolic code
	 * 
	 * @return the file entry
	 */
	public FileEntry createEntry(String type, String name, String symbolicCode) {
		// The symbolic code is stored as given, next to the code looked up for it.
		ElementCode code = ElementCode.find(symbolicCode);		
		return new FileEntry(type, name, symbolicCode, code.getCode());
	}
}
