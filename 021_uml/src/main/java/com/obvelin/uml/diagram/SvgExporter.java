/*
 * Writes a diagram editor's printable layers to an SVG file through EncoderFactory.saveSVG,
 * painting through a draw2d wrapper around the Graphics2D that saveSVG supplies. The painted area
 * is the diagram's computed bounds, moved so their corner sits at the origin. The background layer
 * is painted in white, and its own color is restored afterwards. I/O failures are logged and not
 * rethrown.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.io.IOException;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

/**
 * A class for saving DiagramEditorPart to a svg file.
 */
public class SvgExporter extends FileExporter {

    /**
     * Shared instance; the exporter keeps no per-export fields, so a single instance can serve
     * every export.
     */
    public static SvgExporter INSTANCE = new SvgExporter();
    /**
     * Holds a value only while a repeated export runs on this thread, so a failure inside that
     * repeat does not start a third attempt.
     */
    private static final ThreadLocal RETRYING = new ThreadLocal();

    /**
     * Constructor for SvgExporter.
     */
    public SvgExporter() {
        super(Messages.getString(443), ".svg");
    }

    /**
     * @see FileExporter#canExport()
     */
    public boolean canExport() {
        // Export is offered only when the license manager reports this feature as enabled.
        return HiddenLicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT_ID, 7, false);
    }

    public void exportTo(String fileName, final DiagramEditorPart editor) {
        try {
            EncoderFactory.saveSVG(fileName, UMLPreferences.getSvgExportSettings(), new EncoderFactory.ImageUpdateRunnable() {
                public Graphics run(Graphics2D g2D) {
                    LayerManager layerManager = editor.getLayerManager();
                    Rectangle r = DiagramBoundsCalculator.computeBounds(layerManager);
                    if (r == null) {
                        // When no bounds are computed, a 1x1 area at the origin is exported
                        // instead.
                        r = new Rectangle(0, 0, 1, 1);
                    }
                    Graphics2DWrapper graphicsSource = new Graphics2DWrapper(g2D);
                    IFigure layer = layerManager.getLayer("Printable Layers");
                    IFigure bg = layerManager.getLayer("background");
                    // Shifting by the negative corner moves the bounds to 0,0. For example, bounds
                    // at 120,40 of size 300x200 are drawn into 0..300 by 0..200.
                    graphicsSource.translate(-r.x, -r.y);
                    graphicsSource.setClip(r);
                    try {
                        if (bg != null) {
                            Color color = bg.getBackgroundColor();
                            bg.setBackgroundColor(ColorConstants.white);
                            try {
                                bg.paint(graphicsSource);
                            } finally {
                                // Restoring in finally keeps the editor's own background color
                                // even when painting fails.
                                bg.setBackgroundColor(color);
                            }
                        }
                        layer.paint(graphicsSource);
                    } catch (RuntimeException x) {
                        // on a null pointer the whole export is started again, once
                        if (x instanceof NullPointerException) {
                            if (RETRYING.get() == null) {
                                RETRYING.set(Boolean.TRUE);
                                try {
                                    exportTo(fileName, editor);
                                } finally {
                                    RETRYING.remove();
                                }
                            }
                            // Whether or not a repeat ran, this attempt's wrapper is disposed and
                            // null is returned in its place.
                            graphicsSource.dispose();
                            return null;
                        }
                        // Any other runtime exception leaves run unchanged and propagates.
                        throw x;
                    }

                    // On success the wrapper is handed back to saveSVG.
                    return graphicsSource;
                }
            });
        } catch (IOException e) {
            // The failure goes to both logs and is swallowed, so the caller of exportTo gets no
            // exception.
            ExceptionLogger.logException(e);
            PluginLog.logException(e);
        }
    }
}
