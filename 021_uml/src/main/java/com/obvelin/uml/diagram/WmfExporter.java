/*
 * Exports the open diagram to a WMF file. canExport depends on a license feature check. exportTo
 * computes the diagram's bounds, then, inside the encoder's callback, paints the background layer
 * temporarily set to white and then the printable layers onto a wrapped Java2D graphics shifted to
 * the bounds' origin.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.images.EncoderFactory.ImageUpdateRunnable;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.io.IOException;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

public class WmfExporter extends FileExporter {
    
    /**
     * A shared instance; the public constructor still allows others to be created.
     */
    public static WmfExporter instance = new WmfExporter();
    
    public WmfExporter() {
        super(Messages.getString(445), ".wmf");//$NON-NLS-1$
    }

    public boolean canExport() {
        return HiddenLicenseManager.isFeatureEnable(LicenseFeatures.FEATURE_KEY, 6, false);
    }

    public void exportTo(String filename, DiagramEditorPart diagramEditorPart) {
        final LayerManager layerManager = diagramEditorPart.getLayerManager();
        Rectangle area = DiagramBoundsCalculator.compute(layerManager);
        // An empty diagram gets a 1x1 area so the encoder is never handed a null or empty
        // rectangle.
        if (area == null) {
            area = new Rectangle(0, 0, 1, 1);
        }
        // The anonymous callback can read only final locals, so the possibly replaced area is
        // copied into a final variable.
        final Rectangle area2 = area;        
        try {
            EncoderFactory.saveWMF(filename, area2, new ImageUpdateRunnable() {
                public Graphics run(Graphics2D g2D) {
                    Graphics2DWrapper g2DWrapper = new Graphics2DWrapper(g2D);
                    IFigure background = layerManager.getLayer("background");//$NON-NLS-1$                    
                    // Translating by the area's negative origin puts its top-left corner at the
                    // file's origin.
                    g2DWrapper.translate(-area2.x, -area2.y);                    
                    g2DWrapper.setClip(area2);
                    if (background != null) {
                        // The layer's background is swapped to white only for this paint and
                        // restored afterwards, so the editor's own background is left as it was.
                        Color backupColor = background.getBackgroundColor();
                        background.setBackgroundColor(ColorConstants.white);
                        background.paint(g2DWrapper);
                        background.setBackgroundColor(backupColor);
                    }
                    layerManager.getLayer("Printable Layers").paint(g2DWrapper);//$NON-NLS-1$
                    return g2DWrapper;
                }
            });
        } catch (IOException e) {
            // Write failures are logged rather than rethrown, so the caller gets no error back.
            ExceptionLogger.log(e);
            PluginLog.logException(e);
        }
    }
}
