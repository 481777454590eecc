package ru.melsaro.mobilemercury.ui.base;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException;

/**
 * Базовый презентер
 */
public abstract class BasePresenter<T extends BaseView> {

  /**
   * Базовый вью объект
   */
  protected T view;
  /**
   * Объеткт для сбора подписок
   */
  protected CompositeDisposable disposable;

  public BasePresenter() {
    this.disposable = new CompositeDisposable();
  }

  public BasePresenter(T view) {
    this.view = view;
    this.disposable = new CompositeDisposable();
  }

  /**
   * Обработчик ошибок
   *
   * @param t ошибка
   */
  protected void onError(@NonNull Throwable t) {
    if (t instanceof ServerErrorException) {
      errorFromServer((ServerErrorException) t);
    } else if (t instanceof HttpException
        && (((HttpException) t).code() == 401)) {
      errorFromServer(new ServerErrorException(401,
          "Неверный логин или пароль"));
    } else {
      error(t);
    }
  }

  /**
   * Обработчик ошибок от сервера (ServerErrorException и HTTP 401)
   *
   * @param exception ошибка сервера
   */
  protected abstract void errorFromServer(@NonNull ServerErrorException exception);

  /**
   * Обработчик всех остальных ошибок
   *
   * @param t ошибка
   */
  protected abstract void error(@NonNull Throwable t);

  /**
   * Очистка подписок
   */
  protected void dispose() {
    disposable.dispose();
    disposable.clear();
  }
}
