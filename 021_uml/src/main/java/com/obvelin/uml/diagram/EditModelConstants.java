/*
 * An empty class that declares no constants or other members.
 */
package com.obvelin.uml.diagram;

public class EditModelConstants {

}
