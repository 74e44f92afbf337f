/*
 * Builds a dialog whose only content is a ProgressBar. Callers set style, dimBehind and cancelable
 * first. Every build() call makes a new Dialog from those current values.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class ProgressDialogBuilder {

	public boolean cancelable = false;
	public final Context context;
	public int style = 0;
	public int dimBehind = 0;

	public ProgressDialogBuilder(Context host) {
		context = host;
	}

	public Dialog build() {
		Dialog dialog = new Dialog(context);

		// 1 = normal, 2 = small, anything else = large
		int styleValue = 0;
		// Example: the default style 0 falls to the default case and gives a large spinner.
		switch (style) {
		case 1:
			styleValue = android.R.attr.progressBarStyle;
			break;
		case 2:
			styleValue = android.R.attr.progressBarStyleSmall;
			break;
		default:
			styleValue = android.R.attr.progressBarStyleLarge;
			break;
		}

		ProgressBar progressBar = new ProgressBar(context, null, styleValue);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(progressBar, lp );

		// One flag controls both the back button and outside touches.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		// The value 0, which is the default, removes the dim and makes the window background
		// transparent, so only the spinner shows. Any other value keeps the theme's dim and
		// background.
		if( dimBehind == 0 ){
			Window window = dialog.getWindow(); 
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		return dialog;
	}

	/**
	 * Returns this so calls can be chained before build().
	 */
	public ProgressDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}
}
