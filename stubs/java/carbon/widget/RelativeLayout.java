package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of Carbon's RelativeLayout: the platform widget, without Carbon's styling. */
public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
