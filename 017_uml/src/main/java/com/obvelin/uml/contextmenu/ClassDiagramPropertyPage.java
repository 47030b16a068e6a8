/*
 * Extends ActionContributor without adding any members or behavior of its own.
 */
package com.obvelin.uml.contextmenu;

public class ClassDiagramPropertyPage extends ActionContributor {
}
