/*
 * Base fragment that runs the subclass's dependency setup whenever onCreate runs.
 */
package ru.melsaro.mobilemercury.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Базовый фрагмент
 */
public abstract class BaseCompatFragment extends Fragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so injection follows the fragment's base setup.
    createComponent();
  }

  /**
   * Внедрение зависимостей
   */
  protected abstract void createComponent();

}
