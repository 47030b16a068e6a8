/*
 * Classifier edit model subtype for classes that declares no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ClassEditModel extends ClassifierEditModel
{
}
