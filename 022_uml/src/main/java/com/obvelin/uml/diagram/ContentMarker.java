/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.obvelin.uml.diagram;

public interface ContentMarker {
}
