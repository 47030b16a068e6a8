/*
 * Maps a ClassifierEditModel to the Java type of its layout, which must be a
 * ClassifierEditSynchronizer; any other input, null included, returns unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

public class ClassifierEditModelUnwrapper implements Converter {

    public Object convert(Object from) {
        if (from instanceof ClassifierEditModel) {
            ClassifierEditSynchronizer sync = (ClassifierEditSynchronizer) ((ClassifierEditModel) from)
                    .getLayout();
            return sync.getJavaType();
        }
        return from;
    }

}
