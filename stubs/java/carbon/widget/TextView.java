package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of Carbon's TextView: the platform widget, without Carbon's styling. */
public class TextView extends android.widget.TextView {
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
