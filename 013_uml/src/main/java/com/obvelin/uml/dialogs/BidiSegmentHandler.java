package com.obvelin.uml.dialogs;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.swt.custom.BidiSegmentEvent;
import org.eclipse.swt.custom.BidiSegmentListener;

/*
 * Internal class that supplies the bidi segments around string literals in
 * the viewer's lines.
 */
class BidiSegmentHandler implements BidiSegmentListener {
	final PreferenceSourceViewer viewer;
	BidiSegmentHandler(PreferenceSourceViewer viewer) {
		this.viewer = viewer;
	}
	public void lineGetSegments(BidiSegmentEvent event) {
		try {
			// If the location is bad, the event's segments are left as they were.
			event.segments = viewer.computeSegments(event.lineOffset);
		} catch (BadLocationException ex) {
			return;
		}
	}
}
