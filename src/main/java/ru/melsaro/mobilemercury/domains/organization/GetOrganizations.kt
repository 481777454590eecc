package ru.melsaro.mobilemercury.domains.organization

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository

/**
 * Use case для получения списка организаций
 */
class GetOrganizations @Inject constructor(
  private val organizationRepository: OrganizationRepository
) {

  /**
   * Параметры для получения организаций
   *
   * @property login логин
   * @property password пароль
   */
  class Param(val login: String, val password: String)

  /**
   * Поля результата
   *
   * @property uuid идентификатор
   * @property name наименование организации
   */
  class Result(val uuid: String, val name: String)

  /**
   * Получение списка организаций
   *
   * @return [Single] [List]
   */
  fun execute(param: Param): Single<List<Result>> {
   return organizationRepository
      .getOrganizations(param.login, param.password)
      .map { organizations ->
        organizations.map {
          Result(it.organizationId, it.name)
        }
      }
  }

}
