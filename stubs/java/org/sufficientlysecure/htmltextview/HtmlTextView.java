// Stand-in for html-textview's HtmlTextView (org.sufficientlysecure.htmltextview), which the
// registry does not serve: a TextView that shows an HTML string as styled text, links clickable.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Parses the HTML into spans (bold, italics, lists, links and so on) and shows it. The blank
     * lines the parser leaves after a closing block are cut off the end.
     */
    public void setHtml(String html) {
        SpannableStringBuilder text =
                new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
