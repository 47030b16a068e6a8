/*
 * Marker interface that adds no members to ClassifierEditSettings.
 */
package com.obvelin.uml.diagram;

public interface DiagramPreference2 extends ClassifierEditSettings {

}
