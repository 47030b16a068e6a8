/*
 * Command over a list of graphical edit models. execute calls hide on each model and undo calls
 * lock on each, in list order. It can execute only while the list is non-empty and always reports
 * that it can be undone.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiModelCommand 
    extends CommandBase
{
    private List models = new ArrayList();
    
    public MultiModelCommand(GraphicalEditModel model)
    {
        models.add(model);
    }

    public MultiModelCommand(List models)
    {
        this.models.addAll(models);
    }

    @Override
    public void dispose()
    {
        // After dispose the list is the shared immutable empty list, so canExecute returns false
        // and addModel would throw UnsupportedOperationException.
        models = Collections.EMPTY_LIST;
    }
    
    public MultiModelCommand(String label)
    {
        // This constructor starts with an empty list, so canExecute is false until addModel is
        // called.
        super(label);
    }

    /**
    * Gets the models.
    * 
    * @return Returns the list of models
    */
    public List getModels()
    {
        // Returns the live list, so changes made through it affect execute and undo.
        return models;
    }
    
    public void addModel(GraphicalEditModel model)
    {
        models.add(model);
    }
    
    public void removeModel(GraphicalEditModel model)
    {
        models.remove(model);
    }

    @Override
    public void undo()
    {
        Iterator iterator = models.iterator();
        
        while (iterator.hasNext())
        {
            ((GraphicalEditModel) iterator.next()).lock();
        }
    }

    @Override
    public void execute()
    {
        Iterator iterator = models.iterator();
        
        while (iterator.hasNext())
        {
            ((GraphicalEditModel) iterator.next()).hide();
        }
    }

    @Override
    public boolean canExecute()
    {
        return !models.isEmpty();
    }

    @Override
    public boolean canUndo()
    {
        return true;
    }
}
