/*
 * Answers whether a method name and signature pair is one of the collection, map, iterator or
 * enumerator operations listed in CollectionMethodTable. Each check scans one or more tables of
 * String rows, where column 0 holds the method name and column 1 the signature. It returns true at
 * the first row that matches, and false when no row does or the table is empty. Most checks need
 * an exact match on both columns. isQualifierElements also compares a third column, and
 * isListIndexOf and isCollectionGet treat a null name as a wildcard. No state is kept, so the
 * checks can be called in any order.
 */
package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.depanalysis.CollectionMethodTable;

/**
 * method signature analyzer
 * <p>
 */
public class MethodSignatureAnalyzer {
	/**
	 * Compares with equals on the row's side, so a null methodName or signature matches no row and
	 * gives false rather than throwing.
	 */
	public static boolean isContainerIsEmpty(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.CONTAINER_IS_EMPTY.length; id++) {
			String[] method = CollectionMethodTable.CONTAINER_IS_EMPTY[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Size calls sit in their own table, so a pair listed only as an emptiness check gives false
	 * here.
	 */
	public static boolean isContainerSize(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.CONTAINER_SIZE.length; id++) {
			String[] method = CollectionMethodTable.CONTAINER_SIZE[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ors three tables together: add, then remove, then LIST_INDEX_OF. A pair listed in any one of
	 * them gives true, and the order of the loops only decides how soon a match is found.
	 */
	public static boolean isCollectionAddRemove(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.COLLECTION_ADD.length; id++) {
			String[] method = CollectionMethodTable.COLLECTION_ADD[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		for (int id = 0; id < CollectionMethodTable.COLLECTION_REMOVE.length; id++) {
			String[] method = CollectionMethodTable.COLLECTION_REMOVE[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		// Index-of rows are compared here by exact name, unlike isListIndexOf, where a null name
		// matches any name.
		for (int id = 0; id < CollectionMethodTable.LIST_INDEX_OF.length; id++) {
			String[] method = CollectionMethodTable.LIST_INDEX_OF[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Put, get, key test, remove, keys, values and key-set checks each read only their own table,
	 * so one pair can be true for one check and false for the others.
	 */
	public static boolean isQualifierPut(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_PUT.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_PUT[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isQualifierGet(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_GET.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_GET[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isQualifierContainKey(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_CONTAIN_KEY.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_CONTAIN_KEY[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Container value tests and map value tests are kept in separate tables, so a pair can be true
	 * here and false in isQualifierContainValue, or the other way round.
	 */
	public static boolean isContainerContainValue(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.CONTAINER_CONTAIN_VALUE.length; id++) {
			String[] method = CollectionMethodTable.CONTAINER_CONTAIN_VALUE[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQualifierContainValue(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_CONTAIN_VALUE.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_CONTAIN_VALUE[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Also needs column 2 to equal returnType, so the same name and signature with another return
	 * type gives false; every row read here must have at least three columns.
	 */
	public static boolean isQualifierElements(String methodName, String signature, String returnType) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_ELEMENTS.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_ELEMENTS[id];
			if (method[0].equals(methodName) && method[1].equals(signature) && method[2].equals(returnType)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQualifierKeys(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_KEYS.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_KEYS[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQualifierRemove(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_REMOVE.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_REMOVE[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQualifierValues(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_VALUES.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_VALUES[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQualifierKeySet(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.QUALIFIER_KEY_SET.length; id++) {
			String[] method = CollectionMethodTable.QUALIFIER_KEY_SET[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null name in a row works as a wildcard, and then only the signature decides. For example a
	 * row {null, s} matches both ("foo", s) and ("bar", s), while a row {"foo", s} matches only
	 * ("foo", s).
	 */
	public static boolean isListIndexOf(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.LIST_INDEX_OF.length; id++) {
			String[] method = CollectionMethodTable.LIST_INDEX_OF[id];
			if (method[0] == null || method[0].equals(methodName)) {
				if (method[1].equals(signature)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the same wildcard rule as isListIndexOf: a row with a null name matches any methodName
	 * whose signature equals column 1.
	 */
	public static boolean isCollectionGet(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.COLLECTION_GET.length; id++) {
			String[] method = CollectionMethodTable.COLLECTION_GET[id];
			if ((method[0] == null || method[0].equals(methodName))) {
				if (method[1].equals(signature)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Iterator creation, next and hasNext are three separate tables, so telling the creation call
	 * apart from the stepping calls rests on which table a pair is listed in.
	 */
	public static boolean isIteratorMethod(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ITERATOR_METHOD.length; id++) {
			String[] method = CollectionMethodTable.ITERATOR_METHOD[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isIteratorNext(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ITERATOR_NEXT.length; id++) {
			String[] method = CollectionMethodTable.ITERATOR_NEXT[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isIteratorHasNext(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ITERATOR_HAS_NEXT.length; id++) {
			String[] method = CollectionMethodTable.ITERATOR_HAS_NEXT[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Enumerator checks mirror the iterator ones with their own three tables, matched exactly on
	 * name and signature.
	 */
	public static boolean isEnumerator(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ENUMERATOR.length; id++) {
			String[] method = CollectionMethodTable.ENUMERATOR[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEnumeratorNext(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ENUMERATOR_NEXT.length; id++) {
			String[] method = CollectionMethodTable.ENUMERATOR_NEXT[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like every exact-match check here, a pair present in the table under a different name or
	 * signature gives false.
	 */
	public static boolean isEnumeratorHasNext(String methodName, String signature) {
		for (int id = 0; id < CollectionMethodTable.ENUMERATOR_HAS_NEXT.length; id++) {
			String[] method = CollectionMethodTable.ENUMERATOR_HAS_NEXT[id];
			if (method[0].equals(methodName) && method[1].equals(signature)) {
				return true;
			}
		}
		return false;
	}
}
