/*
 * Lists the libraries of a category input, including those inherited from ancestor categories;
 * other inputs fall back to the tree behaviour.
 */
package com.obvelin.uml.dialogs;

public class LibraryContentProvider extends CategoryTreeContentProvider {
	public static final LibraryContentProvider INSTANCE = new LibraryContentProvider();

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ExtensionCategory) {
			return ((ExtensionCategory) inputElement).getLibraries().toArray();
		}
		return super.getElements(inputElement);
	}
}
