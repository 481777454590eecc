/*
 * Base activity that runs the subclass's dependency setup whenever onCreate runs.
 */
package ru.melsaro.mobilemercury.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Базовая активити
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs after super.onCreate, so the framework's own setup is finished first.
    createComponent();
  }

  /**
   * Внедрение зависимостей
   */
  protected abstract void createComponent();

}
