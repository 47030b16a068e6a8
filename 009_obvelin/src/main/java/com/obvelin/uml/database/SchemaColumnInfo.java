package com.obvelin.uml.database;

import org.apache.torque.engine.database.model.SchemaType;

/**
 * Holds one column gathered during an erwin import. Apart from owner, the fields are
 * package-visible and not final, so code in this package can change them after construction and
 * the getters then return the new values.
 */
class SchemaColumnInfo
{
    /**
     * The owning model importer.
     */
    final ErwinModelImporter owner;
    
    /**
     * The schema type of the column.
     */
    SchemaType schemaType;
    
    /**
     * The name of the column.
     */
    String name;
    
    /**
     * The label of the column.
     */
    String label;

    /**
     * Initializes this info.
     * 
     * @param owner      the erwin model importer owning this info.
     * @param schemaType the columns's schema type.
     * @param name       the column's name.
     * @param label      the column's label.
     */
    public SchemaColumnInfo(ErwinModelImporter owner, SchemaType schemaType, String name, String label)
    {
	this.owner = owner;
	this.schemaType = schemaType;
	this.name = name;
	this.label = label;
    }
    
    /**
     * Gets the schema type.

     * @return  the schema type.
     */
    public SchemaType getSchemaType()
    {
	return schemaType;
    }
    
    /**
     * Gets the name of the column.
     * 
     * @return the name of the column.
     */
    public String getName()
    {
	return name;
    }
    
    /**
     * Gets the label of the column.
     * 
     * @return the label of the column.
     */
    public String getLabel()
    {
	return label;
    }
}   
// class SchemaColumnInfo
