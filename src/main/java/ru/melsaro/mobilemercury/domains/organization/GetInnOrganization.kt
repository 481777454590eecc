package ru.melsaro.mobilemercury.domains.organization

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository

/**
 * Use case для получения инн аккаунта
 */
class GetInnOrganization @Inject constructor(
  private val organizationRepository: OrganizationRepository
) {

  /**
   * Список полей для результата
   *
   * @property inn ИНН
   */
  class Result(val inn: String)

  /**
   * Получение ИНН организации
   *
   * @return [Single] [Result]
   */
  fun execute(): Single<Result> {
   return organizationRepository
      .getInnOrganization()
      .map { inn -> Result(inn) }
  }

}
