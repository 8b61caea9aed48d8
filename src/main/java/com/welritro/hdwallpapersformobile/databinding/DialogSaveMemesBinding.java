/*
 * Base binding class for the save-progress dialog layout. It exposes the progress TextView as a
 * final field, which DialogSaveMemesBindingImpl passes in.
 */
package com.welritro.hdwallpapersformobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_save_memes, as the data binding compiler writes it.
 */
public abstract class DialogSaveMemesBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtprogress;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0 because the layout has no
   * variables.
   */
  protected DialogSaveMemesBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount, TextView txtprogress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtprogress = txtprogress;
  }
}
