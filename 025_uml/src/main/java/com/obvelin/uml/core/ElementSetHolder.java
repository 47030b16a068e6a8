/*
 * Keeps eight independent sets of objects, each reached through its own add, contains and iterator
 * methods. Each set starts as the shared immutable Collections.EMPTY_LIST and is swapped for a
 * private HashSet on its first add, so untouched sets cost no allocation. contains and iterator
 * work in either state, and an empty set gives an iterator with no elements. Because each
 * populated set is a HashSet, duplicates are stored once and iteration order is unspecified.
 */
package com.obvelin.uml.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class ElementSetHolder {
	public ElementSetHolder() {
	}

	public void addFirst(Object eleme) {
		// The identity check detects the shared empty list; adding to it directly would throw
		// UnsupportedOperationException, so it must be replaced first. Since the fields are
		// public, any other collection assigned to a field skips this step and receives the add
		// itself.
		if (firstSet == Collections.EMPTY_LIST)
			firstSet = new HashSet();
		firstSet.add(eleme);
	}

	public boolean containsFirst(Object eleme) {
		return firstSet.contains(eleme);
	}

	public Iterator firstIterator() {
		// The HashSet iterator is fail-fast, so calling addFirst while this iterator is still in
		// use can make it throw ConcurrentModificationException.
		return firstSet.iterator();
	}

	public void addSecond(Object element) {
		if (secondSet == Collections.EMPTY_LIST)
			secondSet = new HashSet();
		secondSet.add(element);
	}

	public Iterator secondIterator() {
		return secondSet.iterator();
	}

	public boolean containsSecond(Object element) {
		return secondSet.contains(element);
	}

	public void addThird(Object element) {
		if (thirdSet == Collections.EMPTY_LIST)
			thirdSet = new HashSet();
		thirdSet.add(element);
	}

	public boolean containsThird(Object element) {
		return thirdSet.contains(element);
	}

	public Iterator thirdIterator() {
		return thirdSet.iterator();
	}

	public void addFourth(Object element) {
		if (fourthSet == Collections.EMPTY_LIST)
			fourthSet = new HashSet();
		fourthSet.add(element);
	}

	public boolean containsFourth(Object element) {
		return fourthSet.contains(element);
	}

	public Iterator fourthIterator() {
		return fourthSet.iterator();
	}

	/**
	 * Same lazy pattern as the other add methods, applied to the fifth set.
	 */
	public void addFifth(Object instanceSpecification) {
		if (fifthSet == Collections.EMPTY_LIST)
			fifthSet = new HashSet();
		fifthSet.add(instanceSpecification);

	}

	public boolean containsFifth(Object iSpec) {
		return fifthSet.contains(iSpec);
	}

	public Iterator fifthIterator() {
		return fifthSet.iterator();
	}

	public void addSixth(Object element) {
		if (sixthSet == Collections.EMPTY_LIST)
			sixthSet = new HashSet();
		sixthSet.add(element);

	}

	public boolean containsSixth(Object element) {
		return sixthSet.contains(element);
	}

	public Iterator sixthIterator() {
		return sixthSet.iterator();
	}

	public void addSeventh(Object element) {
		if (seventhSet == Collections.EMPTY_LIST)
			seventhSet = new HashSet();
		seventhSet.add(element);

	}

	public boolean containsSeventh(Object element) {
		return seventhSet.contains(element);
	}

	public Iterator seventhIterator() {
		return seventhSet.iterator();
	}

	public void addEighth(Object element) {
		if (eighthSet == Collections.EMPTY_LIST)
			eighthSet = new HashSet();
		eighthSet.add(element);

	}

	public boolean containsEighth(Object element) {
		return eighthSet.contains(element);
	}

	public Iterator eighthIterator() {
		return eighthSet.iterator();
	}

	/**
	 * Each field holds either the shared empty list or a HashSet created by its add method;
	 * distinct instances never share a HashSet.
	 */
	public Collection firstSet;
	public Collection fifthSet;
	public Collection thirdSet;
	public Collection fourthSet;
	public Collection secondSet;
	public Collection seventhSet;
	public Collection sixthSet;
	public Collection eighthSet;

	{
		// Instance initializers run before the constructor body, so every set is non-null before
		// any method can be called.
		firstSet = Collections.EMPTY_LIST;
		secondSet = Collections.EMPTY_LIST;
		thirdSet = Collections.EMPTY_LIST;
		fourthSet = Collections.EMPTY_LIST;
		fifthSet = Collections.EMPTY_LIST;
		sixthSet = Collections.EMPTY_LIST;
		seventhSet = Collections.EMPTY_LIST;
		eighthSet = Collections.EMPTY_LIST;
	}
}
