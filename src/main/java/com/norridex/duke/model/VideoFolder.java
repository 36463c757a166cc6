/*
 * A VideoThumb with a public folder name, item count, path and Video. equals and hashCode still
 * come only from the inherited url.
 */
package com.norridex.duke.model;

public class VideoFolder extends VideoThumb {
	public String name;
	public int count = 0;
	public String path;
	public Video video;
	
	@Override
	public String toString() {
		return "VideoFolder [name=" + name + ", count=" + count + ", path="
				+ path + ", video=" + video + "]";
	}
}
