/*
 * Serializable video entry whose identity is its url, compared case-insensitively. _id, thumb and
 * faild play no part in equals or hashCode.
 */
package com.norridex.duke.model;

import java.io.Serializable;
import java.util.Locale;

public class VideoThumb implements Serializable {
	public long _id;
	public String url;
	public String thumb;
	public boolean faild;
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Lowercasing with the same fixed locale as equals keeps the hash consistent with
		// equality, so A.MP4 and a.mp4 hash and compare alike.
		result = prime * result + ((url == null) ? 0 : url.toLowerCase(Locale.CHINESE).hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this compares classes exactly, a VideoFolder never equals a plain VideoThumb,
		// even when both have the same url.
		if (getClass() != obj.getClass())
			return false;
		VideoThumb other = (VideoThumb) obj;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (other.url == null || !url.toLowerCase(Locale.CHINESE).equals(other.url.toLowerCase(Locale.CHINESE)))
			return false;
		return true;
	}
}
