package com.obvelin.uml.core;

/**
 * Byte code instruction lengths and the container (collection) and qualifier
 * (map) methods the reverse engineering recognizes. Each table row holds the
 * method name and its descriptor, with dots as package separators, as the
 * java.util types declare them; a QUALIFIER_ELEMENTS row also holds the
 * declaring type.
 */
public interface CollectionMethodRegistry {

	/** Type used when the type of a key, value or target is unknown. */
	String DEFAULT_TYPE = "java.lang.Object";

	String DEFAULT_TARGET_CLASS_NAME = DEFAULT_TYPE;

	/** A type that tells nothing about the elements, so it is not counted. */
	String EXCLUDED_KEY = DEFAULT_TYPE;

	/**
	 * Length in bytes of each instruction, indexed by opcode; tableswitch,
	 * lookupswitch and wide have variable lengths.
	 */
	int[] OPCODE_LENGTHS = {
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 3,
			3, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3,
			3, 3, 3, 3, 3, 5, 5, 3, 2, 3, 1, 1, 3, 3, 1, 1, 1, 4, 3, 3,
			5, 5, 1
	};

	/** Tests whether a container or qualifier is empty. */
	String[][] CONTAINER_IS_EMPTY = {
			{ "isEmpty", "()Z" }
	};

	/** Gives the size of a container or qualifier. */
	String[][] CONTAINER_SIZE = {
			{ "size", "()I" }
	};

	/** Adds to or removes from a collection. */
	String[][] COLLECTION_ADD_REMOVE = {
			{ "add", "(Ljava.lang.Object;)Z" }, { "add", "(ILjava.lang.Object;)V" },
			{ "remove", "(Ljava.lang.Object;)Z" }, { "remove", "(I)Ljava.lang.Object;" },
			{ "addAll", "(Ljava.util.Collection;)Z" }, { "addAll", "(ILjava.util.Collection;)Z" },
			{ "removeAll", "(Ljava.util.Collection;)Z" }
	};

	/** Adds to or removes from a list, by position or at its ends. */
	String[][] COLLECTION_ADD_REMOVE_EXTRA = {
			{ "set", "(ILjava.lang.Object;)Ljava.lang.Object;" }, { "addElement", "(Ljava.lang.Object;)V" },
			{ "removeElement", "(Ljava.lang.Object;)Z" }, { "insertElementAt", "(Ljava.lang.Object;I)V" },
			{ "setElementAt", "(Ljava.lang.Object;I)V" }, { "removeElementAt", "(I)V" },
			{ "push", "(Ljava.lang.Object;)Ljava.lang.Object;" }, { "pop", "()Ljava.lang.Object;" },
			{ "addFirst", "(Ljava.lang.Object;)V" }, { "addLast", "(Ljava.lang.Object;)V" },
			{ "removeFirst", "()Ljava.lang.Object;" }, { "removeLast", "()Ljava.lang.Object;" }
	};

	/** Looks an element up in a list. */
	String[][] LIST_INDEX_OF = {
			{ "indexOf", "(Ljava.lang.Object;)I" }, { "indexOf", "(Ljava.lang.Object;I)I" },
			{ "lastIndexOf", "(Ljava.lang.Object;)I" }, { "lastIndexOf", "(Ljava.lang.Object;I)I" }
	};

	/** Reads an element of a collection. */
	String[][] COLLECTION_GET = {
			{ "get", "(I)Ljava.lang.Object;" }, { "elementAt", "(I)Ljava.lang.Object;" },
			{ "firstElement", "()Ljava.lang.Object;" }, { "lastElement", "()Ljava.lang.Object;" },
			{ "peek", "()Ljava.lang.Object;" }, { "getFirst", "()Ljava.lang.Object;" },
			{ "getLast", "()Ljava.lang.Object;" }, { "first", "()Ljava.lang.Object;" },
			{ "last", "()Ljava.lang.Object;" }
	};

	/** Tests whether a container holds a value. */
	String[][] CONTAINER_CONTAIN_VALUE = {
			{ "contains", "(Ljava.lang.Object;)Z" }
	};

	/** Stores a value under a key. */
	String[][] QUALIFIER_PUT = {
			{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;" }
	};

	/** Reads the value stored under a key. */
	String[][] QUALIFIER_GET = {
			{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;" }
	};

	/** Removes the value stored under a key. */
	String[][] QUALIFIER_REMOVE = {
			{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;" }
	};

	/** Tests whether a key is used. */
	String[][] QUALIFIER_CONTAIN_KEY = {
			{ "containsKey", "(Ljava.lang.Object;)Z" }
	};

	/** Tests whether a value is stored. */
	String[][] QUALIFIER_CONTAIN_VALUE = {
			{ "containsValue", "(Ljava.lang.Object;)Z" }
	};

	/** Gives the keys of a qualifier as a set. */
	String[][] QUALIFIER_KEY_SET = {
			{ "keySet", "()Ljava.util.Set;" }
	};

	/** Gives the values of a qualifier as a collection. */
	String[][] QUALIFIER_VALUES = {
			{ "values", "()Ljava.util.Collection;" }
	};

	/** Enumerates the keys of a qualifier. */
	String[][] QUALIFIER_KEYS = {
			{ "keys", "()Ljava.util.Enumeration;" }
	};

	/** Enumerates the values of a qualifier. */
	String[][] QUALIFIER_ELEMENTS = {
			{ "elements", "()Ljava.util.Enumeration;", "java.util.Hashtable" },
			{ "elements", "()Ljava.util.Enumeration;", "java.util.Properties" }
	};

	/** Creates an iterator over a container. */
	String[][] ITERATOR_METHOD = {
			{ "iterator", "()Ljava.util.Iterator;" }, { "listIterator", "()Ljava.util.ListIterator;" },
			{ "listIterator", "(I)Ljava.util.ListIterator;" }
	};

	/** Reads the next element of an iterator. */
	String[][] ITERATOR_NEXT = {
			{ "next", "()Ljava.lang.Object;" }
	};

	/** Tests whether an iterator has a next element. */
	String[][] ITERATOR_HAS_NEXT = {
			{ "hasNext", "()Z" }
	};

	/** Creates an enumeration over a container. */
	String[][] ENUMERATOR = {
			{ "elements", "()Ljava.util.Enumeration;" }
	};

	/** Reads the next element of an enumeration. */
	String[][] ENUMERATOR_NEXT = {
			{ "nextElement", "()Ljava.lang.Object;" }
	};

	/** Tests whether an enumeration has more elements. */
	String[][] ENUMERATOR_HAS_NEXT = {
			{ "hasMoreElements", "()Z" }
	};
}
