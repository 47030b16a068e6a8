/*
 * Schema edit model subtype that declares no further members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface AggregateEditModel extends SchemaEditModel
{
}
