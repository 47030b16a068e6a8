/*
 * Read access to an element's name and its start, end and length values.
 */
package com.obvelin.uml.core;

public interface Described {
    int getStart();
    int getEnd();
    int getLength();
    String getName();
}
