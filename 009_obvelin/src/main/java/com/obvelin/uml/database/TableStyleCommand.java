/*
 * Changes which parts of a table model are shown and puts them back on undo. execute first records
 * the model's size and eight show flags through saveState. It then writes the values given through
 * the setters to the model's show setters, then activates and enables the model. Undo writes each
 * recorded flag back through the setter that matches the getter it was read from, restores the
 * size, and activates and enables again.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class TableStyleCommand extends EditModelCommand
{
    private TableEditModel tableModel;

    /**
     * Each old field is filled in saveState and written back in undo; the getter it reads and the
     * setter undo calls must stay the same pair.
     */
    private Boolean oldShowAttributes;

    private Boolean oldShowKeys;

    private Boolean oldShowOperations;

    private Boolean oldShowIndexes;

    private Boolean oldShowForeignKeys;

    private Boolean oldShowStereotypes;

    private Boolean oldShowComments;
    
    private Boolean oldShowIcon;


    /**
     * Boolean rather than boolean: a setter that is never called leaves null, and execute passes
     * that null to the model as it is.
     */
    private Boolean showOperations;

    private Boolean showAttributes;

    private Boolean showComments;

    private Boolean showStereotypes;

    private Boolean showKeys;

    private Boolean showIndexes;

    private Boolean showForeignKeys;
    
    private Boolean showIcon;
    
    /**
     * Size before execute; execute leaves the size unchanged, and undo sets it back.
     */
    private Dimension originalSize;

    public TableStyleCommand(TableEditModel tableModel)
    {
        super(Messages2.getString(284));
        this.tableModel = tableModel;
    }

    @Override
    public void execute()
    {
        // saveState must run before any setter, so the recorded values are the ones in effect
        // before the change.
        saveState();

        // showAttributes goes to setShowSignatures and showIcon goes to setShowAttributes; the
        // pairing of field and model setter decides which view option each setter of this command
        // controls.
        tableModel.setShowSignatures(this.showAttributes);
        
        tableModel.setShowAttributes(this.showIcon);
        tableModel.setShowOperations(this.showOperations);
        tableModel.setShowVisibility(this.showComments);
        tableModel.setShowStereotypes(this.showStereotypes);
        tableModel.setShowNames(this.showKeys);
        tableModel.setShowDefaults(this.showIndexes);
        tableModel.setShowTags(this.showForeignKeys);

        // The model is activated and enabled after all flags are set, in both execute and undo.
        tableModel.activate();
        tableModel.enable();
    }

    @Override
    public void undo()
    {
        tableModel.setShowSignatures(this.oldShowKeys);
        tableModel.setShowAttributes(this.oldShowIcon);

        tableModel.setShowOperations(this.oldShowAttributes);
        tableModel.setShowVisibility(this.oldShowOperations);
        tableModel.setShowStereotypes(this.oldShowIndexes);
        tableModel.setShowNames(this.oldShowForeignKeys);
        tableModel.setShowDefaults(this.oldShowStereotypes);
        tableModel.setShowTags(this.oldShowComments);

        // The size is set only here, after the flags are restored.
        tableModel.setSize(this.originalSize);
        tableModel.activate();
        tableModel.enable();
    }

    /**
     * Each old field takes a getter value that undo later writes through the matching setter; for
     * example, oldShowKeys holds getShowSignatures and goes back through setShowSignatures, while
     * oldShowAttributes holds getShowOperations.
     */
    private void saveState()
    {
        originalSize = tableModel.getSize();

        this.oldShowAttributes = tableModel.getShowOperations();
        this.oldShowOperations = tableModel.getShowVisibility();
        this.oldShowIndexes = tableModel.getShowStereotypes();

        this.oldShowKeys = tableModel.getShowSignatures();

        this.oldShowForeignKeys = tableModel.getShowNames();
        this.oldShowStereotypes = tableModel.getShowDefaults();
        this.oldShowComments = tableModel.getShowTags();
        this.oldShowIcon = tableModel.getShowAttributes();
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
