/*
 * Base for database operations on one table. It holds the table edit model and a set of column and
 * table values, filled through setters, which subclasses pass to the operations they build.
 * getTable gives the database table behind the model. The label passed to the inherited
 * constructor comes from the message catalog.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

public abstract class TableOperationCommand extends DatabaseOperationCommand
{
    /**
     * Set only through setColumnInfo and not read in this class.
     */
    protected EditContext columnInfo;

    protected TableEditModel tableModel;

    /**
     * primaryKey has no setter here, so only subclasses can change it.
     */
    protected boolean primaryKey;

    protected boolean unique;

    protected boolean nullable;

    /**
     * Identifies the object the subclass's operation works on; for example, AddColumnCommand drops
     * the column with this name.
     */
    protected String name;

    protected String comment;

    protected String type;

    protected String length;

    protected String defaultValue;

    protected String schemaName;

    protected String tableName;

    protected String owner;

    protected String description;

    protected String label;

    protected String collation;

    protected String engine;

    protected String charset;

    protected String oldName;

    protected boolean autoIncrement;

    public TableOperationCommand()
    {
        super(Messages2.getString(318));
    }

    /**
     * The cast requires the table model's source object to be a DatabaseTable, and a tableModel
     * left unset throws NullPointerException.
     */
    protected DatabaseTable getTable()
    {
        return (DatabaseTable) tableModel.getSourceObject();
    }

    /**
     * Stores the value in the protected label field that subclasses can read.
     */
    public void setLabel2(String label)
    {
        this.label = label;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public void setColumnInfo(EditContext columnInfo)
    {
        this.columnInfo = columnInfo;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setLength(String length)
    {
        this.length = length;
    }

    public void setSchemaName(String schemaName)
    {
        this.schemaName = schemaName;
    }

    public void setUnique(boolean unique)
    {
        this.unique = unique;
    }

    public void setTableModel(TableEditModel tableModel)
    {
        this.tableModel = tableModel;
    }

    public void setNullable(boolean nullable)
    {
        this.nullable = nullable;
    }

    public void setAutoIncrement(boolean autoIncrement)
    {
        this.autoIncrement = autoIncrement;
    }

    public void setCollation(String collation)
    {
        this.collation = collation;
    }

    public void setEngine(String engine)
    {
        this.engine = engine;
    }

    public void setCharset(String charset)
    {
        this.charset = charset;
    }

    /**
     * The value is kept for subclasses to pass on; nothing in this class reads it.
     */
    public void setOldName(String oldName)
    {
        this.oldName = oldName;
    }
}
