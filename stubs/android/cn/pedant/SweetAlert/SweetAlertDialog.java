/*
 * Stand-in for the SweetAlert dialog library, which no registry here serves: a plain Dialog with a
 * title and, for PROGRESS_TYPE, a spinning bar. It holds only the members the app calls.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int ERROR_TYPE = 1;
    public static final int PROGRESS_TYPE = 5;

    private final TextView title;
    private final ProgressHelper progressHelper;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        title = new TextView(context);
        layout.addView(bar);
        layout.addView(title);
        setContentView(layout);
        progressHelper = new ProgressHelper(bar);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    /**
     * Dismisses at once in this stub, unlike the SweetAlert library, which first plays its closing
     * animation.
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    public static class ProgressHelper {
        private final ProgressBar bar;

        ProgressHelper(ProgressBar bar) {
            this.bar = bar;
        }

        public void setBarColor(int color) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
