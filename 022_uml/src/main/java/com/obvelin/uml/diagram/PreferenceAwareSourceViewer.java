/*
 * Provides a source viewer whose text font and foreground and background colors come from the JDT
 * preference store. It rebuilds them whenever the matching preference changes. Each font or color
 * created here is owned by the viewer: the previous one is disposed after its replacement is
 * applied, and releaseResources disposes the rest and detaches the preference listener. A bidi
 * segment listener splits each line at the boundaries of Java string partitions.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.internal.debug.ui.JDIContentAssistPreference;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.custom.BidiSegmentEvent;
import org.eclipse.swt.custom.BidiSegmentListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class PreferenceAwareSourceViewer extends SourceViewer implements IPropertyChangeListener {
	
	// Font and colors created from the preferences
	private Font textFont;
	private Color backgroundColor;
	private Color foregroundColor;

	/**
	 * When false, preference changes still reconfigure content assist but leave the font and
	 * colors alone.
	 */
	private boolean applyPreferences = false;

	public PreferenceAwareSourceViewer(Composite parent, IVerticalRuler verticalRuler, int styles) {
		this(parent, verticalRuler, styles, true);
	}
	public PreferenceAwareSourceViewer(Composite parent, IVerticalRuler verticalRuler, int styles, boolean applyPreferences) {
		super(parent, verticalRuler, styles);
		this.applyPreferences = applyPreferences;

		getTextWidget().addBidiSegmentListener(new BidiSegmentListener() {
			public void lineGetSegments(BidiSegmentEvent event) {
				try {
					// A bad offset leaves the event's segments as they were.
					event.segments = getBidiLineSegments(event.lineOffset);
				} catch (BadLocationException e) {
					// Nothing
				}
			}
		});
		if (applyPreferences) {
			updateFont();
			updateColors();
		}
		// The listener is added even when preferences are not applied, so releaseResources is
		// needed to remove it.
		getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Updates the font preference.
	 */
	private void updateFont() {
		IPreferenceStore store = getPreferenceStore();
		if (store != null) {
			FontData data= null;
			// An explicit, non-default font preference wins. Otherwise the store's default font
			// data is used.
			if (store.contains(JFaceResources.TEXT_FONT) && !store.isDefault(JFaceResources.TEXT_FONT)) {
				data= PreferenceConverter.getFontData(store, JFaceResources.TEXT_FONT);
			} else {
				data= PreferenceConverter.getDefaultFontData(store, JFaceResources.TEXT_FONT); 
			}

			if (data != null) {
				// The new font is applied before the old one is disposed, so the widget never
				// holds a disposed font.
				Font font= new Font(getTextWidget().getDisplay(), data);
				applyFont(font);
				if (getTextFont() != null) {
					getTextFont().dispose();
				}
				setTextFont(font);
				return;
			}
		}
		// The shared JFace text font is not owned here, so it is neither stored nor disposed
		// later.
		applyFont(JFaceResources.getTextFont());
	}

	/**
	 * Sets the font.
	 * 
	 * @param font
	 *            The font to use.
	 */
	private void setTextFont(Font font) {
		this.textFont = font;
	}

	/**
	 * Returns the font.
	 * 
	 * @return The font.
	 */
	private Font getTextFont() {
		return textFont;
	}

	/**
	 * Applies the given font to this viewer's text widget.
	 * 
	 * @param font
	 *            the font to be applied
	 */
	private void applyFont(Font font) {
		IDocument document = getDocument();
		// Changing the font reflows the text. The selection and top line are saved and restored
		// with redraw off, so the view does not jump.
		if (document != null && document.getLength() > 0) {
			Point selection = getSelectedRange();
			int topIndex = getTopIndex();
			StyledText textWidget = getTextWidget();
			textWidget.setRedraw(false);
			textWidget.setFont(font);
			setSelectedRange(selection.x, selection.y);
			setTopIndex(topIndex);
			textWidget.setRedraw(true);
		} else {
			getTextWidget().setFont(font);
		}
	}

	/**
	 * Updates this viewer's color according to the value from the preference store.
	 */
	public void updateColors() {
		IPreferenceStore store = getPreferenceStore();
		if (store == null) {
			return;
		}
		StyledText textWidget = getTextWidget();
		boolean useSystemForegroundColor = store.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT);
		// A null color makes the widget use the system color. The previously created color is
		// disposed only after the widget has switched away from it.
		Color color = useSystemForegroundColor ? null : createColor(store, AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND, textWidget.getDisplay());
		textWidget.setForeground(color);
		if (getForegroundColor() != null) {
			getForegroundColor().dispose();
		}
		setForegroundColor(color);
		boolean useSystemBackgrundColor = store.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT);
		color = useSystemBackgrundColor ? null : createColor(store, AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND, textWidget.getDisplay());
		textWidget.setBackground(color);
		if (getBackgroundColor() != null) {
			getBackgroundColor().dispose();
		}
		setBackgroundColor(color);
	}

	private Color createColor(IPreferenceStore store, String key, Display display) {
		RGB rgb= null;
		// A missing key yields null, which means the system color.
		if (store.contains(key)) {
			if (store.isDefault(key)) {
				rgb= PreferenceConverter.getDefaultColor(store, key);
			} else {
				rgb= PreferenceConverter.getColor(store, key);
			}
			if (rgb != null) {
				return new Color(display, rgb);
			}
		}
		return null;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public IPreferenceStore getPreferenceStore() {
		return PreferenceConstants.getPreferenceStore();
	}


	public void propertyChange(PropertyChangeEvent event) {
	    IContentAssistant assistant = getContentAssistant();
		// Content assist configuration follows every preference event, even when applyPreferences
		// is false.
		if (assistant instanceof ContentAssistant) {
			JDIContentAssistPreference.changeConfiguration((ContentAssistant) assistant, event);
		}

		String property = event.getProperty();
		if(!applyPreferences)
			return;

		if (JFaceResources.TEXT_FONT.equals(property)) {
			updateFont();
		}

		if (AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND.equals(property) || 
				AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT.equals(property) || 
				AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND.equals(property) || 
				AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT.equals(property)) {
			updateColors();
		}

		if (affectsTextPresentation(event)) {
			invalidateTextPresentation();
		}
	}
	
	public boolean affectsTextPresentation(PropertyChangeEvent event) {
		return JavaPlugin.getDefault().getJavaTextTools().affectsBehavior(event);
	}

	public IContentAssistant getContentAssistant(){
		return fContentAssistant;
	}

	public int[] getBidiLineSegments(int lineOffset)
	throws BadLocationException {
		// Example: for a line of length 20 at offset 100 with one string region at 105 of length
		// 6, the segments are [0, 5, 11].
		IDocument document = getDocument();
		if (document == null) {
			return null;
		}
		IRegion line = document.getLineInformationOfOffset(lineOffset);
		ITypedRegion[] regions = document.computePartitioning(lineOffset, line.getLength());
		List styles = new ArrayList();
		for (int i = 0; i < regions.length; i++) {
			if ("__java_string".equals(regions[i].getType())) {
				styles.add(regions[i]);
			}
		}
		if (styles.size() == 0) {
			return null;
		}
		// Each string contributes at most a start and an end, plus the leading 0.
		int[] segments = new int[(styles.size() * 2) + 1];
		int segmentCount = 0;
		for (int j = 0; j < styles.size(); j++) {
			ITypedRegion style = (ITypedRegion)styles.get(j);
			if (j == 0) {
				segments[segmentCount++] = 0;
			}
			int styleOffset = style.getOffset() - lineOffset;
			// A start equal to the previous boundary is skipped, so the values strictly increase.
			// For example, a string at column 0 gives [0, 6].
			if(styleOffset > segments[segmentCount - 1]) {
				segments[segmentCount++] = styleOffset;
			}
			// An end at or beyond the line end is not a boundary, and later strings are ignored.
			// For example, a region at column 10 of length 10 in a 20-character line gives [0,
			// 10].
			if (styleOffset + style.getLength() >= line.getLength()) {
				break;
			}
			segments[segmentCount++] = styleOffset + style.getLength();
		}
		if(segmentCount < segments.length) {
			// The array is trimmed to the boundaries actually written.
			int[] newSegments = new int[segmentCount];
			System.arraycopy(segments, 0, newSegments, 0, segmentCount);
			segments = newSegments;
		}
		return segments;
	}
	/**
	 * Disposes every font and color still owned and stops listening to the preference store.
	 */
	public void releaseResources() {
		if (getTextFont() != null) {
			getTextFont().dispose();
			setTextFont(null);
		}
		if (getBackgroundColor() != null) {
			getBackgroundColor().dispose();
			setBackgroundColor(null);
		}
		if (getForegroundColor() != null) {
			getForegroundColor().dispose();
			setForegroundColor(null);
		}
		getPreferenceStore().removePropertyChangeListener(this);
	}

}
