/*
 * Binds a LanguageFragment to its layout. The toolbar title is a plain field. The three language
 * items are both fields and click targets wired to language_en, language_tc and language_sc, and
 * the back button only gets a listener to onBtnBackClicked. Every listener is debounced, and
 * unbind clears the fields and all four listeners, throwing if the binding was already cleared.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.TextWithTickItemView;

public class LanguageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  public LanguageFragment target;

  public View languageEnView;

  public View languageTcView;

  public View languageScView;

  public View btnBackView;

  @UiThread
  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each language item is found once as a View and then cast to TextWithTickItemView; castView
    // throws if the layout uses another class for that id.
    view = Utils.findRequiredView(source, R.id.language_en, "field 'language_en' and method 'language_en'");
    target.language_en = Utils.castView(view, R.id.language_en, "field 'language_en'", TextWithTickItemView.class);
    // The raw view is kept because unbind nulls the fragment's field but still has to detach this
    // listener.
    languageEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language_en();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_tc, "field 'language_tc' and method 'language_tc'");
    target.language_tc = Utils.castView(view, R.id.language_tc, "field 'language_tc'", TextWithTickItemView.class);
    languageTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language_tc();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_sc, "field 'language_sc' and method 'language_sc'");
    target.language_sc = Utils.castView(view, R.id.language_sc, "field 'language_sc'", TextWithTickItemView.class);
    languageScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language_sc();
      }
    });
    // The back button has no field on the fragment, so this reference is the only handle unbind
    // has.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.language_en = null;
    target.language_tc = null;
    target.language_sc = null;

    // Removing each listener releases the anonymous class that captured target.
    languageEnView.setOnClickListener(null);
    languageEnView = null;
    languageTcView.setOnClickListener(null);
    languageTcView = null;
    languageScView.setOnClickListener(null);
    languageScView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
