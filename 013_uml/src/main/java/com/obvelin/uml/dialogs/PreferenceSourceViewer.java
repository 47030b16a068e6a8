/*
 * Provides a source viewer that can take its text font and foreground and background colours from
 * the Java preference store and reapply them when those preferences change. It also supplies bidi
 * segments through BidiSegmentHandler so that each string literal on a line forms its own segment.
 * The font and colours it creates are owned by the viewer and replaced or disposed as preferences
 * change. disposeResources must be called to free them and to remove the preference listener that
 * the constructor always registers.
 */
package com.obvelin.uml.dialogs;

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
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * Source viewer that takes its font and colors from the Java preference store.
 */
public class PreferenceSourceViewer extends SourceViewer implements
		IPropertyChangeListener {

	/**
	 * Font created from the preferences and owned by this viewer; it stays null while the shared
	 * JFace text font is in use.
	 */
	private Font currentFont;
	private Color backgroundColor;
	private Color foregroundColor;
	/**
	 * When false, font and colour preferences are neither applied at construction nor on change,
	 * though content assist settings still follow preference changes.
	 */
	private boolean applyPreferences = false;

	/**
	 * @param parent
	 * @param ruler
	 * @param styles
	 */
	public PreferenceSourceViewer(Composite parent, IVerticalRuler ruler,
			int styles) {
		// Applies preferences by default.
		this(parent, ruler, styles, true);
	}

	public PreferenceSourceViewer(Composite parent, IVerticalRuler ruler,
			int styles, boolean applyPreferences) {
		super(parent, ruler, styles);
		this.applyPreferences = applyPreferences;
		getTextWidget().addBidiSegmentListener(new BidiSegmentHandler(this));

		if (applyPreferences) {
			updateFont();
			applyColors();
		}

		// Registered even when preferences are not applied, so content assist configuration still
		// tracks preference changes; disposeResources removes it.
		getPreferenceStore().addPropertyChangeListener(this);
	}

	private void updateFont() {
		IPreferenceStore preferenceStore = getPreferenceStore();
		FontData fontData = null;
		if (preferenceStore != null) {
			// Uses the user's font if one is set, otherwise the preference store's default font
			// data.
			if (preferenceStore.contains(JFaceResources.TEXT_FONT)
					&& !preferenceStore.isDefault(JFaceResources.TEXT_FONT)) {
				fontData = PreferenceConverter.getFontData(preferenceStore,
						JFaceResources.TEXT_FONT);
			} else {
				fontData = PreferenceConverter.getDefaultFontData(
						preferenceStore, JFaceResources.TEXT_FONT);
			}
			if (fontData != null) {
				Font font = new Font(getTextWidget().getDisplay(), fontData);
				// The new font is applied before the old one is disposed, so the widget never
				// holds a disposed font.
				applyFont(font);
				if (getCurrentFont() != null) {
					getCurrentFont().dispose();
				}
				setCurrentFont(font);

				return;
			}
		}
		// The shared JFace text font is not owned here, so it is not stored in currentFont and is
		// never disposed by this viewer.
		applyFont(JFaceResources.getTextFont());
		return;
	}

	private void setCurrentFont(Font font) {
		currentFont = font;
	}

	private Font getCurrentFont() {
		return currentFont;
	}

	private void applyFont(Font font) {
		IDocument document = getDocument();
		// A font change reflows the text, so when the document has content the selection and top
		// visible line are saved and restored. Redraw is switched off meanwhile.
		if (document != null && document.getLength() > 0) {
			Point point = getSelectedRange();
			int iTopIndex = getTopIndex();
			StyledText textWidget = getTextWidget();
			textWidget.setRedraw(false);
			textWidget.setFont(font);
			setSelectedRange(point.x, point.y);
			setTopIndex(iTopIndex);
			textWidget.setRedraw(true);
		} else {
			getTextWidget().setFont(font);
		}
	}

	public void applyColors() {
		IPreferenceStore preferenceStore = getPreferenceStore();
		if (preferenceStore != null) {
			StyledText textWidget = getTextWidget();
			Color foreground = null;
			// When the system default foreground is preferred, null is set, which makes the widget
			// use the system colour.
			if (!preferenceStore
					.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT)) {
				foreground = createColor(preferenceStore,
						AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND,
						textWidget.getDisplay());
			}
			textWidget.setForeground(foreground);
			// The previous owned colour is disposed only after the widget has switched to the new
			// one.
			if (getForegroundColor() != null) {
				getForegroundColor().dispose();
			}
			setForegroundColor(foreground);

			Color background = null;
			if (!preferenceStore
					.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT)) {
				background = createColor(preferenceStore,
						AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND,
						textWidget.getDisplay());
			}
			textWidget.setBackground(background);
			if (getBackgroundColor() != null) {
				getBackgroundColor().dispose();
			}
			setBackgroundColor(background);
		}
	}

	/**
	 * Returns a new colour that the caller owns, or null when the key is absent from the store or
	 * no RGB is found.
	 */
	private Color createColor(IPreferenceStore store, String key, Display display) {
		RGB rgb = null;
		if (store.contains(key)) {
			if (store.isDefault(key)) {
				rgb = PreferenceConverter.getDefaultColor(store, key);
			} else {
				rgb = PreferenceConverter.getColor(store, key);
			}
			if (rgb != null) {
				return new Color(display, rgb);
			}
		}
		return null;
	}

	protected Color getBackgroundColor() {
		return backgroundColor;
	}

	protected void setBackgroundColor(Color color) {
		backgroundColor = color;
	}

	protected Color getForegroundColor() {
		return foregroundColor;
	}

	protected void setForegroundColor(Color color) {
		foregroundColor = color;
	}

	protected IPreferenceStore getPreferenceStore() {
		return PreferenceConstants.getPreferenceStore();
	}

	/*
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		IContentAssistant assistant = getContentAssistant();
		// Content assist settings are updated before the applyPreferences check, so they follow
		// preference changes in every mode.
		if (assistant instanceof ContentAssistant) {
			JDIContentAssistPreference.changeConfiguration(
					(ContentAssistant) assistant, event);
		}
		String property = event.getProperty();

		if (!applyPreferences) {
			return;
		}
		
		if (JFaceResources.TEXT_FONT.equals(property)) {
			updateFont();
		}

		if (AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND.equals(property)
				|| AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT
						.equals(property)
				|| AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND.equals(property)
				|| AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT
						.equals(property))
			applyColors();

		// Forces the syntax colouring to be recomputed when the Java text tools report that the
		// changed property affects it.
		if (affectsPresentation(event)) {
			invalidateTextPresentation();
		}
	}

	/**
	 * Return <code>true</code> if the property described by the given event
	 * has an effect on the source viewer's presentation, and <code>false</code>
	 * otherwise. This implementation asks the Java text tools.
	 * 
	 * @param event
	 *            the property change event
	 * @return <code>true</code> if the presentation is affected, and
	 *         <code>false</code> otherwise
	 */
	protected boolean affectsPresentation(PropertyChangeEvent event) {
		return JavaPlugin.getDefault().getJavaTextTools()
				.affectsBehavior(event);
	}

	public IContentAssistant getContentAssistant() {
		return fContentAssistant;
	}

	/**
	 * Builds bidi segment boundaries, relative to the line start, around each string literal
	 * partition on the line at the given offset. BidiSegmentHandler passes the line start as that
	 * offset. For example, on a 20-character line with one literal at column 5 of length 6, the
	 * result is [0, 5, 11]. If the literal runs to the line end, the result is [0, 5]. Literals at
	 * 5 (length 6) and 11 (length 4) give [0, 5, 11, 15], because the shared boundary 11 is added
	 * once.
	 */
	protected int[] computeSegments(int caretOffset) throws BadLocationException {
		IDocument document = getDocument();
		if (document == null) {
			return null;
		}
		IRegion line = document.getLineInformationOfOffset(caretOffset);
		ITypedRegion[] regions = document.computePartitioning(caretOffset,
				line.getLength());
		// Find literal partitions and the caret offsets of the boundaries
		// between partitions
		List literalRegions = new ArrayList();
		for (int i = 0; i < regions.length; i++) {
			if ("__java_string".equals(regions[i].getType())) //$NON-NLS-1$
				literalRegions.add(regions[i]);
		}
		if (literalRegions.size() == 0) { // fast path the common case
			return null;
		}
		int n = literalRegions.size();
		// The array is sized for a leading 0 plus a start and end per literal, then shrunk to the
		// number of entries actually filled.
		int[] segments = new int[2 * n + 1];
		int count = 0;
		for (int i = 0; i < n; i++) {
			ITypedRegion region = (ITypedRegion) literalRegions.get(i);
			if (i == 0) {
				segments[count++] = 0;
			}
			// Add the start of the region, if we have not already added it
			// (in the case
			// of back-to-back literal regions, only the first one will
			// insert the offset)
			int start = region.getOffset() - caretOffset;
			if (start > segments[count - 1]) {
				segments[count++] = start;
			}
			// Add the end of the region, unless we will add the start
			// offset of the next region in the next iteration
			if (start + region.getLength() >= line.getLength()) {
				break;
			}
			segments[count++] = start + region.getLength();
		}
		if (count < segments.length) {
			// Shrink to size
			int[] newsegments = new int[count];
			System.arraycopy(segments, 0, newsegments, 0, count);
			segments = newsegments;
		}
		return segments;

	}

	/**
	 * Disposes the owned font and colours and nulls the fields so a second call does not dispose
	 * them again, then stops listening to the preference store.
	 */
	public void disposeResources() {
		if (getCurrentFont() != null) {
			getCurrentFont().dispose();
			setCurrentFont((Font) null);
		}
		if (getBackgroundColor() != null) {
			getBackgroundColor().dispose();
			setBackgroundColor((Color) null);
		}
		if (getForegroundColor() != null) {
			getForegroundColor().dispose();
			setForegroundColor((Color) null);
		}
		getPreferenceStore().removePropertyChangeListener(this);
	}

}
