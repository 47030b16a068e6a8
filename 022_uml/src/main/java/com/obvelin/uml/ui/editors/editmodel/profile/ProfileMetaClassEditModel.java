/*
 * Adds nothing to SchemaEditModel; ProfileFactory.createProfileMetaClassEditModel returns this
 * type.
 */
package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public interface ProfileMetaClassEditModel extends SchemaEditModel {

}
