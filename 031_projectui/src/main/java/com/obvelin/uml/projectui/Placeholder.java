/*
 * Public class with no members and no behavior.
 */
package com.obvelin.uml.projectui;

public class Placeholder {
}
