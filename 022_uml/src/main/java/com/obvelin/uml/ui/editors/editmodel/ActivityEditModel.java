/*
 * Activity item edit model subtype that declares no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ActivityEditModel extends ActivityItemEditModel
{
}
