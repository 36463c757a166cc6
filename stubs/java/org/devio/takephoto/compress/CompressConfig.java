// Stand-in for TakePhoto's CompressConfig: how picked pictures are compressed, and whether a
// captured original is kept beside its compressed copy.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {
    private final LubanOptions options;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions options) {
        this.options = options;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public void enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return options;
    }
}
