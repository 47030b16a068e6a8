/*
 * Cache entry, keyed by a full name, that holds an IModelAnnotation through a weak reference along
 * with a version and a dirty bit. It starts with version -1 and the flag clear, and isStale
 * compares the stored version with a given file version.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.lang.ref.WeakReference;

class AnnotationCacheEntry {
	/**
	 * Bit mask within flags; setDirty sets or clears only this bit, so other bits in flags are
	 * kept.
	 */
	static final int FLAG_DIRTY = 1;
	String key;
	long version;
	int flags;
	/**
	 * Weak, so the annotation can be collected while the entry still exists.
	 */
	WeakReference annotationRef;
	final UMLModelManager owner;

	public AnnotationCacheEntry(UMLModelManager modelManager, String fullName) {
		owner = modelManager;
		version = -1L;
		flags = 0;
		key = fullName;
	}

	public void setDirty(boolean dirty) {
		if (dirty) {
			flags |= FLAG_DIRTY;
		} else {
			flags &= ~FLAG_DIRTY;
		}
	}

	public boolean isDirty() {
		return ((flags & FLAG_DIRTY) == FLAG_DIRTY);
	}

	public boolean matchesKey(String key) {
		return this.key.equals(key);
	}

	public boolean isStale(long fileVersion) {
		// -1 means no file version is known, so only the dirty flag decides
		if (-1L != fileVersion) {
			return (version != fileVersion);
		}
		return isDirty();
	}

	public void clearDirty() {
		setDirty(false);
	}

	public IModelAnnotation getAnnotation() {
		// Null when no annotation was set, it was cleared, or it has been collected, so callers
		// must handle null even after setAnnotation.
		return (null == annotationRef) ? null : (IModelAnnotation)annotationRef.get();
	}

	public void setAnnotation(IModelAnnotation annotation) {
		annotationRef = new WeakReference(annotation);
	}

	public void clearAnnotation() {
		annotationRef = null;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long newVersion) {
		version = newVersion;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
