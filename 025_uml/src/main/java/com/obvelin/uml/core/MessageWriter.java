/*
 * Message sink whose write overloads take a string, a message or MemberReference key with one or
 * two ModelSlots, or an Element2 with optional old and new MethodInfo.
 */
package com.obvelin.uml.core;

public interface MessageWriter {

	public void write(String pSlot);
	
	public void write(String pMessage, ModelSlots pSlots);
	
	public void write(MemberReference pKey, ModelSlots pSlots);
	
	public void write(String pMessage, ModelSlots pSlots, ModelSlots pSlots2);
	
	public void write(MemberReference pKey, ModelSlots pSlots, ModelSlots pSlots2);

	public void write(Element2 pElement);

	public void write(Element2 pElement, MethodInfo pOld, MethodInfo pNew);
}
