/*
 * State item edit model subtype that adds no members; activity edit models build on it.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ActivityItemEditModel extends StateItemEditModel
{
}
