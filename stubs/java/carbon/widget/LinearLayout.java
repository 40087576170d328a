package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of Carbon's LinearLayout: the platform widget, without Carbon's styling. */
public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
