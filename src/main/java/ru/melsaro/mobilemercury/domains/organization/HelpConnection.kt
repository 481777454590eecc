package ru.melsaro.mobilemercury.domains.organization

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository

/**
 * Use case для получения текста помощи в подключении
 */
class HelpConnection @Inject constructor(
  private val organizationRepository: OrganizationRepository
) {

  /**
   * Текст помощи в подключении
   *
   * @property text
   */
  class Result(val text: String)

  /**
   * Получение текста помощи в подключении
   *
   * @return [Single] [Result]
   */
  fun execute(): Single<Result> {
   return organizationRepository
      .getHelpConnection()
      .map { text -> Result(text) }
  }

}
