/*
 * Save handler that writes the diagram editor's content to an SVG file, offered only when the
 * licensing feature check passes. EncoderFactory.saveSVG hands the callback a Graphics2D, which is
 * wrapped in AwtGraphics, shifted to the content bounds and clipped to them. The background layer
 * is then painted, temporarily forced white, followed by the printable layers. A
 * NullPointerException during painting triggers at most one retry of the whole write per thread,
 * guarded by a ThreadLocal flag. IO failures are logged and not passed to the caller.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.AwtGraphics;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.images.EncoderFactory.ImageUpdateRunnable;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.io.IOException;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

public class SvgFileSaveHandler extends FileSaveHandler {
    /**
     * Shared handler instance.
     */
    public static SvgFileSaveHandler INSTANCE = new SvgFileSaveHandler();
    /**
     * Set only while a retry's nested writeFile runs on the current thread.
     */
    private static final ThreadLocal RETRYING = new ThreadLocal();

    public SvgFileSaveHandler() {
        super(Messages.getMessage(443), ".svg");
    }

    @Override
    public boolean canSave() {
        return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 7, false);
    }

    @Override
    public void writeFile(final String fileName, final DiagramEditorPart editor) {
        try {
            EncoderFactory.saveSVG(fileName, UMLPreferences.getModelName(),
                    new ImageUpdateRunnable() {

                        @Override
                        public Graphics run(Graphics2D g2d) {
                            LayerManager lm = editor.getLayerManager();

                            // Without content bounds, a 1x1 rectangle at the origin keeps the
                            // translate and clip valid.
                            Rectangle r = DiagramOverview.computeContentBounds(lm);
                            if (r == null) {
                                r = new Rectangle(0, 0, 1, 1);
                            }
                            AwtGraphics g = new AwtGraphics(g2d);

                            IFigure printable = lm.getLayer(LayerConstants.PRINTABLE_LAYERS);
                            IFigure background = lm.getLayer("background");
                            // Content whose bounds start at (120, 40) is drawn from (0, 0), so the
                            // SVG has no empty margin.
                            g.translate(-r.x, -r.y);
                            g.setClip(r);
                            try {
                                if (background != null) {
                                    Color bgColor = background.getBackgroundColor();
                                    // The layer's own color is put back in the finally block, even
                                    // when painting throws.
                                    background.setBackgroundColor(ColorConstants.white);
                                    try {
                                        background.paint(g);
                                    } finally {
                                        background.setBackgroundColor(bgColor);
                                    }
                                }
                                printable.paint(g);
                            } catch (RuntimeException e) {
                                // On the first NullPointerException the whole save runs again with
                                // the flag set. A second one during that nested save finds the
                                // flag and does not recurse, and both paths dispose the graphics
                                // and return null. Other runtime exceptions propagate.
                                if (e instanceof NullPointerException) {
                                    if (RETRYING.get() == null) {
                                        RETRYING.set(Boolean.TRUE);
                                        try {
                                            writeFile(fileName, editor);
                                        } finally {
                                            // Cleared so that a later save on the same thread may
                                            // retry again.
                                            RETRYING.remove();
                                        }
                                    }
                                    g.dispose();
                                    return null;
                                } else {
                                    throw e;
                                }
                            }
                            return g;
                        }
                    });
        } catch (IOException e) {
            // The failure goes to both logs, and the caller is not told that the file was not
            // written.
            ExceptionLogger.logException(e);
            PluginLog.logException(e);
        }
    }
}
