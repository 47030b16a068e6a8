/*
 * Empty type with no members, so implementers take on no required methods.
 */
package com.obvelin.uml.common.jre;

public interface IConversion {
}
