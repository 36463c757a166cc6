/*
 * Public mutable group of FileItem entries under a bucket name. count starts at 0, and nothing
 * here keeps it equal to imageList's size.
 */
package com.norridex.duke.model;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<FileItem> imageList;
}
