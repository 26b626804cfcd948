// Stand-in for the MagicShow library's configuration (not served by any registry).
package com.zero.magicshow.core.config;

import android.content.Context;

public class MagicConfig {
    public static Context context;
}
