package com.obvelin.uml;

import com.obvelin.uml.diagram.ProjectPropertyPage;

/** Property page of the merge configuration.
  */
public class MergeConfigurationPropertyPage extends ProjectPropertyPage {

}
