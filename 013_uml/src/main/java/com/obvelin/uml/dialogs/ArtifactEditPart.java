/*
 * Node edit part for artifact models. The figure is built, and later refreshed, by the figure
 * factory read from UMLPreferences. Anchors come from a NodeAnchorEditPolicy, and opening the part
 * asks the model to open its editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

import org.eclipse.draw2d.IFigure;

public class ArtifactEditPart extends AbstractNodeEditPart2 {

    public ArtifactEditPart() {
        super();
        setAnchorProvider(new NodeAnchorEditPolicy(this));
    }

    protected IFigure createFigure() {
        {
			
			// The model must be an ArtifactEditModel. The factory is looked up from preferences on
			// every call rather than cached.
			ArtifactEditModel editModel=(ArtifactEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
		}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        ArtifactEditModel editModel=(ArtifactEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // This expects the figure made in createFigure to be a ShadowedLabelFigure; any other
	        // factory figure makes this cast throw ClassCastException.
	        factory.updateFigure((ShadowedLabelFigure) getFigure(),editModel);
	    }    }

    @Override
    protected DiagramType getDirectEditTarget() {
        return ArtifactDiagramTypes.INSTANCE;
    }
    
	@Override
	public void onOpen() {
		((ArtifactEditModel)getModel()).openEditor();
	}
}
