/*
 * Method call marker for object creation, adding no methods.
 */
package com.obvelin.uml.common.jre.statement;

public interface INew extends IMethodCall{
}
