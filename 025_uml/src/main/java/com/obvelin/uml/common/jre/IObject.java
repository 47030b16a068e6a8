/*
 * Empty root type that the model element interfaces extend, such as members, associations and
 * assumptions.
 */
package com.obvelin.uml.common.jre;

public interface IObject {
}
