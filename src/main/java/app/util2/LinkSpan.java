/*
 * A clickable text span that hands each click to the supplied ClickAction and ignores clicks when
 * it is null.
 */
package app.util2;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    public ClickAction listener;

    public LinkSpan(ClickAction listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null)
            listener.perform();
    }

    public interface ClickAction {
        void perform();
    }
}
