package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of Carbon's ImageView: the platform widget, without Carbon's styling. */
public class ImageView extends android.widget.ImageView {
    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
