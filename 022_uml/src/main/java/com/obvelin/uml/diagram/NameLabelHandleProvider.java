/*
 * Builds selection handles for the host edit part. createHandles asks labelText for a primary
 * label chosen by the type of the host figure and, when there is one, wraps it in a single
 * expanded ElementEditPart. The list therefore holds zero or one handle, and handles are placed by
 * an ArrowLayout built from the host figure and the reference point.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public class NameLabelHandleProvider extends LinkHandleTool {

    @Override
    public List createHandles() {
        List list = new ArrayList(2);
        ElementEditPart handle = isSelectionToolActive();
        if (handle != null) {
            list.add(handle);
        }

        return list;
    }

    private ElementEditPart isSelectionToolActive() {
        String label = labelFor(ActionKinds.primary, KIND_PRIMARY);
        if (label != null) {
            // The host is cast to AbstractNodeEditPart, so this provider must sit on a node edit
            // part.
            return new ElementEditPart((AbstractNodeEditPart)getHost(),HandleState.EXPANDED,label);
        }
        return null;
    }

    private ElementEditPart createDetailHandle() {
        String label = labelFor(ActionKinds.primary, KIND_SECONDARY);
        if (label != null) {
            return new ElementEditPart(
                (AbstractNodeEditPart) getHost(), HandleState.EXPANDED, label);
        }
        return null;
    }

    private static final int KIND_PRIMARY = 1;

    private static final int KIND_SECONDARY = 2;

    private String labelFor(ActionKinds kind, int buttonKind) {
        if (kind == ActionKinds.primary) {
            return labelText(getHostFigure(), buttonKind);
        }
        return null;
    }

    private String labelText(IFigure tooltipTarget, int labelKind) {
         String pattern = null;
         if (labelKind == KIND_PRIMARY) {
			// These three figure types get two messages joined by a newline, and a DotFigure gets
			// one message. Any other figure gets null and so no handle.
			if(tooltipTarget instanceof SequenceLabelFigure || tooltipTarget instanceof ShadowFigure || tooltipTarget instanceof ShadowedRectangleFigure){
				pattern = loadMessage(1472)+"\n"+loadMessage(1473); //$NON-NLS-1$
				}
			else if(tooltipTarget instanceof DotFigure){
				pattern = loadMessage(1552);
			}
         } else if (labelKind == KIND_SECONDARY) {
             pattern = loadMessage(1474);
         }
        return pattern;
    }

    private String loadMessage(int messageId) {
        return Messages.getMessage(messageId);
    }

    @Override
    public SideLocator createLocator(Point refPoint) {
        return new ArrowLayout(getHostFigure(), refPoint);
    }

}
