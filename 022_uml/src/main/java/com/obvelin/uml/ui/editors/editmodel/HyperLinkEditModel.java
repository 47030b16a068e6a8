package com.obvelin.uml.ui.editors.editmodel;

/**
 * hyper link.
 */
public interface HyperLinkEditModel 
	extends LabelObjectEditModel{

  /**
   * Returns the url.
   * 
   * @return String;
   */
  String getUrl();


  /**
   * Sets the url.
   * 
   * @param url The url to set
   */
  void setUrl(String url);


  /**
   * Returns the target.
   * 
   * @return Location;
   */
  Location getTarget();


  /**
   * Sets the target.
   * 
   * @param target The target to set
   */
  void setTarget(Location target);


  /**
   * Returns the anchor.
   * 
   * @return String;
   */
  String getAnchor();


  /**
   * Sets the anchor.
   * 
   * @param anchor The anchor to set
   */
  void setAnchor(String anchor);

  /**
   * No arguments are passed. url, target and anchor are the values this interface holds.
   */
  void follow();

}
