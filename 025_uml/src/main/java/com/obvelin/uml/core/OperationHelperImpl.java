package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IOperationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;

/**
 * The parameters of an operation as its signature shows them: the owned parameters in order, less
 * the return result.
 */
public class OperationHelperImpl implements IOperationHelper {

	public Collection getParameters(Operation operation) {
		Collection result = new ArrayList();
		for (Iterator i = operation.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
				result.add(parameter);
			}
		}
		return result;
	}
}
