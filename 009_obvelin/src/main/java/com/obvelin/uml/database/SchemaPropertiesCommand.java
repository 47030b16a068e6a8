/*
 * Sets a schema's name and twelve other properties in one undoable step. The constructor takes the
 * new values and reads the current ones from the schema behind the diagram model. execute writes
 * the new values, undo writes the saved ones, and each then makes a single call to the diagram
 * context's updater for the diagram model. Because the old values are read at construction, undo
 * restores the schema as it was when the command was built, not as it was when execute ran.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.gef.commands.Command;

public class SchemaPropertiesCommand extends Command
{
    private DatabaseSchema schema;

    /**
     * The new values below are given to the constructor and written to the schema by execute.
     */
    private String newSchemaName;

    private String newOwner;

    private String newDescription;

    private String newCollation;

    private String newEngine;

    private String newCharset;

    private String newComment;

    private String newLabel;

    private String newPath;

    private String newOrder;

    private boolean newFlag;

    private String newTag;

    private String newAlias;

    /**
     * The old values below are read from the schema at construction and written back by undo.
     */
    private String oldName;

    private String oldOwner;

    private String oldDescription;

    private String oldCollation;

    private String oldEngine;

    private String oldCharset;

    private String oldComment;

    private String oldLabel;

    private String oldPath;

    private String oldOrder;

    private boolean oldFlag;

    private String oldTag;

    private String oldAlias;

    /**
     * Supplies both the schema and the updater called after execute and after undo.
     */
    private DatabaseDiagramEditModel diagramModel;

    /**
     * The new schema name is the last argument while owner comes first. Every argument except flag
     * is a String, so a swapped pair still compiles and callers must keep this order.
     */
    public SchemaPropertiesCommand(DatabaseDiagramEditModel model, String owner, String description, String collation, String engine, String charset, String comment, String label, String path, String order, boolean flag, String tag, String alias, String newSchemaName)
    {
        super(Messages2.getString(511));

        this.diagramModel = model;
        // The cast requires the diagram's source object to be a DatabaseSchema.
        this.schema = (DatabaseSchema) model.getSourceObject();
        this.newSchemaName = newSchemaName;
        this.newOwner = owner;
        this.newDescription = description;
        this.newCollation = collation;
        this.newEngine = engine;
        this.newCharset = charset;
        this.newComment = comment;
        this.newLabel = label;
        this.newPath = path;
        this.newOrder = order;
        this.newFlag = flag;
        this.newTag = tag;
        this.newAlias = alias;
        // Snapshot taken here rather than in execute; a change made to the schema between
        // construction and execute is overwritten by undo.
        this.oldName = schema.getSchemaName();
        this.oldOwner = schema.getOwner();
        this.oldDescription = schema.getDescription();
        this.oldCollation = schema.getCollation();
        this.oldEngine = schema.getEngine();
        this.oldCharset = schema.getCharset();
        this.oldComment = schema.getComment();
        this.oldLabel = schema.getLabel();
        this.oldPath = schema.getPath();
        this.oldOrder = schema.getOrder();
        this.oldFlag = schema.getFlag();
        this.oldTag = schema.getTag();
        this.oldAlias = schema.getAlias();
    }

    @Override
    public void execute()
    {
        this.schema.setSchemaName(this.newSchemaName);
        this.schema.setOwner(this.newOwner);
        this.schema.setDescription(this.newDescription);
        this.schema.setCollation(this.newCollation);
        this.schema.setEngine(this.newEngine);
        this.schema.setCharset(this.newCharset);
        this.schema.setComment(this.newComment);
        this.schema.setLabel(this.newLabel);
        this.schema.setPath(this.newPath);
        this.schema.setOrder(this.newOrder);
        this.schema.setFlag(this.newFlag);
        this.schema.setTag(this.newTag);
        this.schema.setAlias(this.newAlias);

        // A single update call follows all thirteen setters, rather than one per property.
        diagramModel.getDiagramContext().getUpdater().update(diagramModel, true);
    }

    @Override
    public void undo()
    {
        this.schema.setSchemaName(this.oldName);
        this.schema.setOwner(this.oldOwner);
        this.schema.setDescription(this.oldDescription);
        this.schema.setCollation(this.oldCollation);
        this.schema.setEngine(this.oldEngine);
        this.schema.setCharset(this.oldCharset);
        this.schema.setComment(this.oldComment);
        this.schema.setLabel(this.oldLabel);
        this.schema.setPath(this.oldPath);
        this.schema.setOrder(this.oldOrder);
        this.schema.setFlag(this.oldFlag);
        this.schema.setTag(this.oldTag);
        this.schema.setAlias(this.oldAlias);

        // Same update call as in execute, so the diagram is refreshed after the restored values
        // are in place.
        diagramModel.getDiagramContext().getUpdater().update(diagramModel, true);
    }
}
