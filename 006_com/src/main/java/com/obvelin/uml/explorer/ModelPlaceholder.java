/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.obvelin.uml.explorer;

public class ModelPlaceholder {

}
