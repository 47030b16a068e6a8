package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelClassDiagram;

import org.eclipse.gef.LayerConstants;

public class ClassDiagramLayerAdapter extends AbstractDiagramEditPart implements
        LayerConstants, IModelClassDiagram {

    @Override
    public ModelChangeListener2 createLayoutHelper() {
        return getDiagramPart().getLayoutHelper();
    }

    @Override
    public void addObject(Object object) {
        ModelChangeListener2 helper = createLayoutHelper();
        // The helper is fetched from the diagram part rather than created here, so its owner is
        // set to this adapter before every call.
        helper.setOwner(this);
        helper.addObject(object);
        helper.refresh();
    }

    @Override
    public void removeSelf() {
        ModelChangeListener2 helper = createLayoutHelper();
        helper.setOwner(this);
        helper.removeSelf();
        helper.refresh();
    }
}
