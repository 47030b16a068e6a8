package com.obvelin.uml.reverse;

import java.util.ArrayList;
import java.util.List;

/**
 * What JBcreReverseManager records for one supertype while it looks for common supertypes: the
 * input classifiers it is reached from, and the direct subtypes it is reached through.
 */
public class SuperClassifierInfo {

	public List origins = new ArrayList();

	public List links = new ArrayList();
}
