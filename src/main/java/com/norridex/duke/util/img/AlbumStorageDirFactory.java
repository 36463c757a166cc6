/*
 * Subclasses decide which File directory each album name maps to.
 */
package com.norridex.duke.util.img;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    /**
     * 根据专辑名字获取存储目录
     */
    public abstract File getAlbumStorageDir(String albumName);
}
