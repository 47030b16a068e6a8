/*
 * Declares access to an operation's parameters as an untyped Collection.
 */
package com.obvelin.uml.common.uml2.helpers;

import java.util.Collection;

import org.eclipse.uml2.uml.Operation;

public interface IOperationHelper {
	Collection getParameters(Operation operation);
}
