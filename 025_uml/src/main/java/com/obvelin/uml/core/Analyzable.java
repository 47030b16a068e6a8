package com.obvelin.uml.core;

/**
 * Constants shared by the byte code analyzers.
 */
public interface Analyzable {

	/** The root class, left out of super classes and found types. */
	String IGNORED_TYPE = "java.lang.Object";

	/**
	 * Name and descriptor of the methods that show a field is used as a
	 * container of elements.
	 */
	String[][] COLLECTION_METHODS = {
			{ "add", "(Ljava.lang.Object;)Z" }, { "add", "(ILjava.lang.Object;)V" },
			{ "addAll", "(Ljava.util.Collection;)Z" }, { "addElement", "(Ljava.lang.Object;)V" },
			{ "insertElementAt", "(Ljava.lang.Object;I)V" }, { "set", "(ILjava.lang.Object;)Ljava.lang.Object;" },
			{ "remove", "(Ljava.lang.Object;)Z" }, { "remove", "(I)Ljava.lang.Object;" },
			{ "removeElement", "(Ljava.lang.Object;)Z" }, { "get", "(I)Ljava.lang.Object;" },
			{ "elementAt", "(I)Ljava.lang.Object;" }, { "contains", "(Ljava.lang.Object;)Z" },
			{ "indexOf", "(Ljava.lang.Object;)I" }, { "iterator", "()Ljava.util.Iterator;" },
			{ "elements", "()Ljava.util.Enumeration;" }, { "toArray", "()[Ljava.lang.Object;" },
			{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;" },
			{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;" },
			{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;" },
			{ "containsKey", "(Ljava.lang.Object;)Z" }, { "keySet", "()Ljava.util.Set;" },
			{ "values", "()Ljava.util.Collection;" }, { "keys", "()Ljava.util.Enumeration;" } };
}
