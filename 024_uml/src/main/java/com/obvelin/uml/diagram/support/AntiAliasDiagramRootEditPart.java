/*
 * Keeps the diagram's anti-aliasing in step with the plugin preference "Global.enableAntiAlias".
 * While this root edit part is active it listens to the plugin's preference store. A change to
 * that key rereads the boolean and applies it to the layered pane, and deactivation removes the
 * listener again.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScalableFreeformLayeredPane;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class AntiAliasDiagramRootEditPart extends RenderedDiagramRootEditPart
        implements IPropertyChangeListener {
    public AntiAliasDiagramRootEditPart(MeasurementUnit digramMU) {
        super(digramMU);
    }

    @Override
    public void activate() {
        super.activate();
        UMLPlugin.getDefault().getPreferenceStore()
                .addPropertyChangeListener(this);
    }

    @Override
    public void deactivate() {
        // Unregistering matters here, because otherwise the store keeps a reference to this part
        // and keeps calling propertyChange after the part is deactivated.
        UMLPlugin.getDefault().getPreferenceStore()
                .removePropertyChangeListener(this);
        super.deactivate();
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("Global.enableAntiAlias".equals(event.getProperty())) {
            refreshEnableAntiAlias();
        }
    }

    protected void refreshEnableAntiAlias() {
        // Reads the stored value rather than the event's new value; if the layers are not a
        // ScalableFreeformLayeredPane, nothing changes.
        boolean aa = UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("Global.enableAntiAlias");
        if (getLayers() instanceof ScalableFreeformLayeredPane) {
            ((ScalableFreeformLayeredPane) getLayers()).setAntiAlias(aa);
        }
    }
}
