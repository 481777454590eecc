/*
 * Base dialog fragment that runs the subclass's dependency setup whenever onCreate runs.
 */
package ru.melsaro.mobilemercury.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Базовое диалоговое окно
 */
public abstract class BaseCompatDialog extends DialogFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so the fragment's base setup is complete before injection.
    createComponent();
  }

  /**
   * Внедрение зависимостей
   */
  protected abstract void createComponent();

}
