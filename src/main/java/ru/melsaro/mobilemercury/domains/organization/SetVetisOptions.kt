package ru.melsaro.mobilemercury.domains.organization

import io.reactivex.Completable
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository
import ru.melsaro.mobilemercury.data.organization.VetisOptionsRequest

/**
 * Use case для установки настроек Vetis
 */
class SetVetisOptions @Inject constructor(
  private val organizationRepository: OrganizationRepository
) {

  /**
   * Список полей для применения
   *
   * @property login логин
   * @property password пароль
   * @property apiKey
   * @property issuerId
   * @property user
   */
  class Param(
    val login: String,
    val password: String,
    val apiKey: String,
    val issuerId: String,
    val user: String
  )

  /**
   * Устанавливает опции Vetis
   *
   * @param param список полей
   * @return [Completable]
   */
  fun execute(param: Param): Completable {
    return organizationRepository.setVetisOptions(VetisOptionsRequest(
      param.login,
      param.password,
      param.apiKey,
      param.issuerId,
      param.user
    ))
  }

}
