/*
 * Declares an empty class with no fields or methods.
 */
package com.obvelin.uml.usecase;

public class NoOpMarker
{
}
