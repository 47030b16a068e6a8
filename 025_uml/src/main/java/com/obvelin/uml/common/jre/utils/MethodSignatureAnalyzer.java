package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.core.CollectionMethodRegistry;

/**
 * A set utility methods for inspecting method call signatures in order to
 * 
 * determine if the call is to a container/qualifier method.
 */
public class MethodSignatureAnalyzer {

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isContainerIsEmpty(String methodName, String descriptor) {
		// Linear scan; each row holds the method name in slot 0 and the descriptor in slot 1, both
		// compared with equals, so only exact strings match.
		for (int i = 0; i < CollectionMethodRegistry.CONTAINER_IS_EMPTY.length; i++) {
			String[] element = CollectionMethodRegistry.CONTAINER_IS_EMPTY[i];
			// equals is called on the table entry, so a null name or descriptor never matches
			// here.
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isContainerSize(String methodName, String descriptor) {
		// Same exact two-slot lookup as isContainerIsEmpty, against the size table.
		for (int i = 0; i < CollectionMethodRegistry.CONTAINER_SIZE.length; i++) {
			String[] element = CollectionMethodRegistry.CONTAINER_SIZE[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True on the first row found in the add/remove tables scanned below, in order.
	 */
	public static boolean isCollectionAddRemove(String methodName, String descriptor) {
		for (int i = 0; i < CollectionMethodRegistry.COLLECTION_ADD_REMOVE.length; i++) {
			String[] element = CollectionMethodRegistry.COLLECTION_ADD_REMOVE[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		// The extra table is consulted only when the basic add/remove table has no match.
		for (int i = 0; i < CollectionMethodRegistry.COLLECTION_ADD_REMOVE_EXTRA.length; i++) {
			String[] element = CollectionMethodRegistry.COLLECTION_ADD_REMOVE_EXTRA[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierPut(String methodName, String descriptor) {
		// Exact lookup in the put table; the first matching row returns.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_PUT.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_PUT[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierGet(String methodName, String descriptor) {
		// Exact lookup in the get table, same rules as isQualifierPut.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_GET.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_GET[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierContainKey(String methodName, String descriptor) {
		// Exact lookup in the contains-key table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_CONTAIN_KEY.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_CONTAIN_KEY[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isContainerContainValue(String methodName,
			String descriptor) {
		// Exact lookup in the container contains-value table; the qualifier variant below uses a
		// separate table.
		for (int i = 0; i < CollectionMethodRegistry.CONTAINER_CONTAIN_VALUE.length; i++) {
			String[] element = CollectionMethodRegistry.CONTAINER_CONTAIN_VALUE[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierContainValue(String methodName,
			String descriptor) {
		// Exact lookup in the qualifier contains-value table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_CONTAIN_VALUE.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_CONTAIN_VALUE[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierElements(String methodName, String descriptor,
			String owner) {
		// Unlike the other lookups, a row must also match the owner in slot 2, so the same
		// name and descriptor on another type is rejected.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_ELEMENTS.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_ELEMENTS[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)
					&& element[2].equals(owner)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierKeys(String methodName, String descriptor) {
		// Exact lookup in the keys table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_KEYS.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_KEYS[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierRemove(String methodName, String descriptor) {
		// Exact lookup in the remove table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_REMOVE.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_REMOVE[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierValues(String methodName, String descriptor) {
		// Exact lookup in the values table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_VALUES.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_VALUES[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isQualifierKeySet(String methodName, String descriptor) {
		// Exact lookup in the key set table.
		for (int i = 0; i < CollectionMethodRegistry.QUALIFIER_KEY_SET.length; i++) {
			String[] element = CollectionMethodRegistry.QUALIFIER_KEY_SET[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isListIndexOf(String methodName, String descriptor) {
		for (int i = 0; i < CollectionMethodRegistry.LIST_INDEX_OF.length; i++) {
			String[] element = CollectionMethodRegistry.LIST_INDEX_OF[i];
			// A null name in slot 0 acts as a wildcard, so that row matches the descriptor with any
			// method name, even a null one.
			if ((element[0] == null || element[0].equals(methodName))
					&& element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isCollectionGet(String methodName, String descriptor) {
		for (int i = 0; i < CollectionMethodRegistry.COLLECTION_GET.length; i++) {
			String[] element = CollectionMethodRegistry.COLLECTION_GET[i];
			// Same wildcard rule as isListIndexOf: a null slot 0 matches any method name.
			if ((element[0] == null || element[0].equals(methodName))
					&& element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isIteratorMethod(String methodName, String descriptor) {
		// Exact lookup in the iterator method table.
		for (int i = 0; i < CollectionMethodRegistry.ITERATOR_METHOD.length; i++) {
			String[] element = CollectionMethodRegistry.ITERATOR_METHOD[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isIteratorNext(String methodName, String descriptor) {
		// Exact lookup in the iterator next table.
		for (int i = 0; i < CollectionMethodRegistry.ITERATOR_NEXT.length; i++) {
			String[] element = CollectionMethodRegistry.ITERATOR_NEXT[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isIteratorHasNext(String methodName, String descriptor) {
		// Exact lookup in the iterator hasNext table.
		for (int i = 0; i < CollectionMethodRegistry.ITERATOR_HAS_NEXT.length; i++) {
			String[] element = CollectionMethodRegistry.ITERATOR_HAS_NEXT[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isEnumerator(String methodName, String descriptor) {
		// Exact lookup in the enumerator table.
		for (int i = 0; i < CollectionMethodRegistry.ENUMERATOR.length; i++) {
			String[] element = CollectionMethodRegistry.ENUMERATOR[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isEnumeratorNext(String methodName, String descriptor) {
		// Exact lookup in the enumerator next table.
		for (int i = 0; i < CollectionMethodRegistry.ENUMERATOR_NEXT.length; i++) {
			String[] element = CollectionMethodRegistry.ENUMERATOR_NEXT[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @param methodName
	 *            java.lang.String
	 * @param descriptor
	 *            java.lang.String
	 */
	public static boolean isEnumeratorHasNext(String methodName, String descriptor) {
		// Exact lookup in the enumerator hasNext table.
		for (int i = 0; i < CollectionMethodRegistry.ENUMERATOR_HAS_NEXT.length; i++) {
			String[] element = CollectionMethodRegistry.ENUMERATOR_HAS_NEXT[i];
			if (element[0].equals(methodName) && element[1].equals(descriptor)) {
				return true;
			}
		}
		return false;
	}
}
