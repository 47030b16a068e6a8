/*
 * Accumulates read and written keys in three TypeTally buckets, plain, bold and italic, with
 * activeText selecting the bucket the append methods feed. dirty records that something was
 * appended while a non-plain bucket was active, and snapshot uses it to decide whether the bold
 * and italic results go into the MergedUsage it builds.
 */
package com.obvelin.uml.core;

public class StyledText implements Cloneable {
	public CallEdge style;

	public StyledText() {
		plainText = new TypeTally();
		boldText = new TypeTally();
		italicText = new TypeTally();
		activeText = plainText;
		dirty = false;
		altered = false;
	}

	public StyledText(StyledText text) {
		copyFrom(text);
	}

	@Override
	public Object clone() {
		return new StyledText(this);
	}

	// three states:
	// reading/writing plain text
	// reading/writing italic text
	// reading/writing bold text

	public TypeTally plainText;
	public TypeTally boldText;
	public TypeTally italicText;
	public TypeTally activeText;
	public boolean dirty;
	public boolean altered;

	public void copyFrom(StyledText text) {
		// The tallies are cloned and activeText is mapped by identity to the matching clone, so a
		// copy never shares buckets with its source; style is not copied.
		plainText = (TypeTally) text.plainText.clone();
		boldText = (TypeTally) text.boldText.clone();
		italicText = (TypeTally) text.italicText.clone();
		if (text.activeText == text.plainText) {
			activeText = plainText;
		} else if (text.activeText == text.boldText) {
			activeText = boldText;
		} else {
			activeText = italicText;
		}
		dirty = text.dirty;
		altered = text.altered;
	}

	/**
	 * altered and style are left as they are by a reset.
	 */
	public void reset() {
		plainText.reset();
		boldText.reset();
		italicText.reset();
		activeText = plainText;
		dirty = false;
	}

	/**
	 * Returns a fresh instance of "styled" text containing snapshot copies of
	 * the currently accumulated plain, italic and bold text.
	 */
	public MergedUsage snapshot() {
		MergedUsage text = new MergedUsage();
		text.plainReadKey = plainText.getMostReadKey();
		text.primary = plainText.getMostWrittenKey();
		text.hasAny = dirty;
		if (dirty) {
			text.second = boldText.getMostReadKey();
			text.third = boldText.getMostWrittenKey();
			text.fourth = italicText.getMostReadKey();
			text.fifth = italicText.getMostWrittenKey();
			// The primary written key falls back to the italic bucket's most written key when the
			// plain bucket has none.
			if (text.primary == null)
				text.primary = text.fifth;
		}
		return text;
	}

	public void appendItalic(String text) {
		if (activeText != plainText && !dirty) {
			dirty = true;
		}
		activeText.setReadKey(text);
	}

	public void appendBold(String text) {
		if (activeText != plainText && !dirty) {
			dirty = true;
		}
		activeText.setWrittenKey(text);
	}

	public void appendPlain(String text) {
		// Null text is skipped here and in appendUnderline, but not in appendItalic or appendBold.
		if (text != null) {
			if (activeText != plainText && !dirty) {
				dirty = true;
			}
			activeText.countRead(text);
		}
	}

	public boolean isEmpty() {
		if (!plainText.hasAccess() && !boldText.hasAccess()
				&& !italicText.hasAccess()) {
			return true;
		}
		return false;
	}

	public void appendUnderline(String text) {
		if (text != null) {
			if (activeText != plainText && !dirty) {
				dirty = true;
			}
			activeText.countWrite(text);
		}
	}

	public CallEdge getStyle() {
		return this.style;
	}

	public void setStyle(CallEdge style) {
		this.style = style;
	}

}
