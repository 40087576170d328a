package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

/** Stand-in of HtmlSpanner: hands the HTML to Android's own parser, which keeps links as spans. */
public class HtmlSpanner {
    public Spannable fromHtml(String html) {
        return new SpannableString(Html.fromHtml(html == null ? "" : html));
    }
}
