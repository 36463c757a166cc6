/*
 * Carries one path string, set and read through plain accessors.
 */
package com.norridex.duke.ui.edit;

public class VideoShotEvent {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
