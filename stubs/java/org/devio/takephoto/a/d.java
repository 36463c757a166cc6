// Stand-in for TakePhoto's constants class (its name as the callers give it): a is the name of
// the folder, under a cache dir, that holds captured and copied pictures.
package org.devio.takephoto.a;

public class d {
    public static final String a = "takephoto_cache";
}
