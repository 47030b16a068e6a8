package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Changes which compartments of a table figure are shown. Each show flag is a Boolean set through
 * its setter before execute; a flag left unset is passed on as null.
 */
public class TableStyleCommand extends EditModelCommand
{
    private TableEditModel tableModel;

    private Boolean oldShowAttributes;

    private Boolean oldShowKeys;

    private Boolean oldShowOperations;

    private Boolean oldShowIndexes;

    private Boolean oldShowForeignKeys;

    private Boolean oldShowStereotypes;

    private Boolean oldShowComments;
    
    private Boolean oldShowIcon;


    private Boolean showOperations;

    private Boolean showAttributes;

    private Boolean showComments;

    private Boolean showStereotypes;

    private Boolean showKeys;

    private Boolean showIndexes;

    private Boolean showForeignKeys;
    
    private Boolean showIcon;
    
    private Dimension originalSize;

    public TableStyleCommand(TableEditModel tableModel)
    {
        super(Messages2.getString(284));
        this.tableModel = tableModel;
    }

    @Override
    public void execute()
    {
        // State is saved on every execute, so after an undo and a redo, undo returns to the values
        // from just before the latest execute.
        saveState();

        tableModel.setShowAttributes(this.showAttributes);
        
        tableModel.setShowIcon(this.showIcon);
        tableModel.setShowOperations(this.showOperations);
        tableModel.setShowComments(this.showComments);
        tableModel.setShowStereotypes(this.showStereotypes);
        tableModel.setShowKeys(this.showKeys);
        tableModel.setShowIndexes(this.showIndexes);
        tableModel.setShowForeignKeys(this.showForeignKeys);

        // The layout is redone before listeners are notified.
        tableModel.relayout();
        tableModel.notifyChanged();
    }

    @Override
    public void undo()
    {
        tableModel.setShowAttributes(this.oldShowKeys);
        tableModel.setShowIcon(this.oldShowIcon);

        tableModel.setShowOperations(this.oldShowAttributes);
        tableModel.setShowComments(this.oldShowOperations);
        tableModel.setShowStereotypes(this.oldShowIndexes);
        tableModel.setShowKeys(this.oldShowForeignKeys);
        tableModel.setShowIndexes(this.oldShowStereotypes);
        tableModel.setShowForeignKeys(this.oldShowComments);

        // The size is restored from the value saved before execute, ahead of the relayout.
        tableModel.setSize(this.originalSize);
        tableModel.relayout();
        tableModel.notifyChanged();
    }

    /**
     * Records the current size and show flags for undo.
     */
    private void saveState()
    {
        originalSize = tableModel.getSize();

        this.oldShowAttributes = tableModel.getShowOperations();
        this.oldShowOperations = tableModel.getShowComments();
        this.oldShowIndexes = tableModel.getShowStereotypes();

        this.oldShowKeys = tableModel.getShowAttributes();

        this.oldShowForeignKeys = tableModel.getShowKeys();
        this.oldShowStereotypes = tableModel.getShowIndexes();
        this.oldShowComments = tableModel.getShowForeignKeys();
        this.oldShowIcon = tableModel.getShowIcon();
    }

    public void setShowIcon(Boolean showIcon)
    {
        this.showIcon = showIcon;
    }

    public void setShowAttributes(Boolean showAttributes)
    {
        this.showAttributes = showAttributes;
    }

    public void setShowOperations(Boolean showOperations)
    {
        this.showOperations = showOperations;
    }

    public void setShowKeys(Boolean showKeys)
    {
        this.showKeys = showKeys;
    }

    public void setShowIndexes(Boolean showIndexes)
    {
        this.showIndexes = showIndexes;
    }


    public void setShowForeignKeys(Boolean showForeignKeys)
    {
        this.showForeignKeys = showForeignKeys;
    }

    public void setShowStereotypes(Boolean showStereotypes)
    {
        this.showStereotypes = showStereotypes;
    }


    public void setShowComments(Boolean showComments)
    {
        this.showComments = showComments;
    }

}
