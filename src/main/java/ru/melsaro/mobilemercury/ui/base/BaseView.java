package ru.melsaro.mobilemercury.ui.base;

/**
 * Базовый вью обеъкт
 */
public interface BaseView {
}
