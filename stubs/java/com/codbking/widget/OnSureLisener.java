// Stand-in for codbking's OnSureLisener: receives the date picked when the user confirms.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
