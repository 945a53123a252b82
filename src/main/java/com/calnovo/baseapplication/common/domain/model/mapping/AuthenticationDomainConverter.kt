/*
 * Builds UserTable rows from two catalog DTOs. The sign-up Subscriber supplies only id and email,
 * so the name fields and remote identifier stay null. A full User DTO fills all five arguments.
 */
package com.calnovo.baseapplication.common.domain.model.mapping

import app.catalog.dto.Subscriber
import app.catalog.dto.User
import com.calnovo.baseapplication.common.data.database.model.UserTable

fun convertSignUpResponseDto(signUpResponseDto: Subscriber): UserTable = UserTable(
    id = signUpResponseDto.userId,
    email = signUpResponseDto.email,
    firstName = null,
    lastName = null,
    remoteIdentifier = null
)

fun convertUserResponseDto(userResponseDto: User): UserTable = UserTable(
    id = userResponseDto.id,
    email = userResponseDto.email,
    firstName = userResponseDto.firstName,
    lastName = userResponseDto.lastName,
    remoteIdentifier = userResponseDto.remoteIdentifier
)
