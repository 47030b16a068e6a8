/*
 * Routes refresh and layout requests to the layout edit policy, cast to ModelChangeListener; each
 * call binds it to this edit part, runs one step, then calls reset.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelClassDiagram;

import org.eclipse.gef.LayerConstants;

public class ClassDiagramLayerAdapter extends AbstractDiagramEditPart implements
        LayerConstants, IModelClassDiagram {

    @Override
    public ModelChangeListener createLayoutHelper() {
        return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
    }

    @Override
    public void onRefreshed(Object object) {
        ModelChangeListener helper = createLayoutHelper();
        helper.setEditPart(this);
        helper.setTarget(object);
        helper.reset();
    }

    @Override
    public void layoutDiagram() {
        ModelChangeListener helper = createLayoutHelper();
        helper.setEditPart(this);
        // No target is set here, unlike onRefreshed.
        helper.performDefault();
        helper.reset();
    }
}
