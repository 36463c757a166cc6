package com.chinanetcenter.wcs.android.a;

import java.io.File;

/** Stand-in for the WCS upload SDK's upload request (shrunk name as called): the file being sent. */
public class d {
    public final File file;

    public d(File file) {
        this.file = file;
    }
}
