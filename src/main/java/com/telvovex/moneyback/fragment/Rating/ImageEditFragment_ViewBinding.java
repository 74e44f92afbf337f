/*
 * Connects the photo view and five buttons of the image edit layout to the fragment's fields, and
 * routes each button's click through a debouncing listener to the fragment's single onViewClicked
 * handler. The button views are also held in this class's own fields, so unbind can still detach
 * their listeners after it nulls the fragment's references. ButterKnife.bind in onCreateView
 * creates it, and onDestroyView's unbind must follow exactly once.
 */
package com.telvovex.moneyback.fragment.Rating;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class ImageEditFragment_ViewBinding implements Unbinder {
  public ImageEditFragment target;

  /**
   * Held apart from the fragment's fields, which unbind sets to null first, so the listeners can
   * still be removed afterwards.
   */
  public View cancelButtonView;

  public View drawPencilView;

  public View drawPenView;

  public View undoView;

  public View saveView;

  @UiThread
  public ImageEditFragment_ViewBinding(final ImageEditFragment target, View source) {
    this.target = target;

    View view;
    target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
    // One lookup serves both the field and the click method, so the error message names both if
    // btnCancel is missing; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap, e.g. on save, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDraw2, "field 'btnDraw2' and method 'onViewClicked'");
    target.btnDraw2 = Utils.castView(view, R.id.btnDraw2, "field 'btnDraw2'", ImageView.class);
    drawPencilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDraw1, "field 'btnDraw1' and method 'onViewClicked'");
    target.btnDraw1 = Utils.castView(view, R.id.btnDraw1, "field 'btnDraw1'", ImageView.class);
    drawPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageEditFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoEditorView = null;
    target.btnCancel = null;
    target.btnDraw2 = null;
    target.btnDraw1 = null;
    target.btnUndo = null;
    target.btnSave = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer call into it.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    drawPencilView.setOnClickListener(null);
    drawPencilView = null;
    drawPenView.setOnClickListener(null);
    drawPenView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
