/*
 * Lifeline figure used as a plain label. showLabel replaces and refreshes the name text and places
 * it east. The minimum size is always SequenceItemEditModel.defaultDimension, whatever hints are
 * passed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;

public class SequenceLabelFigure extends LifelineFigure
{

    public SequenceLabelFigure(String name)
    {
        super(name);
    }

    public void showLabel(String text)
    {
        setNameText(text);
        refreshNameText();
        getNameFigure().setTextPlacement(
            PositionConstants.EAST);
    }
    
    @Override
    public Dimension getMinimumSize(int w, int h) {
    	return SequenceItemEditModel.defaultDimension;
    }
}
