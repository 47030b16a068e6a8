/*
 * Value conversion marker for casts; it adds no methods of its own.
 */
package com.obvelin.uml.common.jre.statement;

public interface ICast extends IValueConversion{

}
