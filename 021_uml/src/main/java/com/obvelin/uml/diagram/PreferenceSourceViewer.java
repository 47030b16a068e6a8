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

/**
 * Source viewer that applies the Java editor text font and color preferences
 * and follows their changes.
 */

public class PreferenceSourceViewer extends SourceViewer implements IPropertyChangeListener {

	/**
	 * Font created from the text font preference.
	 */
	private Font textFont;

	/**
	 * Background color
	 */
	private Color backgroundColor;

	/**
	 * Foreground color
	 */
	private Color foregroundColor;

	/**
	 * Set once by the constructor. When false, preference events still update the content
	 * assistant, but the font and colors are left as the widget has them.
	 */
	private boolean preferencesEnabled = false;

	/**
	 * Creation of a source viewer that applies the font and color preferences.
	 * 
	 * @param parent
	 *            the parent widget
	 * @param verticalRuler
	 *            the vertical ruler used by this source viewer
	 * @param styles
	 *            SWT styles
	 */
	public PreferenceSourceViewer(Composite parent, IVerticalRuler verticalRuler, int styles) {
		// Delegates with the preferences enabled.
		this(parent, verticalRuler, styles, true);
	}

	/**
	 * Creation of a source viewer that may apply the font and color
	 * preferences.
	 * 
	 * @param parent
	 *            the parent widget
	 * @param verticalRuler
	 *            the vertical ruler used by this source viewer
	 * @param styles
	 *            SWT styles
	 * @param preferencesEnabled
	 *            tells if this source viewer preferences are taken into account
	 */
	public PreferenceSourceViewer(Composite parent, IVerticalRuler verticalRuler, int styles, boolean preferencesEnabled) {

		// The preference listener added below is registered whatever the flag says, so disposeResources
		// must run to remove it.
		super(parent, verticalRuler, styles);

		// remembers whether the preferences are applied to this source viewer
		this.preferencesEnabled = preferencesEnabled;

		// Each line is split into bidi segments at the Java string partitions. On a
		// BadLocationException the event keeps the segments it already holds.
		StyledText styledText = this.getTextWidget();
		styledText.addBidiSegmentListener(new BidiSegmentListener() {
			public void lineGetSegments(BidiSegmentEvent event) {
				try {
					event.segments = PreferenceSourceViewer.this.getStringSegmentOffsets(event.lineOffset);
				} catch (BadLocationException ex) {
				}
			}
		});

		// we get and display the source viewer text font preferences
		if (preferencesEnabled) {
			// Font before colors, both only when enabled; later changes arrive through
			// propertyChange.
			applyTextFont();
			applyColors();
		}

		// listens on preferences change events
		getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Applies the text font preference to the text widget.
	 */
	private void applyTextFont() {

		IPreferenceStore prefStore = getPreferenceStore();

		if (prefStore != null) {

			FontData fontData = null;

			// A stored value that differs from the default is read as is; otherwise the default
			// font data of the key is used.
			if (prefStore.contains(JFaceResources.TEXT_FONT) && !prefStore.isDefault(JFaceResources.TEXT_FONT)) {
				fontData = PreferenceConverter.getFontData(prefStore, JFaceResources.TEXT_FONT);
			} else {
				fontData = PreferenceConverter.getDefaultFontData(prefStore, JFaceResources.TEXT_FONT);
			}

			if (fontData != null) {
				// The widget gets the new font before the old owned font is disposed, so it never
				// holds a disposed font.
				Font newFont = new Font(getTextWidget().getDisplay(), fontData);
				applyFontToWidget(newFont);
				if (getTextFont() != null) {
					getTextFont().dispose();
				}
				setTextFont(newFont);
				return;
			}
		}
		// Reached with no store or no font data. The shared JFace text font is not owned here, so
		// it is not kept in textFont and never disposed by this class.
		applyFontToWidget(JFaceResources.getTextFont());

	}

	private void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	private Font getTextFont() {
		return this.textFont;
	}

	/**
	 * Sets the font on the widget. With a non-empty document, a font change reflows the text, so
	 * the selection and top line are saved around the change.
	 */
	private void applyFontToWidget(Font font) {
		IDocument doc = getDocument();

		// with a non-empty document the selection and top index are restored
		if (doc == null || doc.getLength() <= 0) {
			getTextWidget().setFont(font);
			return;
		}
		Point selection = getSelectedRange();
		int top = getTopIndex();
		StyledText textWidget = getTextWidget();
		// Redraw stays off while the font changes and the selection and top index are restored, so
		// the intermediate state is not painted.
		textWidget.setRedraw(false);
		textWidget.setFont(font);
		setSelectedRange(selection.x, selection.y);
		setTopIndex(top);
		textWidget.setRedraw(true);
	}

	/**
	 * Apply the colors to the document viewer
	 */
	public void applyColors() {

		IPreferenceStore prefStore = getPreferenceStore();
		if (prefStore != null) {
			StyledText styledText = getTextWidget();

			// With the SystemDefault flag set, null is passed so the widget falls back to its
			// default color. The old owned color is disposed only after the widget holds the new
			// one.
			Color c = prefStore.getBoolean("AbstractTextEditor.Color.Foreground.SystemDefault") ? null : loadColor(prefStore, "AbstractTextEditor.Color.Foreground", styledText.getDisplay());
			styledText.setForeground(c);
			if (getForegroundColor() != null) {
				getForegroundColor().dispose();
			}
			setForegroundColor(c);

			c = prefStore.getBoolean("AbstractTextEditor.Color.Background.SystemDefault") ? null : loadColor(prefStore, "AbstractTextEditor.Color.Background", styledText.getDisplay());
			styledText.setBackground(c);
			if (getBackgroundColor() != null) {
				getBackgroundColor().dispose();
			}
			setBackgroundColor(c);
		}
	}

	/**
	 * Returns null when the key is absent or yields no RGB. The caller owns any Color created here
	 * and must dispose it.
	 */
	private Color loadColor(IPreferenceStore store, String key, Display display) {
		Color color = null;
		if (store.contains(key)) {
			RGB rgb;
			if (store.isDefault(key)) {
				rgb = PreferenceConverter.getDefaultColor(store, key);
			} else {
				rgb = PreferenceConverter.getColor(store, key);
			}
			if (rgb != null) {
				color = new Color(display, rgb);
			}
		}
		return color;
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

	/**
	 * Returns the preference store of this source viewer. In this source viewer
	 * the Java UI preference store is used.
	 * 
	 * @return the preference store
	 */
	public org.eclipse.jface.preference.IPreferenceStore getPreferenceStore() {
		// Every instance shares the Java UI preference store.
		return PreferenceConstants.getPreferenceStore();
	}

	/**
	 * Handles property changes of the preference store.
	 * 
	 * @param event
	 *            the property change event
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// The content assistant configuration follows every event, even when preferences are
		// disabled.
		IContentAssistant contentAssistant = getContentAssistant();
		if (contentAssistant instanceof ContentAssistant) {
			JDIContentAssistPreference.changeConfiguration((ContentAssistant) contentAssistant, event);
		}

		String p = event.getProperty();

		// We only process the preferences event if needed
		if (!this.preferencesEnabled) {
			return;
		}

		if (JFaceResources.TEXT_FONT.equals(p)) {
			applyTextFont();
		}

		if ("AbstractTextEditor.Color.Foreground".equals(p) || "AbstractTextEditor.Color.Foreground.SystemDefault".equals(p) || "AbstractTextEditor.Color.Background".equals(p) || "AbstractTextEditor.Color.Background.SystemDefault".equals(p)) {
			applyColors();
		}
		// if it affects the Java text presentation
		if (affectsTextPresentation(event)) {
			// Repaints the highlighting when the Java text tools report the change as relevant.
			invalidateTextPresentation();
		}

	}

	public boolean affectsTextPresentation(PropertyChangeEvent event) {
		return JavaPlugin.getDefault().getJavaTextTools().affectsBehavior(event);
	}

	public IContentAssistant getContentAssistant() {
		return fContentAssistant;
	}

	/**
	 * Computes the bidi segment offsets of the line at the given offset, split
	 * at the Java string partitions.
	 */
	public int[] getStringSegmentOffsets(int lineOffset) throws BadLocationException {

		// A null result gives the line no extra bidi segments.
		IDocument doc = getDocument();
		if (doc == null) {
			return null;
		}

		// get the line
		IRegion lineRegion = doc.getLineInformationOfOffset(lineOffset);

		// get the partitioning
		ITypedRegion[] regions = doc.computePartitioning(lineOffset, lineRegion.getLength());

		// determine the string partitions
		List stringRegions = new ArrayList();

		// Only partitions of type "__java_string" split the line.
		for (int i = 0; i < regions.length; i++) {
			if ("__java_string".equals(regions[i].getType())) {
				stringRegions.add(regions[i]);
			}
		}

		if (stringRegions.size() == 0) {
			return null;
		}

		int nStrings = stringRegions.size();
		// Worst case: a leading 0 plus a start and an end per string. Example: a line of length 10
		// with one string at column 3, length 4, gives [0, 3, 7].
		int segOffsetsLen = nStrings * 2 + 1;
		int[] segOffsets = new int[segOffsetsLen];
		int segOffset = 0;
		for (int i = 0; i < nStrings; i++) {
			ITypedRegion region = (ITypedRegion) stringRegions.get(i);
			if (i == 0) {
				segOffsets[segOffset++] = 0;
			}
			int regionOffset = region.getOffset() - lineOffset;
			// An offset equal to the previous one is skipped, so offsets stay strictly increasing.
			// A string at column 0 gives [0, 4] rather than [0, 0, 4].
			if (regionOffset > segOffsets[segOffset - 1]) {
				segOffsets[segOffset++] = regionOffset;
			}
			// A string reaching the line end closes the last segment. Its end is not added and
			// later strings are ignored.
			if (regionOffset + region.getLength() >= lineRegion.getLength()) {
				break;
			}
			segOffsets[segOffset++] = regionOffset + region.getLength();
		}

		// Trims the array to the offsets actually written.
		if (segOffset < segOffsetsLen) {
			int[] shrunkOffsets = new int[segOffset];
			System.arraycopy(segOffsets, 0, shrunkOffsets, 0, segOffset);
			segOffsets = shrunkOffsets;
		}
		return segOffsets;
	}

	/**
	 * Frees allocate system resources.
	 */
	public void disposeResources() {
		// Frees the owned font and colors, then unregisters from the preference store. Calling it
		// twice is harmless because the fields are nulled.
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
		// remove of the preference listeners
		getPreferenceStore().removePropertyChangeListener(this);
	}
}
