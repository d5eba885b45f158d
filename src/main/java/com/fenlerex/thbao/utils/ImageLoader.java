package com.fenlerex.thbao.utils;

import android.content.Context;
import android.widget.ImageView;

import com.fenlerex.thbao.R;

/**
 * Images of the booking screens.
 */
public class ImageLoader {

    /**
     * An airline's logo: the bundled drawable airline_&lt;code&gt; (code lower case, e.g. airline_ca),
     * or the plain placeholder. A code-share number ("MU5101") gives its airline's logo.
     */
    public static void setAviationLogo(ImageView imageView, String airlineCode, Context context) {
        int resId = 0;
        if (airlineCode != null && airlineCode.length() >= 2) {
            String name = "airline_" + airlineCode.substring(0, 2).toLowerCase(java.util.Locale.ROOT);
            resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        imageView.setImageResource(resId != 0 ? resId : R.drawable.ic_airline_default);
    }
}
