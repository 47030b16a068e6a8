/*
 * Integer states named after collection, qualifier, iterator, enumerator and cast operations,
 * numbered consecutively from 1 to 18, on top of the shared statement state constants.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.jre.statement.IByteCodeStateConstants;

public interface IByteCodeClassState extends IByteCodeStateConstants {
	int START = 1;

	int COLLECTION_GET = 2;

	int QUALIFIER_KEYS = 3;

	int QUALIFIER_KEYSET = 4;

	int QUALIFIER_VALUES = 5;

	int QUALIFIER_ELEMENTS = 6;

	int QUALIFIER_PUT = 7;

	int QUALIFIER_REMOVE = 8;

	int QUALIFIER_CONTAINER_KEY = 9;

	int QUALIFIER_CONTAINER_VALUE = 10;

	int QUALIFIER_GET = 11;

	int ITERATOR = 12;

	int ITERATOR_HAS_NEXT = 13;

	int ITERATOR_NEXT = 14;

	int COLLECTION_ELEMENTS = 15;

	int ENUMERATOR_HAS_NEXT = 16;

	int ENUMERATOR_NEXT = 17;

	int CAST = 18;

	/**
	 * MAX is one above the highest state value, 18.
	 */
	final static int MAX = 19;
}
