/*
 * Callbacks for a popup's close, left-button and right-button actions, each given the touch
 * coordinates; leftButListener also receives an entry object.
 */
package com.norridex.duke.view.popwindow;

public interface PopupWindowListener {

	void forkListener(float x, float y);
	
	void leftButListener(float x, float y, Object entry);
	
	void rightButListener(float x, float y);
	
}
