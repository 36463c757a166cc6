// Stand-in for codbking's OnChangeLisener: receives the date each time a wheel turns.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
