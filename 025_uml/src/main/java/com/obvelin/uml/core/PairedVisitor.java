/*
 * Fans every MessageWriter call out to two writers. Each of the seven write overloads calls first
 * and then second with the same arguments.
 */
package com.obvelin.uml.core;

public class PairedVisitor implements MessageWriter {

    private MessageWriter first;
    private MessageWriter second;

    /**
     * Both writers must be non-null, since every write calls both.
     */
    public PairedVisitor(MessageWriter first, MessageWriter second) {
        this.first = first;
        this.second = second;
    }

    /**
     * If first throws, second is not called for that write, so the two writers can fall out of
     * step.
     */
    public void write(Element2 classInfo, MethodInfo mi, MethodInfo mi2) {
        first.write(classInfo, mi, mi2);
        second.write(classInfo, mi, mi2);
    }

    public void write(String str) {
        first.write(str);
        second.write(str);
    }

    public void write(Element2 classInfo) {
        first.write(classInfo);
        second.write(classInfo);
    }

    public void write(MemberReference constantRef, ModelSlots features) {
        first.write(constantRef, features);
        second.write(constantRef, features);
    }

    public void write(String ownerClassHandle, ModelSlots features) {
        first.write(ownerClassHandle, features);
        second.write(ownerClassHandle, features);
    }

    public void write(MemberReference memberRef,
            ModelSlots features, ModelSlots othersFeatures) {
        first.write(memberRef, features, othersFeatures);
        second.write(memberRef, features, othersFeatures);

    }

    public void write(String otherClassHandle, ModelSlots features,
            ModelSlots othersFeatures) {
        first.write(otherClassHandle, features, othersFeatures);
        second.write(otherClassHandle, features, othersFeatures);

    }
}
