package my.floatView;

import android.content.Context;

public class Utils {

    /**
     * Returns the id of the layout of that name in the context's package, or 0 when there is none.
     */
    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
