package com.obvelin.uml.depanalysis;

public class DiagramElementArray implements Cloneable {
	private DiagramElement[] elements;
	private int lastIndex; // the index of the last allocated slot
	private int firstFreeIndex = 0; // internal, the index of the smallest
									// free(unused) DiagramElement
	private int count = 0; // the number of non-null elements

	public int size() {
		return count;
	}

	public int getLastIndex() {
		int last = 0;
		for (int i = 0; i < lastIndex; i++) {
			if (elements[i] != null) {
				last = i; // update last index to existing element
			}
		}
		return last;
	}

	public int getFirstFreeIndex() {
		return firstFreeIndex;
	}

	public DiagramElementArray() {
		super();
		elements = new DiagramElement[1]; // initialize to contain one null
		// element
		firstFreeIndex = 0;
		lastIndex = -1;
	}

	public void setAt(DiagramElement o, int index) {
		if (index > lastIndex || elements[index] == null) { // an empty slot is filled, adjust the
			// number
			count++;
		}

		if (index >= lastIndex) { // need to resize
			DiagramElement[] oldElements = elements;
			elements = new DiagramElement[index + 30];
			System.arraycopy(oldElements, 0, elements, 0, lastIndex + 1);

			for (int i = lastIndex + 1; i <= index + 29; i++) {
				elements[i] = null;
			}
			lastIndex = index + 29;

		}
		elements[index] = o;
		o.index = index;
		if (index == firstFreeIndex) {// find the next firstFreeIndex
			updateFirstFreeIndex(index);
		}
	}

	public void add(DiagramElement o) {
		if (firstFreeIndex < lastIndex) { // we still have empty slots
			count++;
			elements[firstFreeIndex] = o;
			o.index = firstFreeIndex;
			updateFirstFreeIndex(firstFreeIndex); // update the firstFreeIndex
		} else { // slots are full, just append the new element there
			setAt(o, firstFreeIndex);
		}

	}

	// find the next firstFreeIndex
	public void updateFirstFreeIndex(int index) {
		for (int i = index; i <= lastIndex; i++) {
			if (elements[i] == null) {
				firstFreeIndex = i;
				break;
			}
		}
	}

	public void removeAt(int index) {
		if (elements[index] != null) {
			count--;
		}

		if (index <= lastIndex) {
			if (firstFreeIndex > index) {
				firstFreeIndex = index;
			}
			elements[index] = null; // just add a null in that position
		}
	}

	public void remove(DiagramElement o) {
		if (elements[o.index] != null) {
			count--;
		}

		if (firstFreeIndex > o.index) {
			firstFreeIndex = o.index;
		}
		elements[o.index] = null; // just add a null in that position
	}

	public DiagramElement first() {
		for (int i = 0; i <= lastIndex; i++) {
			if (elements[i] != null) {
				return elements[i];
			}
		}
		return null; // no non-null elements in the array

	}

	public DiagramElement nextAfter(DiagramElement diagramElement) {
		for (int i = diagramElement.index + 1; i <= lastIndex; i++) {
			if (elements[i] != null) {
				return elements[i];
			}
		}
		return null; // no non-null elements in the array
	}

	public int firstIndex() {
		for (int i = 0; i <= lastIndex; i++) {
			if (elements[i] != null) {
				return i;
			}
		}
		return -1; // no non-null elements in the array
	}

	public int nextIndexAfter(int index) {
		for (int i = index + 1; i <= lastIndex; i++) {
			if (elements[i] != null) {
				return i;
			}
		}
		return -1; // no more non-null elements in the array
	}

	public DiagramElement get(int index) {
		if (index > lastIndex || index < 0) {
			return null;
		} else {
			return elements[index];
		}
	}

	public Object clone() throws CloneNotSupportedException {
		new DiagramElementArray();
		DiagramElementArray newObj = (DiagramElementArray) super.clone();
		newObj.elements = new DiagramElement[lastIndex + 1];
		for (int i = 0; i <= lastIndex; i++) {
			if (get(i) != null) {
				newObj.elements[i] = (DiagramElement) elements[i].clone();
			}
		}
		return newObj;
	}

}
