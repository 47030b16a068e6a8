package com.obvelin.uml.core;

/**
 * Byte code instruction lengths and the container (collection) and qualifier
 * (map) methods the reverse engineering recognizes. Each table row holds the
 * declaring type and the method name.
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
			{ "java.util.Collection", "isEmpty" }, { "java.util.List", "isEmpty" },
			{ "java.util.Set", "isEmpty" }, { "java.util.SortedSet", "isEmpty" },
			{ "java.util.ArrayList", "isEmpty" }, { "java.util.LinkedList", "isEmpty" },
			{ "java.util.Vector", "isEmpty" }, { "java.util.Stack", "isEmpty" },
			{ "java.util.HashSet", "isEmpty" }, { "java.util.LinkedHashSet", "isEmpty" },
			{ "java.util.TreeSet", "isEmpty" }, { "java.util.Map", "isEmpty" },
			{ "java.util.SortedMap", "isEmpty" }, { "java.util.HashMap", "isEmpty" },
			{ "java.util.LinkedHashMap", "isEmpty" }, { "java.util.TreeMap", "isEmpty" },
			{ "java.util.Hashtable", "isEmpty" }, { "java.util.Properties", "isEmpty" }
	};

	/** Gives the size of a container or qualifier. */
	String[][] CONTAINER_SIZE = {
			{ "java.util.Collection", "size" }, { "java.util.List", "size" },
			{ "java.util.Set", "size" }, { "java.util.SortedSet", "size" },
			{ "java.util.ArrayList", "size" }, { "java.util.LinkedList", "size" },
			{ "java.util.Vector", "size" }, { "java.util.Stack", "size" },
			{ "java.util.HashSet", "size" }, { "java.util.LinkedHashSet", "size" },
			{ "java.util.TreeSet", "size" }, { "java.util.Map", "size" },
			{ "java.util.SortedMap", "size" }, { "java.util.HashMap", "size" },
			{ "java.util.LinkedHashMap", "size" }, { "java.util.TreeMap", "size" },
			{ "java.util.Hashtable", "size" }, { "java.util.Properties", "size" }
	};

	/** Adds to or removes from a collection. */
	String[][] COLLECTION_ADD_REMOVE = {
			{ "java.util.Collection", "add" }, { "java.util.List", "add" },
			{ "java.util.Set", "add" }, { "java.util.SortedSet", "add" },
			{ "java.util.ArrayList", "add" }, { "java.util.LinkedList", "add" },
			{ "java.util.Vector", "add" }, { "java.util.Stack", "add" },
			{ "java.util.HashSet", "add" }, { "java.util.LinkedHashSet", "add" },
			{ "java.util.TreeSet", "add" }, { "java.util.Collection", "remove" },
			{ "java.util.List", "remove" }, { "java.util.Set", "remove" },
			{ "java.util.SortedSet", "remove" }, { "java.util.ArrayList", "remove" },
			{ "java.util.LinkedList", "remove" }, { "java.util.Vector", "remove" },
			{ "java.util.Stack", "remove" }, { "java.util.HashSet", "remove" },
			{ "java.util.LinkedHashSet", "remove" }, { "java.util.TreeSet", "remove" },
			{ "java.util.Collection", "addAll" }, { "java.util.List", "addAll" },
			{ "java.util.Set", "addAll" }, { "java.util.SortedSet", "addAll" },
			{ "java.util.ArrayList", "addAll" }, { "java.util.LinkedList", "addAll" },
			{ "java.util.Vector", "addAll" }, { "java.util.Stack", "addAll" },
			{ "java.util.HashSet", "addAll" }, { "java.util.LinkedHashSet", "addAll" },
			{ "java.util.TreeSet", "addAll" }, { "java.util.Collection", "removeAll" },
			{ "java.util.List", "removeAll" }, { "java.util.Set", "removeAll" },
			{ "java.util.SortedSet", "removeAll" }, { "java.util.ArrayList", "removeAll" },
			{ "java.util.LinkedList", "removeAll" }, { "java.util.Vector", "removeAll" },
			{ "java.util.Stack", "removeAll" }, { "java.util.HashSet", "removeAll" },
			{ "java.util.LinkedHashSet", "removeAll" }, { "java.util.TreeSet", "removeAll" }
	};

	/** Adds to or removes from a list, by position or at its ends. */
	String[][] COLLECTION_ADD_REMOVE_EXTRA = {
			{ "java.util.List", "set" }, { "java.util.ArrayList", "set" },
			{ "java.util.LinkedList", "set" }, { "java.util.Vector", "set" },
			{ "java.util.Stack", "set" }, { "java.util.List", "addElement" },
			{ "java.util.ArrayList", "addElement" }, { "java.util.LinkedList", "addElement" },
			{ "java.util.Vector", "addElement" }, { "java.util.Stack", "addElement" },
			{ "java.util.List", "removeElement" }, { "java.util.ArrayList", "removeElement" },
			{ "java.util.LinkedList", "removeElement" }, { "java.util.Vector", "removeElement" },
			{ "java.util.Stack", "removeElement" }, { "java.util.List", "insertElementAt" },
			{ "java.util.ArrayList", "insertElementAt" }, { "java.util.LinkedList", "insertElementAt" },
			{ "java.util.Vector", "insertElementAt" }, { "java.util.Stack", "insertElementAt" },
			{ "java.util.List", "setElementAt" }, { "java.util.ArrayList", "setElementAt" },
			{ "java.util.LinkedList", "setElementAt" }, { "java.util.Vector", "setElementAt" },
			{ "java.util.Stack", "setElementAt" }, { "java.util.List", "removeElementAt" },
			{ "java.util.ArrayList", "removeElementAt" }, { "java.util.LinkedList", "removeElementAt" },
			{ "java.util.Vector", "removeElementAt" }, { "java.util.Stack", "removeElementAt" },
			{ "java.util.List", "push" }, { "java.util.ArrayList", "push" },
			{ "java.util.LinkedList", "push" }, { "java.util.Vector", "push" },
			{ "java.util.Stack", "push" }, { "java.util.List", "pop" },
			{ "java.util.ArrayList", "pop" }, { "java.util.LinkedList", "pop" },
			{ "java.util.Vector", "pop" }, { "java.util.Stack", "pop" },
			{ "java.util.List", "addFirst" }, { "java.util.ArrayList", "addFirst" },
			{ "java.util.LinkedList", "addFirst" }, { "java.util.Vector", "addFirst" },
			{ "java.util.Stack", "addFirst" }, { "java.util.List", "addLast" },
			{ "java.util.ArrayList", "addLast" }, { "java.util.LinkedList", "addLast" },
			{ "java.util.Vector", "addLast" }, { "java.util.Stack", "addLast" },
			{ "java.util.List", "removeFirst" }, { "java.util.ArrayList", "removeFirst" },
			{ "java.util.LinkedList", "removeFirst" }, { "java.util.Vector", "removeFirst" },
			{ "java.util.Stack", "removeFirst" }, { "java.util.List", "removeLast" },
			{ "java.util.ArrayList", "removeLast" }, { "java.util.LinkedList", "removeLast" },
			{ "java.util.Vector", "removeLast" }, { "java.util.Stack", "removeLast" }
	};

	/** Looks an element up in a list. */
	String[][] LIST_INDEX_OF = {
			{ "java.util.List", "indexOf" }, { "java.util.ArrayList", "indexOf" },
			{ "java.util.LinkedList", "indexOf" }, { "java.util.Vector", "indexOf" },
			{ "java.util.Stack", "indexOf" }, { "java.util.List", "lastIndexOf" },
			{ "java.util.ArrayList", "lastIndexOf" }, { "java.util.LinkedList", "lastIndexOf" },
			{ "java.util.Vector", "lastIndexOf" }, { "java.util.Stack", "lastIndexOf" }
	};

	/** Reads an element of a collection. */
	String[][] COLLECTION_GET = {
			{ "java.util.List", "get" }, { "java.util.ArrayList", "get" },
			{ "java.util.LinkedList", "get" }, { "java.util.Vector", "get" },
			{ "java.util.Stack", "get" }, { "java.util.SortedSet", "get" },
			{ "java.util.TreeSet", "get" }, { "java.util.List", "elementAt" },
			{ "java.util.ArrayList", "elementAt" }, { "java.util.LinkedList", "elementAt" },
			{ "java.util.Vector", "elementAt" }, { "java.util.Stack", "elementAt" },
			{ "java.util.SortedSet", "elementAt" }, { "java.util.TreeSet", "elementAt" },
			{ "java.util.List", "firstElement" }, { "java.util.ArrayList", "firstElement" },
			{ "java.util.LinkedList", "firstElement" }, { "java.util.Vector", "firstElement" },
			{ "java.util.Stack", "firstElement" }, { "java.util.SortedSet", "firstElement" },
			{ "java.util.TreeSet", "firstElement" }, { "java.util.List", "lastElement" },
			{ "java.util.ArrayList", "lastElement" }, { "java.util.LinkedList", "lastElement" },
			{ "java.util.Vector", "lastElement" }, { "java.util.Stack", "lastElement" },
			{ "java.util.SortedSet", "lastElement" }, { "java.util.TreeSet", "lastElement" },
			{ "java.util.List", "peek" }, { "java.util.ArrayList", "peek" },
			{ "java.util.LinkedList", "peek" }, { "java.util.Vector", "peek" },
			{ "java.util.Stack", "peek" }, { "java.util.SortedSet", "peek" },
			{ "java.util.TreeSet", "peek" }, { "java.util.List", "getFirst" },
			{ "java.util.ArrayList", "getFirst" }, { "java.util.LinkedList", "getFirst" },
			{ "java.util.Vector", "getFirst" }, { "java.util.Stack", "getFirst" },
			{ "java.util.SortedSet", "getFirst" }, { "java.util.TreeSet", "getFirst" },
			{ "java.util.List", "getLast" }, { "java.util.ArrayList", "getLast" },
			{ "java.util.LinkedList", "getLast" }, { "java.util.Vector", "getLast" },
			{ "java.util.Stack", "getLast" }, { "java.util.SortedSet", "getLast" },
			{ "java.util.TreeSet", "getLast" }, { "java.util.List", "first" },
			{ "java.util.ArrayList", "first" }, { "java.util.LinkedList", "first" },
			{ "java.util.Vector", "first" }, { "java.util.Stack", "first" },
			{ "java.util.SortedSet", "first" }, { "java.util.TreeSet", "first" },
			{ "java.util.List", "last" }, { "java.util.ArrayList", "last" },
			{ "java.util.LinkedList", "last" }, { "java.util.Vector", "last" },
			{ "java.util.Stack", "last" }, { "java.util.SortedSet", "last" },
			{ "java.util.TreeSet", "last" }
	};

	/** Tests whether a container holds a value. */
	String[][] CONTAINER_CONTAIN_VALUE = {
			{ "java.util.Collection", "contains" }, { "java.util.List", "contains" },
			{ "java.util.Set", "contains" }, { "java.util.SortedSet", "contains" },
			{ "java.util.ArrayList", "contains" }, { "java.util.LinkedList", "contains" },
			{ "java.util.Vector", "contains" }, { "java.util.Stack", "contains" },
			{ "java.util.HashSet", "contains" }, { "java.util.LinkedHashSet", "contains" },
			{ "java.util.TreeSet", "contains" }
	};

	/** Stores a value under a key. */
	String[][] QUALIFIER_PUT = {
			{ "java.util.Map", "put" }, { "java.util.SortedMap", "put" },
			{ "java.util.HashMap", "put" }, { "java.util.LinkedHashMap", "put" },
			{ "java.util.TreeMap", "put" }, { "java.util.Hashtable", "put" },
			{ "java.util.Properties", "put" }
	};

	/** Reads the value stored under a key. */
	String[][] QUALIFIER_GET = {
			{ "java.util.Map", "get" }, { "java.util.SortedMap", "get" },
			{ "java.util.HashMap", "get" }, { "java.util.LinkedHashMap", "get" },
			{ "java.util.TreeMap", "get" }, { "java.util.Hashtable", "get" },
			{ "java.util.Properties", "get" }
	};

	/** Removes the value stored under a key. */
	String[][] QUALIFIER_REMOVE = {
			{ "java.util.Map", "remove" }, { "java.util.SortedMap", "remove" },
			{ "java.util.HashMap", "remove" }, { "java.util.LinkedHashMap", "remove" },
			{ "java.util.TreeMap", "remove" }, { "java.util.Hashtable", "remove" },
			{ "java.util.Properties", "remove" }
	};

	/** Tests whether a key is used. */
	String[][] QUALIFIER_CONTAIN_KEY = {
			{ "java.util.Map", "containsKey" }, { "java.util.SortedMap", "containsKey" },
			{ "java.util.HashMap", "containsKey" }, { "java.util.LinkedHashMap", "containsKey" },
			{ "java.util.TreeMap", "containsKey" }, { "java.util.Hashtable", "containsKey" },
			{ "java.util.Properties", "containsKey" }
	};

	/** Tests whether a value is stored. */
	String[][] QUALIFIER_CONTAIN_VALUE = {
			{ "java.util.Map", "containsValue" }, { "java.util.SortedMap", "containsValue" },
			{ "java.util.HashMap", "containsValue" }, { "java.util.LinkedHashMap", "containsValue" },
			{ "java.util.TreeMap", "containsValue" }, { "java.util.Hashtable", "containsValue" },
			{ "java.util.Properties", "containsValue" }
	};

	/** Gives the keys of a qualifier as a set. */
	String[][] QUALIFIER_KEY_SET = {
			{ "java.util.Map", "keySet" }, { "java.util.SortedMap", "keySet" },
			{ "java.util.HashMap", "keySet" }, { "java.util.LinkedHashMap", "keySet" },
			{ "java.util.TreeMap", "keySet" }, { "java.util.Hashtable", "keySet" },
			{ "java.util.Properties", "keySet" }
	};

	/** Gives the values of a qualifier as a collection. */
	String[][] QUALIFIER_VALUES = {
			{ "java.util.Map", "values" }, { "java.util.SortedMap", "values" },
			{ "java.util.HashMap", "values" }, { "java.util.LinkedHashMap", "values" },
			{ "java.util.TreeMap", "values" }, { "java.util.Hashtable", "values" },
			{ "java.util.Properties", "values" }
	};

	/** Enumerates the keys of a qualifier. */
	String[][] QUALIFIER_KEYS = {
			{ "java.util.Hashtable", "keys" }, { "java.util.Properties", "keys" }
	};

	/** Enumerates the values of a qualifier. */
	String[][] QUALIFIER_ELEMENTS = {
			{ "java.util.Hashtable", "elements" }, { "java.util.Properties", "elements" }
	};

	/** Creates an iterator over a container. */
	String[][] ITERATOR_METHOD = {
			{ "java.util.Collection", "iterator" }, { "java.util.List", "iterator" },
			{ "java.util.Set", "iterator" }, { "java.util.SortedSet", "iterator" },
			{ "java.util.ArrayList", "iterator" }, { "java.util.LinkedList", "iterator" },
			{ "java.util.Vector", "iterator" }, { "java.util.Stack", "iterator" },
			{ "java.util.HashSet", "iterator" }, { "java.util.LinkedHashSet", "iterator" },
			{ "java.util.TreeSet", "iterator" }, { "java.util.Collection", "listIterator" },
			{ "java.util.List", "listIterator" }, { "java.util.Set", "listIterator" },
			{ "java.util.SortedSet", "listIterator" }, { "java.util.ArrayList", "listIterator" },
			{ "java.util.LinkedList", "listIterator" }, { "java.util.Vector", "listIterator" },
			{ "java.util.Stack", "listIterator" }, { "java.util.HashSet", "listIterator" },
			{ "java.util.LinkedHashSet", "listIterator" }, { "java.util.TreeSet", "listIterator" }
	};

	/** Reads the next element of an iterator. */
	String[][] ITERATOR_NEXT = {
			{ "java.util.Iterator", "next" }, { "java.util.ListIterator", "next" }
	};

	/** Tests whether an iterator has a next element. */
	String[][] ITERATOR_HAS_NEXT = {
			{ "java.util.Iterator", "hasNext" }, { "java.util.ListIterator", "hasNext" }
	};

	/** Creates an enumeration over a container. */
	String[][] ENUMERATOR = {
			{ "java.util.Vector", "elements" }, { "java.util.Stack", "elements" }
	};

	/** Reads the next element of an enumeration. */
	String[][] ENUMERATOR_NEXT = {
			{ "java.util.Enumeration", "nextElement" }
	};

	/** Tests whether an enumeration has more elements. */
	String[][] ENUMERATOR_HAS_NEXT = {
			{ "java.util.Enumeration", "hasMoreElements" }
	};
}
