package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of Carbon's Button: the platform widget, without Carbon's styling. */
public class Button extends android.widget.Button {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
