/*
 * Declares no members; all behaviour comes from DiagramActionProvider.
 */
package com.obvelin.uml.diagram;

public class ConnectionEditPart2 extends DiagramActionProvider {

}
